package com.selmetia.sdk.smartbanner;

import android.app.Activity;

/**
 * 智能横幅
 */
public class SmartBannerManager {

    /**
     * Removes the view from the screen; the instance is kept for the same activity.
     */
    public static void hide(Activity activity) {
        SmartBannerView.getInstance(activity).close();
    }

    /**
     * 在指定位置（1 顶部，2 底部）显示横幅
     */
    public static void setPosition(Activity activity, int position) {
        // Set this before showing, because SmartBannerView reads position in loadUrl when it adds
        // itself.
        SmartBannerView.getInstance(activity).position = position;
        com.selmetia.sdk.smartbanner.core.SmartBannerManager.getInstance().showBanner(activity);
    }
}
