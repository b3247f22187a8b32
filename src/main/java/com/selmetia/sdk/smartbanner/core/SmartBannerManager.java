package com.selmetia.sdk.smartbanner.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selmetia.sdk.download.ConfigRequestHandler;
import com.selmetia.sdk.download.DeviceUtil;
import com.selmetia.sdk.download.ImageLoader;
import com.selmetia.sdk.download.Logger;
import com.selmetia.sdk.download.NetworkMonitor;
import com.selmetia.sdk.download.PrefsUtil;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.smartbanner.SmartBannerView;

public class SmartBannerManager {
    private static SmartBannerManager instance;
    private boolean configUnchanged;
    private EnvironmentListener configListener = new EnvironmentConfigListener(this);
    int configState;
    private int state = 1;
    private long startTime;

    public static SmartBannerManager getInstance() {
        if (instance == null) {
            instance = new SmartBannerManager();
        }
        return instance;
    }

    private void loadPersistedData(Context context) {
        ReportEventManager.getInstance().loadEvents();
        InstallTracker.getInstance().loadPending();
    }

    public void onActivityStart(Activity activity) {
        Logger.setEnabled(false);
        startSession(activity);
    }

    public void startSession(Context context) {
        Logger.setEnabled(false);
        this.configState = DeviceUtil.getInstallId(context);
        if (this.state == 1) {
            this.state = 2;
            this.startTime = System.currentTimeMillis();
            SdkSettings.getInstance().init(context);
            ConfigRequestHandler.getInstance().reset();
            ImageLoader.getInstance().init(context, "com.selmetia.sdk.smartbanner/cache");
            ImageLoader.getInstance().setDiskCacheEnabled(false);
            loadPersistedData(context);
            if (this.configUnchanged) {
                this.configUnchanged = false;
                int lastSessionDuration = 0;
                try {
                    lastSessionDuration = Integer.valueOf(PrefsUtil.getString(context, "com.selmetia.sdk.smartbanner.default", "_key_sbld")).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ReportEventManager.getInstance().addEvent(ReportEventFactory.createLaunchDurationEvent(lastSessionDuration));
            }
            this.state = 3;
        }
        NetworkMonitor.getInstance().register(context.getApplicationContext());
        NetworkMonitor.getInstance().addListener(this.configListener);
        DownloadManager.getInstance().registerListener();
    }

    public int getState() {
        return this.state;
    }

    public void showBanner(Activity context) {
        if (!TextUtils.isEmpty(SdkSettings.getInstance().getBannerUrl())) {
            SmartBannerView.getInstance(context);
            SmartBannerView.getInstance(context).loadUrl(SdkSettings.getInstance().getBannerUrl());
        }
    }

    public void onActivityStop(Activity activity) {
        NetworkMonitor.getInstance().unregister(activity);
        ReportEventManager.getInstance().flushEvents();
        if (this.configState != DeviceUtil.getInstallId(activity)) {
            this.configUnchanged = false;
        } else {
            long duration = System.currentTimeMillis() - this.startTime;
            this.configUnchanged = true;
            PrefsUtil.putString(activity, "com.selmetia.sdk.smartbanner.default", "_key_sbld", String.valueOf(duration));
        }
        SdkSettings.getInstance().refreshConfig(activity);
        SmartBannerView.getInstance(activity).close();
        // The next session starts afresh and reports this one's duration.
        this.state = 1;
    }
}
