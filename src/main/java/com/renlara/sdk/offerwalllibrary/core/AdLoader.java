package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.core2.AdListRequest;
import com.renlara.sdk.offerwalllibrary.model.AdData;

/**
 * 请求积分墙广告列表（105），结果经AdRequestCallback保存并转给回调
 */
public class AdLoader {

    private static AdLoader instance;

    public static AdLoader getInstance() {
        if (instance == null)
            instance = new AdLoader();
        return instance;
    }

    /**
     * Each call sends a fresh request, and the listener gets the result through AdRequestCallback.
     */
    public void load(ResultListener<AdData> callback) {
        AdListRequest request = new AdListRequest();
        request.setCallback(new AdRequestCallback(callback));
        request.execute();
    }
}
