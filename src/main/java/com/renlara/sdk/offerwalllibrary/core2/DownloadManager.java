package com.renlara.sdk.offerwalllibrary.core2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renlara.sdk.offerwalllibrary.common.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：按URL下载到下载目录（先写.tmp，完成后改名），在通知栏显示进度，
 * 事件在主线程回调给监听器。
 */
public class DownloadManager {

    private static DownloadManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newCachedThreadPool();
    /** 下载中的任务：URL - 是否在通知栏显示进度 */
    private Map<String, Boolean> tasks = new ConcurrentHashMap<String, Boolean>();
    private Map<String, Notification.Builder> notifications = new ConcurrentHashMap<String, Notification.Builder>();
    private int refreshInterval = 1000;
    private String downloadDir = "download";
    private DownloadListener listener;

    public static synchronized DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }

    /**
     * Milliseconds between progress callbacks for one transfer. The first chunk always reports,
     * because last starts at 0.
     */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * 不用多线程时任务逐个下载
     */
    public void setMultiThread(boolean multiThread) {
        // Only tasks queued after this call use the new executor. Tasks already submitted keep
        // running where they are.
        executor = multiThread ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Only changes a download in progress. An unknown URL is not added, so it never looks like a
     * running task.
     */
    public void setShowNotification(String url, boolean show) {
        if (tasks.containsKey(url)) {
            tasks.put(url, show);
        }
    }

    /**
     * @param name 保存的文件名，为空时用URL的hashCode
     * @param resume 接着上次未完成的文件下载
     * @param showNotification 在通知栏显示进度
     * @param notifyComplete 完成后留下完成通知，否则移除进度通知
     */
    public void download(final Context context, final String url, String name, final boolean resume,
            boolean showNotification, final boolean notifyComplete) {
        final String tag = TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        final File file = new File(new File(root, downloadDir), tag);
        // A running task is checked first. Only the renamed final file exists here, so a partial
        // .tmp is never reported as complete.
        if (tasks.containsKey(url)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadExists(context, url);
                }
            });
        } else if (file.exists()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadCompleted(context, url, file.getPath());
                }
            });
        } else {
            // The URL is registered before the work is queued, so a repeat call sees the download
            // as existing.
            tasks.put(url, showNotification);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadStarted(context, url, file.getPath());
                }
            });
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    transfer(context, url, tag, file, resume, notifyComplete);
                }
            });
        }
    }

    private void transfer(final Context context, final String url, final String tag,
            final File file, boolean resume, final boolean notifyComplete) {
        // Bytes go to a .tmp file that is renamed only at end of stream, so the target name
        // appears only for a full file.
        File temp = new File(file.getPath() + ".tmp");
        try {
            file.getParentFile().mkdirs();
            long done = resume ? temp.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // A server that ignores Range (any reply but 206) restarts the transfer at 0, and the
            // .tmp file is overwritten instead of appended.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            // On a 206 the Content-Length counts only the remaining bytes, so the offset is added
            // back: 400 done + 600 remaining = 1000. An unknown length (-1) gives 0, which turns
            // off percent and time left.
            final long total = connection.getContentLength() < 0 ? 0 : done + connection.getContentLength();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(temp, done > 0);
            byte[] buffer = new byte[8192];
            // first is the resume offset, so speed counts only bytes read in this session.
            long start = System.currentTimeMillis(), last = 0, first = done;
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
                done += length;
                long now = System.currentTimeMillis();
                if (now - last >= refreshInterval) {
                    last = now;
                    final long loaded = done;
                    // Example: 500000 new bytes over 2000 ms gives 250000. Math.max avoids
                    // dividing by zero within the first millisecond.
                    final float speed = (done - first) * 1000f / Math.max(1, now - start);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(context, url, tag, total, loaded, speed);
                        }
                    });
                }
            }
            output.close();
            input.close();
            // renameTo reports failure by returning false. Throwing here sends the failure to
            // onError.
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // finish runs first, so the URL is already out of tasks when the listener
                    // reacts.
                    finish(context, url, tag, notifyComplete);
                    listener.onTaskCompleted(context, url, tag, file.getPath());
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(context, url, tag, false);
                    // The error kind is chosen by connectivity when the error is reported, not
                    // when it happened. A failure always cancels the progress notification.
                    DownloadError error = NetworkUtils.isConnected(context)
                            ? DownloadError.ERROR_SERVICE : DownloadError.NETWORK_DISCONNECTED;
                    listener.onError(context, url, error.code, e.getMessage());
                }
            });
        }
    }

    private void onProgress(Context context, String url, String tag, long total, long loaded,
            float speed) {
        // Example: 250 of 1000 bytes gives 25.0, and remaining = 750 / speed seconds.
        float progress = total > 0 ? loaded * 100f / total : 0;
        long remaining = total > 0 && speed > 0 ? (long) ((total - loaded) / speed) : 0;
        listener.onProgress(context, url, tag, progress, total, loaded, speed, remaining);
        // Only TRUE shows a notification. A progress post arriving after finish finds no entry.
        if (Boolean.TRUE.equals(tasks.get(url))) {
            Notification.Builder builder = notifications.get(url);
            boolean created = builder == null;
            // One builder per URL is reused, so updates replace the same notification.
            if (created) {
                builder = new Notification.Builder(context)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setTicker(tag + " 开始下载").setContentTitle(tag);
                notifications.put(url, builder);
            }
            Notification notification = builder.setProgress(100, (int) progress, false)
                    .setContentText((int) progress + "%    剩余：" + remaining + "秒").build();
            if (created) {
                listener.onNotificationCreated(context, url, notification);
            } else {
                listener.onNotificationUpdated(context, url, tag, notification);
            }
            // url.hashCode() is the id that finish uses too, so the done notice replaces this one
            // or cancels it.
            getNotificationManager(context).notify(url.hashCode(), notification);
        }
    }

    /**
     * 结束任务：留下完成通知或移除进度通知
     */
    private void finish(Context context, String url, String tag, boolean notifyComplete) {
        // Removing the task lets the same URL be downloaded again.
        tasks.remove(url);
        notifications.remove(url);
        if (notifyComplete) {
            getNotificationManager(context).notify(url.hashCode(), new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(tag + " 下载完成").setAutoCancel(true).build());
        } else {
            getNotificationManager(context).cancel(url.hashCode());
        }
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
