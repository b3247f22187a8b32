package com.selmetia.sdk.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * Keyed background worker. doInBackground runs on a pool thread; onPostExecute, publishUpdate and
 * onFinished run on the main thread. A key is running from execute until its result is delivered.
 */
public abstract class AsyncWorker {
    /**
     * Daemon threads, created as needed, so pending work never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "selmetia-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, FutureTask<Object>> tasks = new ConcurrentHashMap<String, FutureTask<Object>>();
    private final Map<String, Runnable> delayed = new ConcurrentHashMap<String, Runnable>();

    public abstract Object doInBackground(Object... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Object result, String key) {
    }

    public void publishUpdate(Object... params) {
    }

    public void onStart(String key, boolean paused) {
    }

    public void onStop(String key, Object... params) {
    }

    public void onPause(String key, Object... params) {
    }

    public void onFinished(Object... params) {
    }

    public void execute(final String key, final Object... params) {
        onPreExecute();
        // The task must know itself so it can remove only its own map entry; the array is filled
        // before the task can run.
        final FutureTask<?>[] self = new FutureTask<?>[1];
        FutureTask<Object> task = new FutureTask<Object>(new Callable<Object>() {
            @Override
            public Object call() {
                final Object value;
                try {
                    value = doInBackground(params);
                } catch (RuntimeException e) {
                    // A failed task delivers nothing.
                    tasks.remove(key, self[0]);
                    e.printStackTrace();
                    return null;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled or replaced key delivers nothing.
                        if (tasks.remove(key, self[0])) {
                            onPostExecute(value, key);
                            // onFinished fires when the last outstanding key has delivered.
                            if (tasks.isEmpty()) {
                                onFinished();
                            }
                        }
                    }
                });
                return value;
            }
        });
        self[0] = task;
        // put replaces any earlier task under this key without cancelling it; the earlier task
        // then delivers nothing.
        tasks.put(key, task);
        EXECUTOR.execute(task);
    }

    public void executeDelayed(int delayMs, final String key, final Object... params) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The timer entry is removed first, so cancel no longer finds the timer once the
                // run has begun.
                delayed.remove(key);
                execute(key, params);
            }
        };
        delayed.put(key, runnable);
        handler.postDelayed(runnable, delayMs);
    }

    /**
     * Cancels both a waiting timer and a running task. A result that is already posted checks
     * ownership and is dropped.
     */
    public void cancel(String... keys) {
        for (String key : keys) {
            Runnable runnable = delayed.remove(key);
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            FutureTask<Object> task = tasks.remove(key);
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * False while only a delayed run is waiting.
     */
    public boolean isRunning(String key) {
        return tasks.containsKey(key);
    }

    protected void postUpdate(final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                publishUpdate(params);
            }
        });
    }
}
