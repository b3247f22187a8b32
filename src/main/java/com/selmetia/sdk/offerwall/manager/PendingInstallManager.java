/*
 * Keeps a persisted list of ads whose apps were downloaded but not yet seen installed, looked up
 * by package name. putAd adds or replaces an entry. completeInstall removes the entry and queues
 * the installed report, plus an app launch and activated report when autoActivation is 1. cancelAd
 * only removes the entry. reload restores the list at start and drops apps already installed. Each
 * change is written back under the same key.
 */
package com.selmetia.sdk.offerwall.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selmetia.sdk.download.AdInfo;
import com.selmetia.sdk.download.DeviceUtil;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.SharedPrefsDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PendingInstallManager {
    private static PendingInstallManager instance;
    /**
     * Lookups and edits lock this list object, while save() and reload() lock the manager itself.
     */
    private List<AdInfo> installedAds;

    {
        installedAds = new ArrayList<>();
    }

    private PendingInstallManager() {

    }

    public synchronized static PendingInstallManager getInstance() {
        if (instance == null) {
            instance = new PendingInstallManager();
        }
        return instance;
    }

    private void removeAd(AdInfo ad) {
        synchronized (installedAds) {
            installedAds.remove(ad);
        }
        save();
    }

    private synchronized void save() {
        SharedPrefsDataStore sp = new SharedPrefsDataStore();
        if (installedAds != null) {
            sp.save(OfferwallSession.getInstance().getContext(), "com.selmetia.sdk.offerwall.key.ads.install", installedAds);
        }
    }

    public void putAd(AdInfo ad) {
        synchronized (installedAds) {
            // Removing first means an equal entry is replaced and moved to the end instead of
            // appearing twice.
            installedAds.remove(ad);
            installedAds.add(ad);
        }
        save();
    }

    public void completeInstall(String packageName) {
        // Uses the first entry for the package; if there is none, nothing is reported or deleted.
        AdInfo ad = findAd(packageName);
        if (ad != null) {
            removeAd(ad);
            ReportManager.getInstance().addReport(ReportFactory.createInstalledReport(ad));
            // When autoActivation is 1, the app is launched and an activated report is queued
            // right after the installed one.
            if (OfferwallSession.getInstance().getSettings().autoActivation == 1) {
                try {
                    // If launching the app throws, the activated report is skipped but the
                    // installed report has already been queued.
                    DeviceUtil.launchApp(OfferwallSession.getInstance().getContext(),packageName);
                    ReportManager.getInstance().addReport(ReportFactory.createActivatedReport(ad));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Deletes the downloaded file, then cancels the notification whose id is the
                // package name's hashCode.
                File file = new File(ad.filePath);
                file.delete();
                ((NotificationManager) OfferwallSession.getInstance().getContext().getSystemService("notification")).cancel(ad.appPackageName.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

     synchronized void reload() {
        Context context = OfferwallSession.getInstance().getContext();
        SharedPrefsDataStore sp = new SharedPrefsDataStore();
        installedAds = sp.load(context, "com.selmetia.sdk.offerwall.key.ads.install", AdInfo.class);
        // The size as stored, compared against the pruned list below.
        int count = installedAds.size();
        // Drop entries whose app is already installed in the expected version
        for (int i = installedAds.size() - 1; i >= 0; i--) {
            AdInfo ad = installedAds.get(i);
            try {
                // An entry is dropped only when the installed versionName equals the stored
                // appVersion; an app that is not installed throws NameNotFoundException and keeps
                // its entry.
                PackageInfo info = context.getPackageManager().getPackageInfo(ad.appPackageName, 128);
                if (info != null && TextUtils.equals(ad.appVersion, info.versionName)) {
                    installedAds.remove(i);
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        // Writes back only when pruning changed the stored list.
        if (count != installedAds.size()) save();
    }

    public void cancelAd(String adAppPackageName) {
        AdInfo ad = findAd(adAppPackageName);
        if (ad != null) {
            removeAd(ad);
        }
    }

    /**
     * Linear scan by package name; TextUtils.equals treats two nulls as equal, so a null name
     * matches an entry with no package.
     */
    public AdInfo findAd(String packageName) {
        synchronized (installedAds) {
            for (AdInfo ad : installedAds) {
                if (TextUtils.equals(packageName, ad.appPackageName)) {
                    return ad;
                }
            }
            return null;
        }
    }

}
