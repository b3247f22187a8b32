/*
 * Runs downloads for the whole process: download() checks connectivity, skips URLs already running
 * or registered, picks a save name in the save folder, records a DownloadTask in the tasks map
 * keyed by URL and hands it to a DownloadWorker. refreshNotification and notifyCompletion read a
 * task from that map to build status-bar notifications, passing each to every registered
 * DownloadListener first. The save folder is resolved lazily by getSavePath and reused for name
 * checks and listener paths. saveTasks persists a snapshot of the task map through a
 * SharedPrefsDataStore under a fixed key.
 */
package com.selmetia.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still
     * exist.
     */
    private static DownloadManager instance;

    /**
     * Prints two decimals and drops a leading zero, e.g. 37.5 becomes "37.50" and 0.5 becomes
     * ".50".
     */
    private DecimalFormat formatter;

    /**
     * Held by saveTasks so that snapshots of the task map are written one at a time.
     */
    private final String saveLock = "save_lock";
    /**
     * 线程锁（用于新建异步任务）
     */
    private final String asyncTaskLock = "async_task_lock";

    /**
     * 线程锁（用于新建同步任务）
     */
    private final String syncTaskLock = "sync_task_lock";

    private final int bufferSize = 8 * 1024;

    /**
     * Key under which saveTasks stores the task list.
     */
    private final String saveKey = "bodong_commontools_download_data_save";

    /**
     * 最大的重发次数
     */
    private final int maxRetry = 10;

    private final int timeoutMs = 10 * 60 * 1000;

    /**
     * 默认开启断点续传
     */
    boolean resumeEnabled = true;

    /**
     * 进度通知频率，默认每秒刷新一次
     */
    int notifyIntervalMs = 1000;

    /**
     * 界面显示通知时的最小间隔（默认1秒）
     */
    private int updateIntervalMs = 1000;

    /**
     * 默认开启进度通知
     */
    boolean notifyEnabled = true;

    /**
     * 最多同时下载任务数
     */
    int maxConcurrent = 3;

    int retryDelayMs = 3000;

    /**
     * 是否需要清理过期文件
     */
    private boolean needsCleanup = true;

    /**
     * -1 means not yet looked up; download() replaces it with the id found in the platform
     * notification layout. Only positive ids are drawn on.
     */
    private int progressBarId = -1;

    /**
     * 下载文件过期时间，默认7天
     */
    private long expireMillis = 7 * 24 * 60 * 60 * 1000;

    /**
     * Absolute save folder, ending in "/" once initSavePath has run; listener paths are built as
     * savePath plus file name.
     */
    String savePath;

    /**
     * Normalised by setSubDir to start and end with "/", e.g. "apk" becomes "/apk/"; when empty
     * the default download folder is used.
     */
    private String subDir;

    /**
     * 执行下载任务
     */
    private DownloadWorker handler = new DownloadWorker(this);

    /**
     * Every callback goes to each listener in insertion order; addListener rejects null and
     * duplicates.
     */
    LinkedList<DownloadListener> listeners = new LinkedList<DownloadListener>();

    private SharedPrefsDataStore dataStore = new SharedPrefsDataStore();

    /**
     * An entry here blocks a second download() of the same URL.
     */
    HashMap<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    public DownloadManager() {
        formatter = new DecimalFormat("#.00");
    }

    /**
     * Depth-first search in child order that descends into nested groups before later siblings;
     * returns the first ProgressBar's id, or 0 when none is found.
     */
    private int findProgressBarId(ViewGroup viewGroup) {
        int progressBarId = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);

            if (childView instanceof ViewGroup) {
                progressBarId = findProgressBarId((ViewGroup) childView);
                if (progressBarId != 0) {
                    return progressBarId;
                }
            } else if (childView instanceof ProgressBar) {
                return childView.getId();
            }
        }
        return progressBarId;
    }

    /**
     * Uses the legacy setLatestEventInfo API, which fills the standard layout into contentView;
     * the bar is then set on that layout.
     */
    private Notification buildProgressNotification(Context context, String fileName, String progress,
                                                   String speed, long remainingSeconds, float progressNum) {
        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;

        notification.tickerText = fileName + " 开始下载";

        String remainingStr = "";

        // E.g. 42 seconds adds "    剩余：42秒"; 0 adds nothing.
        remainingStr = remainingSeconds != 0 ? "    " + "剩余：" + remainingSeconds + "秒" : "";

        notification.setLatestEventInfo(context, fileName + "    " + progress, speed + remainingStr,
                PendingIntent.getActivity(context, 0, new Intent(), 0));

        // Bar scale is 0 to 100 and the float is truncated, e.g. 37.8 shows as 37.
        if (progressBarId > 0) {
            notification.contentView.setProgressBar(progressBarId, 100, (int) progressNum, false);
            notification.contentView.setViewVisibility(progressBarId, View.VISIBLE);
        }

        return notification;
    }

    /**
     * Plays the default sound and is removed when tapped; the bar, if found, is shown full.
     */
    private Notification buildCompleteNotification(Context context, String fileName) {
        Notification notification = new Notification();

        notification.icon = android.R.drawable.stat_sys_download;

        notification.tickerText = "任务下载完成";

        notification.defaults = Notification.DEFAULT_SOUND;

        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notification.setLatestEventInfo(context, fileName + " 下载完成", "",
                PendingIntent.getActivity(context, 0, new Intent(), 0));

        if (progressBarId > 0) {
            notification.contentView.setProgressBar(progressBarId, 100, 100, false);
        }

        return notification;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            // Double-checked creation so only the first caller builds the instance.
            synchronized ("instance_lock") {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Tries oldName(0), oldName(1), and so on until no such file exists; the suffix goes after any
     * extension, e.g. with "a.apk(0)" present the result is "a.apk(1)".
     */
    private String uniqueFileName(Context context, String oldName) {
        int count = 0;
        boolean exist = true;
        String newName = oldName;
        while (exist) {
            newName = oldName + "(" + count + ")";

            exist = fileExists(context, newName);
            count++;
        }

        return newName;
    }

    /**
     * Notification ids in this class are url.hashCode(), so callers cancel by that value.
     */
    void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    private void showNotification(Context context, Notification notification, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }

    /**
     * Does nothing and returns false unless more than updateIntervalMs has passed since startTime,
     * e.g. with 1000 ms and a start 500 ms ago; returns true only when a notification was posted.
     */
    final boolean refreshNotification(Context context, String url, long startTime, boolean isComplete) {
        boolean notified = false;
        // 满足大于通知时间间隔才刷新通知栏
        if (System.currentTimeMillis() - startTime > updateIntervalMs) {
            DownloadTask task = tasks.get(url);
            if (task != null && task.notifyProgress) {
                // The same URL-derived id is used by notifyCompletion, so the completion notice
                // replaces this progress notice.
                int notificationId = task.url.hashCode();

                String showName = String.valueOf(notificationId);
                if (!TextUtils.isEmpty(task.fileName)) {
                    showName = task.fileName;
                }

                String progressStr = formatter.format(task.progress) + "%";
                String speedStr = "";

                // Speed is in bytes per second: 2,621,440 shows "2.50 mb/s", 1536 shows "1.50
                // kb/s", 0 shows nothing.
                if (task.speed > 1024 * 1024) {
                    speedStr = formatter.format(task.speed / (1024.0f * 1024.0f)) + " mb/s";
                } else if (task.speed > 1024) {
                    speedStr = formatter.format(task.speed / 1024.0f) + " kb/s";
                } else if (task.speed > 0) {
                    speedStr = formatter.format(task.speed) + " b/s";
                }

                // Completion forces 100% and resets the attempt count on the task.
                if (isComplete) {
                    progressStr = "100%";
                    speedStr = "";
                    task.attempts = 0;
                    task.progress = 100;
                }

                // The first refresh builds the notification; later refreshes update that same
                // object in place.
                if (task.notification == null) {
                    task.notification = buildProgressNotification(context, showName, progressStr, speedStr,
                            task.remainingSeconds, task.progress);
                } else {
                    String remainingStr = task.remainingSeconds != 0 ? "    " + "剩余：" + task.remainingSeconds + "秒" : "";

                    task.notification.setLatestEventInfo(
                            context,
                            showName + "    " + progressStr,
                            speedStr + remainingStr,
                            PendingIntent.getActivity(context, 0, new Intent(),
                                    0));

                    if (progressBarId > 0) {
                        task.notification.contentView.setProgressBar(progressBarId, 100, (int) task.progress, false);
                        task.notification.contentView.setViewVisibility(progressBarId, View.VISIBLE);
                    }
                }
                
                // Listeners receive the Notification before it is posted, so changes they make to
                // it appear in this post.
                for (DownloadListener listener : listeners) {
                    listener.showNotification(context, url, task.notification);
                }

                showNotification(context, task.notification, notificationId);
                notified = true;
            }
        }

        return notified;
    }

    DownloadTask getTask(String url) {
        synchronized (tasks) {
            return tasks.get(url);
        }
    }

    /**
     * 检测sd卡是否可用
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断保存目录中是否存在同名文件
     *
     * @return true=存在，false=不存在
     */
    private boolean fileExists(Context context, String fileName) {
        String path = getSavePath(context);

        return new File(path + "/" + fileName).exists();
    }

    /**
     * Returns the first connected network in the list, or null when none is connected.
     */
    final NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] info = cm.getAllNetworkInfo();
        for (NetworkInfo networkInfo : info) {
            if (networkInfo.isConnected()) {
                return networkInfo;
            }
        }

        return null;
    }

    /**
     * Replaces the progress notice with a completion notice when notifyComplete is set, otherwise
     * just cancels it; nothing happens for an unknown URL.
     */
    final void notifyCompletion(Context context, String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            if (task.notifyComplete) {
                int notifyId = url.hashCode();

                // When fileName is empty this falls back to the URL hash string, which is also the
                // default save name chosen in download().
                String showName = String.valueOf(notifyId);
                if (!TextUtils.isEmpty(task.fileName)) {
                    showName = task.fileName;
                }

                Notification notification = buildCompleteNotification(context, showName);

                for (DownloadListener listener : listeners) {
                    listener.updateNotification(context, url, savePath + showName, notification);
                }

                showNotification(context, notification, notifyId);

            } else {
                cancelNotification(context, url.hashCode());
            }
        }
    }

    /**
     * Uses the external storage folder when mounted, else the app's internal files folder.
     */
    private void initSavePath(Context context) {
        if (isSdCardMounted()) {
            File sdcardFile = Environment.getExternalStorageDirectory();

            File pathFile;

            if (TextUtils.isEmpty(subDir)) {
                // File normalises away the trailing slash, which is why a "/" is appended at the
                // end.
                pathFile = new File(sdcardFile.getAbsolutePath() + "/download/");
            } else {
                pathFile = new File(sdcardFile.getAbsolutePath() + subDir);
            }

            if (!pathFile.isDirectory()) {
                pathFile.mkdirs();
            }

            savePath = pathFile.getAbsolutePath();

        } else {
            savePath = context.getFilesDir().getAbsolutePath();
        }

        if (!savePath.endsWith("/")) {
            savePath += "/";
        }
    }

    /**
     * 删除保存目录中已过期的文件
     */
    private void deleteExpiredFiles(Context context) {
        // Deletes each entry whose last change is older than expireMillis, 7 days by default;
        // listFiles returns null when the folder is missing.
        String path = getSavePath(context);

        File file = new File(path);
        File[] files = file.listFiles();

        if (files != null) {
            for (File f : files) {

                long lastModifyTime = f.lastModified();

                if (lastModifyTime + expireMillis < System.currentTimeMillis()) {
                    f.delete();

                    Logger.logErrorMessage(this, "删除过期文件：", f.getName());
                }
            }
        }
    }

    /**
     * Resolves and caches the folder on first use, so a later setSubDir has no effect once this
     * has run.
     */
    public String getSavePath(Context context) {
        if (TextUtils.isEmpty(savePath)) {
            initSavePath(context);
        }

        return savePath;
    }

    /**
     * 设置进度通知的时间间隔（默认为1秒）
     */
    public void setNotifyIntervalMs(int notifyIntervalMs) {
        // Negative values fall back to 1000 ms; 0 is accepted.
        if (notifyIntervalMs < 0) {
            notifyIntervalMs = 1000;
        }

        this.notifyIntervalMs = notifyIntervalMs;

        // The display interval only ever rises: setting 3000 raises it to 3000, a later 500 leaves
        // it at 3000.
        if (updateIntervalMs < this.notifyIntervalMs) {
            updateIntervalMs = this.notifyIntervalMs;
        }
    }

    /**
     * Delegates with a notification id of 0.
     */
    public void download(Context context, String url, String fileName, boolean resume, boolean notifyProgress,
                         boolean notifyComplete) {
        download(context, url, fileName, resume, notifyProgress, notifyComplete, 0);
    }

    public void download(Context context, String url, String fileName, boolean resume, boolean notifyProgress,
                         boolean notifyComplete, int notifyId) {
        // The whole request runs under one lock, so two calls cannot both register the same URL.
        synchronized (asyncTaskLock) {
            if (TextUtils.isEmpty(url))
                throw new NullPointerException("url=" + url);

            // With no connected network every listener gets error code 6 and no task is created.
            if (getActiveNetworkInfo(context) == null || !getActiveNetworkInfo(context).isConnected()) {
                for (DownloadListener listener : listeners) {
                    listener.onError(context, url, 6, "Network disconnected!");
                }

                return;
            }

            // Done once: inflating the platform's standard notification layout reveals which view
            // id holds its progress bar.
            if (progressBarId == -1) {
                Notification temp = new Notification();
                temp.setLatestEventInfo(context, null, null, null);
                progressBarId = findProgressBarId((ViewGroup) LayoutInflater.from(context)
                        .inflate(temp.contentView.getLayoutId(), null));
            }

            // Expired files are cleared only once per manager, on the first download that gets
            // past the network check, and only in a folder of its own (subDir on the SD card): the
            // default "/download/" and the app's files folder hold other files too.
            if (needsCleanup && !TextUtils.isEmpty(subDir) && isSdCardMounted()) {
                needsCleanup = false;
                deleteExpiredFiles(context);
            }

            // A URL already running or registered only triggers onStart; no second task is
            // created.
            if (handler.isRunning(url) || tasks.get(url) != null) {
                for (DownloadListener listener : listeners) {
                    listener.onStart(context, url);
                }

                return;
            }

            String saveName;
            if (!TextUtils.isEmpty(fileName)) {
                saveName = fileName;
            } else {
                saveName = String.valueOf(url.hashCode());
            }

            // An existing file with resume set gets a fresh numbered name and starts; without
            // resume only onTaskAdded fires and no task or worker is started.
            if (fileExists(context, saveName)) {
                if (resume) {
                    String newName = uniqueFileName(context, saveName);

                    DownloadTask task = new DownloadTask();
                    task.url = url;
                    task.fileName = newName;
                    task.resumable = resume;
                    task.status = 101;
                    task.notifyProgress = notifyProgress;
                    task.notifyComplete = notifyComplete;

                    tasks.put(url, task);

                    for (DownloadListener listener : listeners) {
                        listener.onResume(context, url, savePath + newName);
                    }

                    handler.execute(url, context, url, newName, task.attempts);
                } else {
                    for (DownloadListener listener : listeners) {
                        listener.onTaskAdded(context, url, savePath + saveName);
                    }
                }
            } else {
                DownloadTask task = new DownloadTask();
                task.url = url;
                // Kept as the caller passed it, possibly empty; notifications then show the URL
                // hash, matching saveName.
                task.fileName = fileName;
                task.resumable = resume;
                task.status = 101;
                task.notifyProgress = notifyProgress;
                task.notifyComplete = notifyComplete;

                tasks.put(url, task);

                for (DownloadListener listener : listeners) {
                    listener.onResume(context, url, savePath + saveName);
                }

                handler.execute(url, context, url, saveName, task.attempts);
            }
        }
    }

    /**
     * Synchronized on the manager itself, a different lock from the one download() holds.
     */
    public synchronized void addListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Null or empty paths are ignored and the previous value kept.
     */
    public void setSubDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            if (!path.endsWith("/")) {
                path += "/";
            }

            subDir = path;
        }
    }

    public void setNotifyEnabled(boolean enable) {
        notifyEnabled = enable;
    }

    /**
     * Returns false when no task is registered for the URL.
     */
    public boolean setNotifyProgress(String url, boolean notify) {
        synchronized (tasks) {
            boolean settled = false;
            DownloadTask task = tasks.get(url);
            if (task != null) {
                task.notifyProgress = notify;

                settled = true;
            }
            return settled;
        }
    }

    /**
     * Copies the map's values into a list before handing them to the data store.
     */
    public void saveTasks(Context context) {
        synchronized (saveLock) {
            List<DownloadTask> tempTasks = new ArrayList<DownloadTask>();
            for (DownloadTask task : tasks.values()) {
                tempTasks.add(task);
            }
            dataStore.save(context, saveKey, tempTasks);
        }
    }

}
