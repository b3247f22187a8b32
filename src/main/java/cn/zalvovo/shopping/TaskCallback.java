package cn.zalvovo.shopping;

import android.content.Context;

/**
 * Callback of a local task run with TaskParams: onResult on the worker thread as the work ends,
 * then onSuccess or onFailure, and onComplete last, on the main thread.
 */
public abstract class TaskCallback<T> {

    /**
     * Optional hook. It runs off the main thread, so it must not touch views.
     */
    public void onResult(Context context, String result, T value) {
    }

    public abstract void onSuccess(Context context, T value);

    public abstract void onFailure(Context context, String errorCode);

    public abstract void onComplete(Context context, String errorCode);
}
