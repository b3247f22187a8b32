/*
 * Relays an ad request's outcome to an optional ResultListener. On success the returned ad goes
 * into SettingsStore as a new AdData before the listener receives it. On error the listener gets
 * the numeric code and its description.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.core2.Response;
import com.renlara.sdk.offerwalllibrary.core2.ResultCallback;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.model.AdData;

/**
 * 广告请求后的回调
 */
class AdRequestCallback extends ResultCallback<AdData> {

    public ResultListener<AdData> callback;

    AdRequestCallback(ResultListener<AdData> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(AdData obj, Response response, ResultCode rc) {
        if ( callback != null) {
            callback.onError(rc.code, ResultCode.describe(rc));
        }

        // Base error handling runs after the listener has been told, so the listener always hears
        // first.
        super.onError(obj, response, rc);
    }

    /**
     * 广告请求成功时保存广告并通知回调
     */
    @Override
    public void onSuccess(AdData obj, Response response, Object resultData) {
        SettingsStore.getInstance().setAd(new AdData(obj));

        if (callback != null) {
            callback.onSuccess(obj);
        }

    }

}
