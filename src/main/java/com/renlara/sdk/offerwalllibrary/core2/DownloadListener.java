package com.renlara.sdk.offerwalllibrary.core2;

import android.app.Notification;
import android.content.Context;

/**
 * 下载事件监听，DownloadManager在主线程回调
 */
public interface DownloadListener {

    void onReady();

    /** 该URL已在下载中 */
    void onDownloadExists(Context context, String url);

    void onFileVerified(Context context, String url, long fileSize, String fileMd5);

    void onDownloadPaused(Context context, String url, String fileLocation);

    /** 开始下载，fileLocation为保存路径 */
    void onDownloadStarted(Context context, String url, String fileLocation);

    void onDownloadCancelled(Context context, String url, String tag);

    /** 文件此前已下载完成 */
    void onDownloadCompleted(Context context, String url, String fileLocation);

    /** 本次下载完成 */
    void onTaskCompleted(Context context, String url, String tag, String fileLocation);

    /** 进度通知创建后、显示前 */
    void onNotificationCreated(Context context, String url, Notification notifi);

    /**
     * Called on every refresh after the first one for the same URL, just before the notification
     * is posted.
     */
    void onNotificationUpdated(Context context, String url, String tag, Notification notifi);

    /**
     * Progress is a percent from 0 to 100. Speed is bytes per second for this transfer only.
     * estimateRemaining is in seconds. Both progress and estimate are 0 when the size is unknown.
     */
    void onProgress(Context context, String url, String tag, float currentDownloadProgress,
            long fileSize, long fileDownloadedSize, float currentDownloadSpeed,
            long estimateRemaining);

    void onTotalSizeRefresh(String url, boolean totalSizeRefreshNeeded);

    void onRemoved(String url);

    void onStatusChanged(Context context, String url, int currentDownloadStatus);

    /** 下载失败，error为DownloadError的code */
    void onError(Context context, String url, int error, String message);
}
