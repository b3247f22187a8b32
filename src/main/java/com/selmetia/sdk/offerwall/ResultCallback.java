package com.selmetia.sdk.offerwall;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
