package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

/**
 * Callback of the paged list calls: the page (with ads inserted where the server asks), an error
 * message, then onFinish once the call is over.
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(Context context, List<T> data);

    public abstract void onError(Context context, String msg);

    /**
     * Put shared cleanup, such as hiding progress, here rather than in both of the other methods.
     */
    public abstract void onFinish(Context context);
}
