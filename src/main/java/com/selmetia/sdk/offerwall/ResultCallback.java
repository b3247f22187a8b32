package com.selmetia.sdk.offerwall;

/**
 * 结果回调：onError(code, message) 出错，onSuccess(result) 成功
 */
public interface ResultCallback<T> {
    /**
     * With Void, result is null.
     */
    void onSuccess(T result);

    void onError(int code, String message);
}
