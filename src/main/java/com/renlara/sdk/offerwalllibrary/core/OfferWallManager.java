/*
 * Starts the SDK and opens the offer wall. The first init call moves state from 1 through 2 to 3
 * while it sets up settings, the API handler, the image cache, saved events and install records.
 * Every init call registers the network receiver and the config, notification and report
 * listeners. show opens OfferWallActivity when a client id exists and the wall is enabled;
 * otherwise it reports the switch-off or fetches the config.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;
import android.content.Intent;

import com.renlara.sdk.offerwalllibrary.OfferWallActivity;
import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.core2.ImageLoader;
import com.renlara.sdk.offerwalllibrary.core2.Logger;
import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;
import com.renlara.sdk.offerwalllibrary.common.PreferenceStore;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.model.AdData;

public class OfferWallManager {

    private static OfferWallManager instance;

    /**
     * 1 means not initialised, 2 means setup is running and 3 means setup finished; only state 1
     * runs the one-time setup.
     */
    private int state = 1;
    private ResultListener<Void> initCallback;

    private NetworkListener configListener = new ConfigChangeListener(this);
    private ReportListener reportListener = new ManagerReportListener(this);
    
    private long startTime;
    
    /**
     * ManagerReportListener and ManagerCallback read this field. While it is non-null, a
     * successful activation upload triggers a new ad load delivered here.
     */
    ResultListener<AdData> adCallback;

    int versionCode;

    private boolean firstLaunch;
    
    public static OfferWallManager getInstance() {
        if (instance == null)
            instance = new OfferWallManager();
        return instance;
    }

    /**
     * 读取缓存的事件和广告信息
     */
    private void restoreCache(Context context) {
        // Saved events load first, which may schedule their resend. Install records are then
        // pruned against what is actually installed.
        EventReporter.getInstance().loadSavedEvents();

        // 重新加载广告安装记录，移除已安装且版本一致的记录
        InstalledAdsStore.getInstance().reloadAds();
    }

    /**
     * 初始化广告平台，只需要在应用开始的地方调用1次
     * 
     * @param context
     *            应用Activity或者Application的上下文（Context）。
     */
    public void init(Context context) {
        Logger.setEnabled(false);
        // The version code is refreshed on every init call, even after setup has already run.
        this.versionCode = PackageUtils.getVersionCode(context);
        if (state == 1) {
            state = 2;
            startTime = System.currentTimeMillis();
            // Runs before restoreCache, whose stores read their context from SettingsStore.
            SettingsStore.getInstance().init(context);
            ApiResponseHandler.getInstance().startRequest();
            ImageLoader.getInstance().init(context, "renlara.offerwall/cache");
            ImageLoader.getInstance().setEnabled(false);
            restoreCache(context);
            if (firstLaunch) {
                firstLaunch = false;
                int lastTime = 0;
                try {
                    lastTime = Integer.valueOf(PreferenceStore.getString(
                            context, "com.renlara.default",
                            "_offerwall_ld"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventReporter.getInstance().addEvent(
                        EventFactory.durationEvent(lastTime));
            }
            state = 3;
        }
        // 注册广播接收器，用于监听网络状态和配置的变化
        NetworkMonitor.getInstance().register(context.getApplicationContext());
        // 监听设备配置变化
        NetworkMonitor.getInstance().addListener(configListener);
        NotificationHelper.getInstance().registerListener();
        // 监听事件上报结果
        EventReporter.getInstance().addListener(reportListener);
    }

    /**
     * 配置已加载且广告墙开启时打开广告墙页面，否则先拉取配置
     */
    public void show(final Context context, ResultListener<Void> callback) {
        // Without a client id the wall is not opened, and the callback is passed to fetchConfig
        // instead.
        if (SettingsStore.getInstance().hasClientId()) {
            if (SettingsStore.getInstance().getAdConfig().offerWallEnabled.intValue() == 1) {
                Intent intent = new Intent(context, OfferWallActivity.class);
                // NEW_TASK lets a non-Activity context start the page, and SINGLE_TOP reuses the
                // page when it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                if (callback != null) {
                    callback.onSuccess(null);
                }

            } else if (callback != null) {
                callback.onError(ResultCode.AD_SWITCH_CLOSE.code,
                        ResultCode.describe(ResultCode.AD_SWITCH_CLOSE));
            }
        } else {
            SettingsStore.getInstance().fetchConfig(true, callback);
        }
    }

    public int getState() {
        return state;
    }

    public ResultListener<Void> getInitCallback() {
        return initCallback;
    }

    /**
     * 积分墙页面接收激活后重新加载的广告，页面关闭时置空
     */
    public void setAdCallback(ResultListener<AdData> adCallback) {
        this.adCallback = adCallback;
    }

}
