package com.renlara.sdk.offerwalllibrary.common;

import com.renlara.sdk.offerwalllibrary.core2.AsyncTaskBase;

/**
 * 按名称在后台执行任务，同名任务同时只执行一个
 */
public class TaskScheduler extends AsyncTaskBase {

    private static TaskScheduler instance;

    public static synchronized TaskScheduler getInstance() {
        if (instance == null)
            instance = new TaskScheduler();
        return instance;
    }

    public void schedule(String name, BackgroundTask task) {
        // A name that is already running is skipped, not queued.
        execute(name, task);
    }

    @Override
    public Object doInBackground(Object... params) {
        // The task is the first argument passed by schedule, and it runs with no parameters.
        return ((BackgroundTask) params[0]).run();
    }
}
