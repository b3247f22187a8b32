package com.selmetia.sdk.custom;

import android.app.Activity;

import com.selmetia.sdk.download.AdManager;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.SdkLauncher;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.offerwall.manager.OfferwallManager;
import com.selmetia.sdk.smartbanner.core.SmartBannerManager;

/**
 * SDK入口：先设置应用ID，再在启动Activity中启动各项广告服务。
 */
public class SelmetiaSdk {

    /**
     * 设置应用ID（代替 meta-data selmetia_id）
     */
    public static void setSelmetiaId(String selmetiaId) {
        // The id goes to all three holders so that the settings, the offer wall session and the ad
        // user id agree; call this before start.
        SdkSettings.getInstance().setSelmetiaId(selmetiaId);
        OfferwallSession.getInstance().setSelmetiaId(selmetiaId);
        AdManager.getInstance().setUserId(selmetiaId);
    }

    /**
     * 启动自定义广告、插屏、积分墙与智能横幅
     */
    public static void start(Activity activity) {
        // Every service starts from the same activity; the launcher is started first and then
        // initialized.
        SdkLauncher.getInstance().start(activity);
        SdkLauncher.getInstance().init(activity);
        AdManager.getInstance().init(activity);
        OfferwallManager.getInstance().start(activity);
        SmartBannerManager.getInstance().onActivityStart(activity);
    }
}
