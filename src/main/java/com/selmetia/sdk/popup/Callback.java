package com.selmetia.sdk.popup;

/**
 * PopupAdManager calls exactly one of these per preload or show. With Void, result is null.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
