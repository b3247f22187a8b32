package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.offerwall.ResultCallback;

/**
 * Passes a loaded ad, or the load's error, on to the manager's adCallback; the callback is checked
 * again because it may have been cleared while the load was running.
 */
class ForwardingCallback implements ResultCallback<DeviceInfo> {
    final ActivationListener listener;

    ForwardingCallback(ActivationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(DeviceInfo ad) {
        if (listener.manager.adCallback != null) {
            listener.manager.adCallback.onSuccess(ad);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener.manager.adCallback != null) {
            listener.manager.adCallback.onError(code, message);
        }
    }
}
