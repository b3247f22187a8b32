/*
 * Holds one download's state, keyed by url in the manager's map: options, attempts, progress
 * percent, speed, remaining seconds, notification.
 */
package com.selmetia.sdk.download;

import android.app.Notification;

/**
 * 被下载的任务
 */
public class DownloadTask {

    
    public String url;

    public int status;

    public String fileName;

    public boolean resumable;

    public boolean notifyProgress;

    public boolean notifyComplete;

    public int attempts;

    public float progress;

    public long remainingSeconds;

    public float speed;

    public Notification notification;

}
