/*
 * Holds a millisecond delay, a repeat flag and the owning manager, all set at construction.
 */
package com.selmetia.sdk.download;

/**
 * 保存时间间隔与是否重复标志的任务数据
 */
class TimedTask {

    long delayMs;

    boolean repeat;

    final DownloadManager owner;

    public TimedTask(DownloadManager owner, long delayMs, boolean repeat) {
        this.owner = owner;
        this.delayMs = delayMs;
        this.repeat = repeat;
    }

}
