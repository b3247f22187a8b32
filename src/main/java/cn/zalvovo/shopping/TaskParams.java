package cn.zalvovo.shopping;

import android.content.Context;

/**
 * What a local task works with and hands back: the context, the callback, the result text and
 * the value.
 */
public class TaskParams<T> {

    public Context context;
    public TaskCallback<T> callback;
    public String result;
    public T value;

    /**
     * result and value stay null until the task sets them.
     */
    public TaskParams(Context context, TaskCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }
}
