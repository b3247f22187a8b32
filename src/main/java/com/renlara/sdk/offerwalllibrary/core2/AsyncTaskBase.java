package com.renlara.sdk.offerwalllibrary.core2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按标识执行的后台任务：同一标识同时只执行一个，结果在主线程交付
 */
public abstract class AsyncTaskBase {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized because add runs on the caller's thread and remove runs on the main thread.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

    public void execute(final String action, final Object... params) {
        // A repeated action is dropped, not queued, while the first one is still running.
        if (!running.add(action)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                // The result is posted to the main looper, so deliverResult runs on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverResult(result, action);
                    }
                });
            }
        });
    }

    public abstract Object doInBackground(Object... params);

    /**
     * 在主线程交付结果，子类处理后需调用本方法结束该标识
     */
    public void deliverResult(Object result, String action) {
        // Until the action is removed here, execute drops every call with the same action.
        running.remove(action);
    }
}
