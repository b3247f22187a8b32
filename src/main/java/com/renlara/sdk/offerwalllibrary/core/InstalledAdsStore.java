/*
 * Keeps a persisted list of app tasks, matched by package name, for packages the SDK downloaded
 * and installed. addAd records a task. reloadAds restores the list from storage and drops entries
 * whose installed version already matches. onInstallFinished turns a matching install into an
 * install event, may launch the app and add an activation event, then deletes the package file and
 * cancels its notification. Every change is written back under a fixed storage key.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renlara.sdk.offerwalllibrary.common.ListStore;
import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.model.AppTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于管理采用后台下载模式时下载并安装完成的广告信息，并提供在
 * 广告安装完成后判断该包是否来自本平台的下载安装，并记录广告激活事
 * 件。在报告该事件完成后取消这些广告信息
 *
 */
public class InstalledAdsStore {

    private static InstalledAdsStore instance;
    private List<AppTask> installedAds = new ArrayList<AppTask>();

    private InstalledAdsStore() {
    }

    public static synchronized InstalledAdsStore getInstance() {
        if (instance == null)
            instance = new InstalledAdsStore();
        return instance;
    }

    private void removeAd(AppTask ad) {
        synchronized (installedAds) {
            installedAds.remove(ad);
        }
        saveAds();
    }

    private synchronized void saveAds() {
        ListStore store = new ListStore();
        if (installedAds != null) {
            store.saveList(SettingsStore.getInstance().getContext(),
                    "com.renlara.offerwall.key.ads.install", installedAds);
        }
    }

    void addAd(AppTask ad) {
        synchronized (installedAds) {
            // Removing before adding keeps at most one equal task, so re-adding replaces the old
            // record and moves it to the end.
            installedAds.remove(ad);
            installedAds.add(ad);
        }
        saveAds();
    }
    
    /**
     * 当收到应用的安装完成后的消息后，报告安装和激活事件，并删除安装包和通知
     * @param packageName
     */
    public void onInstallFinished(String packageName) {
        // When no recorded task matches the package, nothing is reported or cleaned up.
        AppTask ad = findAd(packageName);
        if (ad != null) {
            // 移除安装记录
            removeAd(ad);
            // 报告安装
            EventReporter.getInstance().addEvent(
                    EventFactory.installEvent(ad));
            // Activation is reported only when reportEnabled is exactly 1, and is skipped if
            // launchApp throws.
            if (SettingsStore.getInstance().getAdConfig().reportEnabled.intValue() == 1) {
                try {
                    PackageUtils.launchApp(
                            SettingsStore.getInstance().getContext(),
                            packageName);
                    // 报告激活事件
                    EventReporter.getInstance().addEvent(
                            EventFactory.activationEvent(ad));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // File deletion and the notification cancel share one try block, so an exception
                // in either step skips the rest. The cancel uses the package name's hashCode as
                // the notification id.
                new File(ad.filePath).delete();
                 NotificationManager m = (NotificationManager) SettingsStore
                 .getInstance().getContext()
                 .getSystemService(Context.NOTIFICATION_SERVICE);
                 m.cancel(ad.appPackageName.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新加载广告安装记录
     */
    synchronized void reloadAds() {
        Context context = SettingsStore.getInstance().getContext();
        ListStore store = new ListStore();
        // 移除已安装且版本与记录一致的广告记录
        installedAds = store.loadList(context,
                "com.renlara.offerwall.key.ads.install", AppTask.class);
        // Compared with the size after pruning, so the store is rewritten only when the counts
        // differ.
        int oldSize = installedAds.size();
        // Walks backwards so that remove(i) does not shift entries not yet visited.
        for (int i = installedAds.size() - 1; i >= 0; i--) {
            AppTask ad = installedAds.get(i);
            try {
                // A package that is not installed throws NameNotFoundException and its record is
                // kept. A record is dropped only when the installed versionName equals its
                // appVersion.
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        ad.appPackageName, PackageManager.GET_META_DATA);
                if (info != null && TextUtils.equals(ad.appVersion, info.versionName)) {
                    installedAds.remove(i);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // 记录有变化时重新保存
        if (oldSize != installedAds.size()) {
            saveAds();
        }
    }

    /**
     * 忽略指定的广告已安装记录
     * @param packageName
     */
    public void discardAd(String packageName) {
        AppTask ad = findAd(packageName);
        if (ad != null)
            removeAd(ad);
    }
    
    /**
     * Linear scan that returns the first task whose package name equals the argument, or null.
     * TextUtils.equals also treats a null argument as matching a null package name.
     */
    public AppTask findAd(String packageName) {
        synchronized (installedAds) {
            for (AppTask ad : installedAds) {
                if (TextUtils.equals(packageName, ad.appPackageName)) {
                    return ad;
                }
            }
            return null;
        }
    }
}
