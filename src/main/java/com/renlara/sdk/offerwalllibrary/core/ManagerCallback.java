/*
 * Listener handed to AdLoader after an activation upload succeeds. The loaded ad is cast to AdData
 * and passed to the manager's current adCallback, and load errors are ignored.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.model.AdData;

/**
 * 将广告加载结果转发给adCallback
 */
class ManagerCallback implements ResultListener {

    final ManagerReportListener owner;

    ManagerCallback(ManagerReportListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        forwardAd((AdData) data);
    }

    @Override
    public void onError(int code, String message) {
    }

    public void forwardAd(AdData ad) {
        if (owner.manager.adCallback != null) {
            owner.manager.adCallback.onSuccess(ad);
        }
    }

}
