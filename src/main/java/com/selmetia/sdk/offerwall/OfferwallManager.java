package com.selmetia.sdk.offerwall;

import android.app.Activity;

/**
 * 积分墙
 */
public class OfferwallManager {

    /**
     * 显示积分墙；未取得设备ID前回调会等待
     */
    public static void show(Activity activity, ResultCallback<Void> callback) {
        // Forwards to the class of the same name in the manager package, hence the full name.
        com.selmetia.sdk.offerwall.manager.OfferwallManager.getInstance().showOfferwall(activity, callback);
    }
}
