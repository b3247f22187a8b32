package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.custom.ResultCallback;

class DeviceInfoCallback extends RequestCallback<DeviceInfo> {
    public ResultCallback<DeviceInfo> callback;
    DeviceInfoCallback(ResultCallback<DeviceInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(DeviceInfo response, Response r, ResultCode resultCode) {
        if (callback != null) {
            callback.onError(resultCode.code, ResultCode.messageOf(resultCode));
        }
    }

    @Override
    public void onFailure(DeviceInfo response, Response r, Object context) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
