package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.download.OfferListRequest;
import com.selmetia.sdk.offerwall.ResultCallback;

/**
 * Queries the offer wall (command 105).
 */
public class AdLoader {
    private static AdLoader instance;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Each call sends a new request, and AdRequestCallback passes its outcome to callback.
     */
    public void load(ResultCallback<DeviceInfo> callback) {
        OfferListRequest request = new OfferListRequest();
        request.setCallback(new AdRequestCallback(callback));
        request.send();
    }
}
