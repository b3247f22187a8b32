/*
 * Carries one request through a task: the params and callback going in, and the response, parsed
 * data and ad slots coming out. It stores the application context, or null when none is given.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import cn.zalvovo.shopping.model.AdSlots;

class RequestHolder<T> {
    ApiParams request;
    Context context;
    ApiResponse response;
    T data;
    AdSlots extra;
    ResponseCallback<T> callback;

    RequestHolder(Context context, ApiParams request, ResponseCallback<T> callback) {
        this.request = request;
        this.callback = callback;
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
