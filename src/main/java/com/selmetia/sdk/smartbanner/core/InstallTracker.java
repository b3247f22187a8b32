package com.selmetia.sdk.smartbanner.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.download.DeviceUtil;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.download.SharedPrefsDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstallTracker {
    private static InstallTracker instance;
    private List<AdItem> pendingInstalls = new ArrayList();

    private InstallTracker() {
    }

    public static synchronized InstallTracker getInstance() {
        InstallTracker installTracker;
        synchronized (InstallTracker.class) {
            if (instance == null) {
                instance = new InstallTracker();
            }
            installTracker = instance;
        }
        return installTracker;
    }

    private void removeAndSave(AdItem task) {
        synchronized (this.pendingInstalls) {
            this.pendingInstalls.remove(task);
        }
        savePending();
    }

    private synchronized void savePending() {
        SharedPrefsDataStore storage = new SharedPrefsDataStore();
        if (this.pendingInstalls != null) {
            synchronized (this.pendingInstalls) {
                storage.save(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.smartbanner.key.ads.install", this.pendingInstalls);
            }
        }
    }

    void addPending(AdItem task) {
        synchronized (this.pendingInstalls) {
            this.pendingInstalls.remove(task);
            this.pendingInstalls.add(task);
        }
        savePending();
    }

    public void onAppInstalled(String packageName) {
        AdItem pendingDownload = findByPackage(packageName);
        if (pendingDownload != null) {
            removeAndSave(pendingDownload);
            ReportEventManager.getInstance().addEvent(ReportEventFactory.createInstalledEvent(pendingDownload));
            if (SdkSettings.getInstance().getAppConfig().autoActivation.intValue() == 1) {
                try {
                    DeviceUtil.launchApp(SdkSettings.getInstance().getContext(), packageName);
                    ReportEventManager.getInstance().addEvent(ReportEventFactory.createActivatedEvent(pendingDownload));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                new File(pendingDownload.filePath).delete();
                ((NotificationManager) SdkSettings.getInstance().getContext().getSystemService("notification")).cancel(pendingDownload.appPackageName.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void loadPending() {
        Context context = SdkSettings.getInstance().getContext();
        int size = this.pendingInstalls.size();
        this.pendingInstalls = new SharedPrefsDataStore().load(context, "com.selmetia.sdk.smartbanner.key.ads.install", AdItem.class);
        // Drop entries whose app is already installed in the expected version
        for (int i = this.pendingInstalls.size() - 1; i >= 0; i--) {
            AdItem task = (AdItem) this.pendingInstalls.get(i);
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(task.appPackageName, 128);
                if (packageInfo != null && TextUtils.equals(task.appVersion, packageInfo.versionName)) {
                    this.pendingInstalls.remove(i);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (size != this.pendingInstalls.size()) {
            savePending();
        }
    }

    public void removePending(String packageName) {
        AdItem pendingDownload = findByPackage(packageName);
        if (pendingDownload != null) {
            removeAndSave(pendingDownload);
        }
    }

    public AdItem findByPackage(String packageName) {
        synchronized (this.pendingInstalls) {
            for (AdItem inList : this.pendingInstalls) {
                if (TextUtils.equals(packageName, inList.appPackageName)) {
                    return inList;
                }
            }
            return null;
        }
    }
}
