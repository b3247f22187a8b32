/*
 * Tracks app downloads that the SDK itself started and reacts to DownloadManager callbacks for
 * them. Tasks are remembered by download URL from queueDownload until the download is verified,
 * cancelled, completed or fails for a reason other than a lost network. Completion hands the task,
 * with its file path filled in, to NotificationHelper.onDownloadFinished. Network-disconnect
 * errors keep the task, so resumePending can restart it. Other callbacks only show toasts or set
 * the notification icon.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlara.sdk.offerwalllibrary.model.AppTask;
import com.renlara.sdk.offerwalllibrary.core2.DownloadError;
import com.renlara.sdk.offerwalllibrary.core2.DownloadListener;
import com.renlara.sdk.offerwalllibrary.core2.DownloadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DownloadCallbackImpl implements DownloadListener {

    /**
     * Keyed by download URL. Only URLs present here get toasts, icons or completion handling in
     * the callbacks below.
     */
    private Map<String, AppTask> pendingTasks = new ConcurrentHashMap<String, AppTask>();

    /**
     * Restarts every remembered task, for example after connectivity returns. The name passed is
     * appName, while queueDownload passes getDisplayName.
     */
    void resumePending(Context context) {
        if (!pendingTasks.isEmpty()) {
            for (AppTask appTask : pendingTasks.values()) {
                DownloadManager.getInstance().download(context,
                        appTask.appDownloadUrl, appTask.appName, false, true,
                        false);
            }
            Toast.makeText(context, "下载任务恢复。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 把任务加入到下载队列
     * 
     * @param context
     * @param appTask
     */
    void queueDownload(Context context, AppTask appTask) {
        if (appTask != null) {
            // 需要下载该应用程序
            if (!TextUtils.isEmpty(appTask.appDownloadUrl)) {
                // A URL already in the map is not started twice; the user only sees a toast.
                if (!pendingTasks.containsKey(appTask.appDownloadUrl)) {
                    pendingTasks.put(appTask.appDownloadUrl, appTask);
                    // The entry is added before the download starts, so callbacks fired for this
                    // URL can find the task.
                    DownloadManager.getInstance().download(context,
                            appTask.appDownloadUrl, appTask.getDisplayName(),
                            false, true,
                            false);

                    EventReporter.getInstance().addEvent(
                            EventFactory.downloadStartEvent(appTask));

                } else {
                    Toast.makeText(context, "下载任务进行中。", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDownloadExists(Context context, String url) {
        // Only tasks started here get the notification switched on and a toast; other URLs are
        // ignored.
        AppTask appTask = pendingTasks.get(url);
        if (appTask != null) {
            DownloadManager.getInstance().setShowNotification(url, true);
            Toast.makeText(context, "[ " + appTask.appName + " ]" + "下载进行中，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileVerified(Context context, String url, long fileSize, String fileMd5) {
        // Removing here means later completion callbacks for the same URL find no task and do not
        // call onDownloadFinished.
        pendingTasks.remove(url);
    }

    @Override
    public void onDownloadPaused(Context context, String url, String fileLocation) {

    }

    @Override
    public void onDownloadStarted(Context context, String url, String fileLocation) {
        // 第一次收到的时候，url是tag
        AppTask appTask = pendingTasks.get(url);
        if (appTask != null) {
            Toast.makeText(context, "[ " + appTask.appName + " ]" + "开始下载，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
            // Records where the file is being written so the install step can check for it later.
            appTask.filePath = fileLocation;
        }

    }

    @Override
    public void onDownloadCancelled(Context context, String url, String tag) {
        pendingTasks.remove(url);
    }

    @Override
    public void onDownloadCompleted(Context context, String url, String fileLocation) {
        AppTask appTask = pendingTasks.get(url);
        if (appTask != null) {
            // Removing before notifying means a later onTaskCompleted for the same URL finds
            // nothing, so onDownloadFinished runs once per task.
            pendingTasks.remove(url);
            appTask.filePath = fileLocation;
            NotificationHelper.getInstance()
                    .onDownloadFinished(context, appTask);
        }
    }

    @Override
    public void onTaskCompleted(Context context, String url, String tag,
            String fileLocation) {
        // remove both looks up and drops the task. If onDownloadCompleted already handled this
        // URL, it returns null and nothing more happens.
        AppTask appTask = pendingTasks.remove(url);
        if (appTask != null) {
            appTask.filePath = fileLocation;

            // 下载结束了，保存安装的结果数据
            NotificationHelper.getInstance()
                    .onDownloadFinished(context, appTask);
        }

    }

    @Override
    public void onNotificationCreated(Context context, String url, Notification notifi) {
        AppTask appTask = pendingTasks.get(url);
        // The icon is replaced only when the task has a bitmap; otherwise the notification keeps
        // its default.
        if (appTask != null && appTask.iconBitmap != null) {
            notifi.contentView.setImageViewBitmap(android.R.id.icon,
                    appTask.iconBitmap);
        }
    }

    @Override
    public void onNotificationUpdated(Context context, String url, String tag,
            Notification notifi) {
    }

    @Override
    public void onProgress(Context context, String url, String tag,
            float currentDownloadProgress, long fileSize,
            long fileDownloadedSize, float currentDownloadSpeed,
            long estimateRemaining) {
    }

    @Override
    public void onTotalSizeRefresh(String url, boolean totalSizeRefreshNeeded) {
    }

    @Override
    public void onRemoved(String url) {
    }

    @Override
    public void onStatusChanged(Context context, String url, int currentDownloadStatus) {

    }

    @Override
    public void onError(Context context, String url, int error, String message) {
        AppTask appTask = pendingTasks.get(url);
        if (appTask != null) {
            // A network disconnect keeps the task in the map for resumePending. Any other error
            // shows its message and drops the task.
            if (DownloadError.NETWORK_DISCONNECTED.code == error) { // 网络异常时暂停，等待恢复下载
                Toast.makeText(context, "网络异常，请检查网络连接，下载任务暂停。",
                        Toast.LENGTH_LONG).show();
            } else {
                // 错误提示,移除下载链接
                Toast.makeText(context, DownloadError.fromCode(error).message,
                        Toast.LENGTH_LONG).show();
                pendingTasks.remove(url);
            }
        }

    }

}
