/*
 * Sends the installed-app list to the server through one shared DeviceInfoRequest. The singleton
 * makes itself that request's callback when it is built. Each refresh executes the request, which
 * calls prepareRequest to build a DeviceInfo body from InstalledAppManager. The result comes back
 * to onError or onSuccess, and onSuccess does nothing.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.core2.DeviceInfoRequest;
import com.renlara.sdk.offerwalllibrary.core2.Packet;
import com.renlara.sdk.offerwalllibrary.core2.Response;
import com.renlara.sdk.offerwalllibrary.core2.ResultCallback;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.model.DeviceInfo;

/**
 * 发送device_info信息
 */
public class DeviceInfoReporter extends ResultCallback<DeviceInfo> {

    private static DeviceInfoReporter instance;
    private DeviceInfoRequest request = new DeviceInfoRequest();

    private DeviceInfoReporter() {
        request.setCallback(this);
    }

    public static DeviceInfoReporter getInstance() {
        if (instance == null)
            instance = new DeviceInfoReporter();
        return instance;
    }

    @Override
    public void onError(DeviceInfo obj, Response response, ResultCode rc) {
        super.onError(obj, response, rc);
    }

    @Override
    public void onSuccess(DeviceInfo obj, Response response, Object resultData) {
    }

    @Override
    public void prepareRequest(Packet packet) {
        super.prepareRequest(packet);
        // The app list is read at send time, so each refresh reports the apps installed at that
        // moment.
        DeviceInfo info = new DeviceInfo();
        info.apps = InstalledAppManager.getInstance().getApps(
                SettingsStore.getInstance().getContext());
        packet.setBody(info);
    }

    /**
     * Each call executes the same DeviceInfoRequest instance again.
     */
    public void refresh() {
        request.execute();
    }
}
