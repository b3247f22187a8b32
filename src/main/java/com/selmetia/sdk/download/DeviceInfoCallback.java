/*
 * Forwards a DeviceInfo result to the caller's ResultCallback; on failure it passes the code and
 * its ResponseCode message. A null callback drops both outcomes.
 */
package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.custom.ResultCallback;

class DeviceInfoCallback extends ResponseHandler<DeviceInfo> {
    public ResultCallback<DeviceInfo> callback;
    DeviceInfoCallback(ResultCallback<DeviceInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(DeviceInfo response, Response r, ResponseCode resultCode) {
        if (callback != null) {
            callback.onError(resultCode.code, ResponseCode.getMessage(resultCode));
        }
    }

    @Override
    public void onSuccess(DeviceInfo response, Response r, Object context) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
