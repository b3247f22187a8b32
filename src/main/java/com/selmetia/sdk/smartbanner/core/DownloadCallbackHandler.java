package com.selmetia.sdk.smartbanner.core;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.download.DownloadError2;
import com.selmetia.sdk.download.DownloadListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DownloadCallbackHandler implements DownloadListener {
    // Active downloads keyed by their download URL
    private Map<String, AdItem> downloads = new ConcurrentHashMap<String, AdItem>();

    private void resumeDownloads(Context context) {
        if (!this.downloads.isEmpty()) {
            Iterator iterator = this.downloads.values().iterator();
            while (iterator.hasNext()) {
                AdItem ttAdDownload = (AdItem) iterator.next();
                com.selmetia.sdk.download.DownloadManager.getInstance().download(context, ttAdDownload.appDownloadUrl, ttAdDownload.appName, false, true, false);
            }
            Toast.makeText(context, "下载任务恢复。", Toast.LENGTH_LONG).show();
        }
    }

    void startDownload(Context context, AdItem ttAdDownload) {
        if (!(ttAdDownload == null || TextUtils.isEmpty(ttAdDownload.appDownloadUrl))) {
            if (this.downloads.containsKey(ttAdDownload.appDownloadUrl)) {
                Toast.makeText(context, "下载任务进行中。", 0).show();
            } else {
                this.downloads.put(ttAdDownload.appDownloadUrl, ttAdDownload);
                com.selmetia.sdk.download.DownloadManager.getInstance().download(context, ttAdDownload.appDownloadUrl, ttAdDownload.getFileName(), false, true, false);
                ReportEventManager.getInstance().addEvent(ReportEventFactory.createDownloadStartEvent(ttAdDownload));
            }
        }
    }

    @Override
    public void onAllFinished() {
    }

    @Override
    public void onStatusChanged(Context context, String url, int status) {
    }

    @Override
    public void onError(Context context, String url, int errorCode, String message) {
        AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            // Code 6 is a network error: the task is only paused and stays tracked
            if (DownloadError2.NETWORK_DISCONNECTED.code == errorCode) {
                Toast.makeText(context, "网络异常，请检查网络连接，下载任务暂停。", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, DownloadError2.fromCode(errorCode).message, Toast.LENGTH_LONG).show();
                this.downloads.remove(url);
            }
        }
    }

    @Override
    public void onStart(final Context context, final String url) {
        final AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            com.selmetia.sdk.download.DownloadManager.getInstance().setNotifyProgress(url, true);
            Toast.makeText(context, "[ " + ttAdDownload.appName + " ]下载进行中，可到通知栏查看。", 0).show();
        }
    }

    @Override
    public void onFileCreated(Context context, String url, long total, String detail) {
        this.downloads.remove(url);
    }

    @Override
    public void showNotification(Context context, String url, Notification notification) {
        AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            Bitmap bitmap = ttAdDownload.iconBitmap;
            if (bitmap != null) {
                notification.contentView.setImageViewBitmap(16908294, bitmap);
            }
        }
    }

    @Override
    public void onTaskAdded(Context context, String url, String filePath) {
        AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            this.downloads.remove(url);
            ttAdDownload.filePath = filePath;
            DownloadManager.getInstance().onDownloadSuccess(context, ttAdDownload);
        }
    }

    @Override
    public void onProgress(Context context, String url, String name, float percent, long current, long total, float speed, long elapsed) {
    }

    @Override
    public void updateNotification(Context context, String url, String name, Notification notification) {
    }

    @Override
    public void onComplete(Context context, String url, String name, String filePath) {
        AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            this.downloads.remove(url);
            ttAdDownload.filePath = filePath;
            DownloadManager.getInstance().onDownloadSuccess(context, ttAdDownload);
        }
    }

    @Override
    public void onPauseTask(String url) {
    }

    @Override
    public void onTaskStateChange(String url, boolean active) {
    }

    @Override
    public void onPathReady(Context context, String url, String filePath) {
    }

    @Override
    public void onResume(Context context, String url, String filePath) {
        AdItem ttAdDownload = (AdItem) this.downloads.get(url);
        if (ttAdDownload != null) {
            Toast.makeText(context, "[ " + ttAdDownload.appName + " ]开始下载，可到通知栏查看。", 0).show();
            ttAdDownload.filePath = filePath;
        }
    }

    @Override
    public void onFileDeleted(Context context, String url, String message) {
        this.downloads.remove(url);
    }
}
