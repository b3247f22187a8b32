package com.selmetia.sdk.smartbanner.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selmetia.sdk.download.AppUtils;
import com.selmetia.sdk.download.CacheManager;
import com.selmetia.sdk.download.ErrorReporter;
import com.selmetia.sdk.download.PreferenceUtils;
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
        ErrorReporter.setEnabled(false);
        startSession(activity);
    }

    public void startSession(Context context) {
        ErrorReporter.setEnabled(false);
        this.configState = AppUtils.getConfigState(context);
        if (this.state == 1) {
            this.state = 2;
            this.startTime = System.currentTimeMillis();
            SdkSettings.getInstance().init(context);
            ClientConfigHandler.getInstance().reset();
            CacheManager.getInstance().init(context, "com.selmetia.sdk.smartbanner/cache");
            CacheManager.getInstance().setDebugMode(false);
            loadPersistedData(context);
            if (this.configUnchanged) {
                this.configUnchanged = false;
                int lastSessionDuration = 0;
                try {
                    lastSessionDuration = Integer.valueOf(PreferenceUtils.getString(context, "com.selmetia.sdk.smartbanner.default", "_key_sbld")).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ReportEventManager.getInstance().addEvent(ReportEventFactory.createLaunchDurationEvent(lastSessionDuration));
            }
            this.state = 3;
        }
        EnvironmentListenerManager.getInstance().register(context.getApplicationContext());
        EnvironmentListenerManager.getInstance().addListener(this.configListener);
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
        EnvironmentListenerManager.getInstance().unregister(activity);
        ReportEventManager.getInstance().flushEvents();
        if (this.configState != AppUtils.getConfigState(activity)) {
            this.configUnchanged = false;
        } else {
            long duration = System.currentTimeMillis() - this.startTime;
            this.configUnchanged = true;
            PreferenceUtils.putString(activity, "com.selmetia.sdk.smartbanner.default", "_key_sbld", String.valueOf(duration));
        }
        SdkSettings.getInstance().release(activity);
        SmartBannerView.getInstance(activity).close();
    }
}
