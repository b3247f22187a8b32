/*
 * Lazily created singleton that starts ad list and device info requests. Each request gets a
 * handler that adapts the result to the caller's ResultCallback. Both public methods throw a
 * RuntimeException until SdkLauncher reports that it has started, so SDK init must run first; the
 * request is sent only after that check passes.
 */
package com.selmetia.sdk.download;

import android.content.Context;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.custom.ResultCallback;

import java.util.List;

public class AdRequestManager {
    private static AdRequestManager instance;

    private AdRequestManager() {
    }

    /**
     * Synchronized, so that concurrent first calls create only one instance.
     */
    public synchronized static AdRequestManager getInstance() {
        if (instance == null) {
            instance = new AdRequestManager();
        }
        return instance;
    }

    private void fetchAdList(Context context, int adType, int count, ResultCallback<List<AdItem>> callback) {
        AdListRequest request = new AdListRequest(adType, count);
        request.setCallback(new AdListCallback(context, callback));
        request.send();
    }

    private void fetchDeviceInfo(ResultCallback<DeviceInfo> callback) {
        // Device info is fetched with an OfferListRequest whose result DeviceInfoCallback handles
        // as a DeviceInfo.
        OfferListRequest requestTask = new OfferListRequest();
        requestTask.setCallback(new DeviceInfoCallback(callback));
        requestTask.send();
    }

    public void requestAdList(Context context, int adType, int count, ResultCallback<List<AdItem>> callback) {
        if (!SdkLauncher.getInstance().isStarted()) {
            throw new RuntimeException("请在 启动ACTIVITY 的 onCreate()方法中调用init()方法");
        }
        fetchAdList(context, adType, count, callback);
    }

    public void requestDeviceInfo(ResultCallback<DeviceInfo> callback) {
        if (!SdkLauncher.getInstance().isStarted()) {
            throw new RuntimeException("请在 启动ACTIVITY 的 onCreate()方法中调用init()方法");
        }
        fetchDeviceInfo(callback);
    }
}
