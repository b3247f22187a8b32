/*
 * Coordinates downloading, installing and launching offer apps, and the notifications around them.
 * The singleton configures the shared DownloadManager and installs a DownloadCallbackImpl as its
 * listener. That callback reports finished downloads back through onDownloadFinished, which either
 * installs the APK or records the task in InstalledAdsStore, then posts a done notice. openApp,
 * onDownloadCleared and the network-resume listener read that stored record later. Notices are
 * keyed by the hash of the package name, so each package has at most one notice from this class.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renlara.sdk.offerwalllibrary.model.AppTask;
import com.renlara.sdk.offerwalllibrary.core2.DownloadManager;
import com.renlara.sdk.offerwalllibrary.core2.ImageLoader;
import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.receiver.RenlaraOfferWallReceiver;

import java.io.File;

/**
 * 应用的下载、安装与通知管理。
 * 
 */
public class NotificationHelper {

    private NetworkListener listener;
    private DownloadCallbackImpl downloadCallback;

    private NotificationHelper() {
        listener = new DownloadResumeListener(this);
        downloadCallback = new DownloadCallbackImpl();
        // The download directory is built from SettingsStore's context, so the first getInstance
        // call needs that context to be set already.
        DownloadManager dm = DownloadManager.getInstance();
        dm.setRefreshInterval(500);
        dm.setMultiThread(false);
        dm.setDownloadDir("download/"
                + SettingsStore.getInstance().getContext()
                        .getPackageName());
        // From here on, every DownloadManager event goes to downloadCallback, which holds the
        // pending-task map.
        dm.setListener(downloadCallback);
    }

    private static NotificationHelper instance;

    synchronized public static NotificationHelper getInstance() {

        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private boolean isFileReady(AppTask task) {
        // Returns false for a null or empty path as well as for a path whose file no longer
        // exists.
        if (TextUtils.isEmpty(task.filePath)) {
            return false;
        }
        return new File(task.filePath).exists();
    }

    /**
     * Builds the tap action for the notices: a STATE_CHANGE broadcast carrying the package as a
     * package: URI, plus extras naming the install action and this app's package as sender.
     */
    private PendingIntent createInstallIntent(Context context, String packageName) {
        Intent intent = new Intent("com.renlara.sdk.offerwall.action.STATE_CHANGE");
        intent.setData(Uri.parse("package:" + packageName));
        intent.putExtra("com.renlara.sdk.offerwall.extra.receive.action.type",
                "com.renlara.sdk.offerwall.extra.install.app");

        intent.putExtra("com.renlara.sdk.offerwall.extra.sender.packagename",
                context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, 1);
    }

    private void showDownloadDoneNotice(Context context, AppTask appTask) {
        if (appTask != null && appTask.appPackageName != null) {
            try {
                String appName = appTask.appName;
                String tickerText = appName + "下载完成！";
                Notification notify = new Notification();
                notify.icon = android.R.drawable.stat_sys_download_done;
                notify.defaults = Notification.DEFAULT_SOUND;
                notify.flags = Notification.FLAG_AUTO_CANCEL;
                notify.tickerText = tickerText;
                notify.setLatestEventInfo(
                        context,
                        appName,
                        "下载完成，点击即可安装！",
                        createInstallIntent(context,
                                appTask.appPackageName));
                // 自定义图标
                Bitmap icon = ImageLoader.getInstance().loadBitmap(
                        appTask.appIconUrl, false);
                if (icon != null) {
                    notify.contentView.setImageViewBitmap(
                            android.R.id.icon, icon);
                }
                // Dismissing the notice sends CLEAR_NOTICE for this package to
                // RenlaraOfferWallReceiver.
                notify.deleteIntent = createClearIntent(context,
                        appTask.appPackageName);
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the package name's hash. Cancelling first replaces any
                // earlier notice for the same package, and showReadyNotice reuses the same id.
                manager.cancel(appTask.appPackageName.hashCode());
                manager.notify(appTask.appPackageName.hashCode(), notify);
            } catch (Exception e) {
                Log.w("notify:", "warn:", e);
            }
        }
    }

    private PendingIntent createClearIntent(Context context, String packageName) {
        Intent intent = new Intent(context, RenlaraOfferWallReceiver.class);
        intent.setAction("com.renlara.sdk.offerwall.action.CLEAR_NOTICE");
        intent.setData(Uri.parse("package:" + packageName));
        return PendingIntent.getBroadcast(context, 0, intent, 1);

    } 

    /**
     * Posted without the sound and auto-cancel settings of showDownloadDoneNotice, under the same
     * hash id, so it takes that notice's place.
     */
    private void showReadyNotice(Context context, AppTask appTask) {
        try {
            String appName = appTask.appName;
            String tickerText = "[" + appName + "]已经准备好了。";
            Notification notify = new Notification();
            notify.icon = android.R.drawable.stat_sys_download_done;
            notify.tickerText = tickerText;
            notify.setLatestEventInfo(context, appName, "下载多辛苦，不装好可惜!",
                    createInstallIntent(context, appTask.appPackageName));
            Bitmap icon = ImageLoader.getInstance().loadBitmap(appTask.appIconUrl, false);
            if (icon != null) {
                notify.contentView.setImageViewBitmap(android.R.id.icon, icon);
            }
            NotificationManager nmgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nmgr.notify(appTask.appPackageName.hashCode(), notify);

        } catch (Exception e) {
            Log.w("notify:", "warn:", e);
        }
    }

    /**
     * 安装应用程序
     * 
     * @param context
     * @param appTask
     */
    private void installApp(Context context, AppTask appTask) {
        // With the file present: report installOpenEvent, start the APK install, store the task in
        // InstalledAdsStore, then broadcast a remove action. With it missing, the stored record is
        // discarded instead.
        if (isFileReady(appTask)) {
            // 跟踪安装
            EventReporter.getInstance().addEvent(
                    EventFactory.installOpenEvent(appTask));
            // 安装App
            PackageUtils.installApk(context, appTask.filePath);
            // 保存安装的结果数据
            InstalledAdsStore.getInstance().addAd(appTask);
            // 广播应用状态变化，可移除该任务
            Intent intent = new Intent("com.renlara.sdk.offerwall.action.STATE_CHANGE");
            intent.setData(Uri.parse("package:" + appTask.appPackageName));
            intent.putExtra("com.renlara.sdk.offerwall.extra.receive.action.type",
                    "com.renlara.sdk.offerwall.extra.remove.app");
            intent.putExtra("com.renlara.sdk.offerwall.extra.sender.packagename",
                    context.getPackageName());
            context.sendBroadcast(intent);

        } else { // 安装文件不存在，丢弃记录
            Toast.makeText(context, "找不到本地安装文件，请重新下载吧", Toast.LENGTH_SHORT)
                    .show();
            InstalledAdsStore.getInstance().discardAd(
                    appTask.appPackageName);
        }

    }

    /**
     * 下载应用程序
     * 
     * @param context
     * @param appTask
     */
    public void startDownload(Context context, AppTask appTask) {
        // Duplicate URLs and tasks without a URL are filtered in queueDownload.
        downloadCallback.queueDownload(context, appTask);
    }

    /**
     * 启动应用
     * 
     * @param context
     * @param packageName
     */
    public void openApp(Context context, String packageName) {
        // A task still held in InstalledAdsStore wins over an installed app of the same package,
        // so it is installed again rather than launched. The installed-app list is consulted only
        // when no task is found.
        AppTask appTask = InstalledAdsStore.getInstance().findAd(
                packageName);
        if (appTask != null) { // 上次安装过，但是没有直接启动，再次安装为准。
            installApp(context, appTask);
        } else if (InstalledAppManager.getInstance()
                .getApp(context, packageName) != null) {
            try {
                PackageUtils.launchApp(context, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "找不到已安装的应用程序。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Until this is called, regaining the network does not resume pending downloads.
     */
    public void registerListener() {
        NetworkMonitor.getInstance().addListener(listener);
    }

    /**
     * Re-posts a ready notice only for packages whose task is still stored in InstalledAdsStore.
     */
    public void onDownloadCleared(Context context, String packageName) {
        AppTask appTask = InstalledAdsStore.getInstance().findAd(
                packageName);
        if (appTask != null) {
            showReadyNotice(context, appTask);
        }
    }

    void onDownloadFinished(Context context, AppTask appTask) {
        if (appTask != null) {

            /**
             * 跟踪下载完成
             */
            EventReporter.getInstance().addEvent(
                    EventFactory.downloadCompletedEvent(appTask));

            // With autoInstall 1, installApp stores the record only if the file exists; any other
            // value stores it directly. Either way, the done notice is posted afterwards.
            if (appTask.autoInstall == 1) { // 自动安装模式
                installApp(context, appTask);
            } else {
                // 下载完成了，保存安装的结果数据
                InstalledAdsStore.getInstance().addAd(appTask);
            }
            showDownloadDoneNotice(context, appTask);
        }

    }

    /**
     * Uses SettingsStore's context rather than a caller's, since the network listener calls this
     * without one.
     */
    protected void resumeDownloads() {
        downloadCallback
                .resumePending(SettingsStore.getInstance().getContext());
    }

}
