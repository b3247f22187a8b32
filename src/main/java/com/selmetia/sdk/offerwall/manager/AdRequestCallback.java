/*
 * Response handler for a DeviceInfo request that passes the outcome to an optional ResultCallback
 * and turns a failure into a numeric code plus its message.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.offerwall.ResultCallback;

class AdRequestCallback extends ResponseHandler<DeviceInfo> {
    public ResultCallback<DeviceInfo> callback;

    AdRequestCallback(ResultCallback<DeviceInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(DeviceInfo holder, Response response, ResponseCode code) {

        if (callback != null) {
            callback.onError(code.code, ResponseCode.getMessage(code));
        }
        // The caller is told before the base handler's own failure handling runs.
        super.onFailure(holder, response, code);
    }

    @Override
    public void onSuccess(DeviceInfo holder, Response response, Object obj) {
        // On success, a copy of the returned DeviceInfo goes to the session before the caller
        // hears of it.
        OfferwallSession.getInstance().setListener(new DeviceInfo(holder));
        if (callback != null) {
            callback.onSuccess(holder);
        }
    }
}
