package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.core2.PingRequest;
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

    public void load(ResultListener<AdData> callback) {
        PingRequest request = new PingRequest();
        request.setCallback(new AdRequestCallback(callback));
        request.execute();
    }
}
