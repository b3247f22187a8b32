package com.selmetia.sdk.custom;

/**
 * 请求回调：onStart，然后 onSuccess 或 onError，最后 onFinish
 */
public abstract class ResultCallback<T> {

    /**
     * onStart and onFinish are optional hooks; only onSuccess and onError must be written.
     */
    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public abstract void onError(int errorCode, String errorMessage);

    public void onFinish() {
    }
}
