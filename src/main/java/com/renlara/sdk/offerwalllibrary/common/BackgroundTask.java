package com.renlara.sdk.offerwalllibrary.common;

/**
 * 交给TaskScheduler在后台执行的任务
 */
public abstract class BackgroundTask {

    /**
     * Runs off the main thread; the returned value is handed to the main thread.
     */
    public abstract Object run(Object... params);
}
