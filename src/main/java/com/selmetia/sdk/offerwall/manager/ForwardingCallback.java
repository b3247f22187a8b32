package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.offerwall.ResultCallback;
import com.selmetia.sdk.offerwall.model.CallbackListener;

/**
 * Passes a loaded ad on to the manager's adCallback; the callback is checked again because it may
 * have been cleared while the load was running.
 */
class ForwardingCallback implements ResultCallback<CallbackListener> {
    final ActivationListener listener;

    ForwardingCallback(ActivationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CallbackListener ad) {
        if (listener.manager.adCallback != null) {
            listener.manager.adCallback.onSuccess(ad);
        }
    }

    /**
     * Load errors are dropped, so adCallback never hears about them.
     */
    @Override
    public void onError(int code, String message) {

    }
}
