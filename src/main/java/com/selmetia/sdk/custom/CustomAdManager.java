package com.selmetia.sdk.custom;

import android.content.Context;

import com.selmetia.sdk.download.AdRequestManager;
import com.selmetia.sdk.download.SdkLauncher;

import java.util.List;

/**
 * Static entry for custom ads; each call hands straight on to a singleton in the download package.
 */
public class CustomAdManager {

    /**
     * 请求广告列表
     */
    public static void loadAds(Context context, int adType, int count, ResultCallback<List<AdItem>> callback) {
        AdRequestManager.getInstance().requestAdList(context, adType, count, callback);
    }

    /**
     * 广告被点击：按状态下载、安装或打开
     */
    public static void onAdClick(Context context, AdItem item) {
        // SdkLauncher decides from the item whether it is downloaded, installed or opened.
        SdkLauncher.getInstance().handleTaskState(context, item);
    }
}
