/*
 * Keeps the ad items whose apps are being installed, stored in shared preferences under one key
 * and rewritten after every change. When a tracked package is installed, its record is dropped and
 * an installed event is queued. If auto activation is 1, the app is launched and an activated
 * event is queued, then the downloaded file and its notification are removed. purgeInstalled
 * reloads the list from storage and drops items whose installed version already matches.
 */
package com.selmetia.sdk.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selmetia.sdk.custom.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdInstallManager {

    private static AdInstallManager instance;
    /**
     * Also serves as the lock for list edits, and purgeInstalled replaces it with the list loaded
     * from storage.
     */
    private List<AdItem> records = new ArrayList<AdItem>();

    private AdInstallManager() {

    }

    public synchronized static AdInstallManager getInstance() {
        if (instance == null) {
            instance = new AdInstallManager();
        }

        return instance;
    }

    private void removeRecord(AdItem item) {
        synchronized (records) {
            this.records.remove(item);
        }

        this.persistRecords();
    }

    private synchronized void persistRecords() {
        SharedPrefsDataStore storage = new SharedPrefsDataStore();
        if (records != null) {
            synchronized (records) {
                storage.save(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.custom.key.ads.install", this.records);
            }
        }
    }

    /**
     * Removing first keeps at most one equal item and moves it to the end.
     */
    void addRecord(final AdItem item) {
        synchronized (records) {
            this.records.remove(item);
            this.records.add(item);
        }

        this.persistRecords();
    }

    public void onPackageInstalled(String packageName) {
        AdItem ad = findRecord(packageName);
        if (ad != null) {
            this.removeRecord(ad);
            EventQueue.getInstance().addEvent(EventFactory.createInstalledEvent(ad));

            if (SdkSettings.getInstance().getAppConfig().autoActivation == 1) {

                try {
                    DeviceUtil.launchApp(SdkSettings.getInstance().getContext(), packageName);
                    EventQueue.getInstance().addEvent(EventFactory.createActivatedEvent(ad));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                File file = new File(ad.filePath);
                file.delete();

                NotificationManager notificationManager = (NotificationManager) SdkSettings
                        .getInstance().getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the hashCode of the package name.
                notificationManager.cancel(ad.appPackageName.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void purgeInstalled() {
        Context context = SdkSettings.getInstance().getContext();

        SharedPrefsDataStore storage = new SharedPrefsDataStore();
        this.records = storage.load(context, "com.selmetia.sdk.custom.key.ads.install", AdItem.class);

        // Size before pruning, so storage is only rewritten when something was removed.
        int count = this.records.size();

        // Walks backwards so removing index i never shifts an unvisited item; with three items,
        // removing index 2 leaves indexes 1 and 0 in place.
        for (int i = this.records.size() - 1; i >= 0; i--) {
            AdItem item = this.records.get(i);
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(item.appPackageName,
                        PackageManager.GET_META_DATA);

                if (packageInfo != null) {
                    // The same version name removes the record and a different version keeps it. A
                    // package that is not installed throws NameNotFoundException and is also kept.
                    if (TextUtils.equals(item.appVersion, packageInfo.versionName)) {
                        this.records.remove(i);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        if (count != this.records.size()) {
            this.persistRecords();
        }
    }

    public void onPackageRemoved(String packageName) {

        AdItem ad = findRecord(packageName);
        if (ad != null) {
            this.removeRecord(ad);
        }
    }

    /**
     * Linear scan that returns the first item with this package name, or null.
     */
    public AdItem findRecord(String packageName) {
        synchronized (records) {
            for (AdItem item : records) {
                if (TextUtils.equals(packageName, item.appPackageName)) {
                    return item;
                }
            }
        }

        return null;
    }
}
