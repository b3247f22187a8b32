package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.AppInfo;
import com.selmetia.sdk.download.ClientInfoPacket;
import com.selmetia.sdk.download.InstalledAppManager;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.download.SdkSettings;

public class AdStatsReporter extends ResponseHandler<AppInfo> {
    private static AdStatsReporter instance;
    private ClientInfoPacket reporter;

    private AdStatsReporter() {
        this.reporter = new ClientInfoPacket();
        this.reporter.setCallback(this);
    }

    public static AdStatsReporter getInstance() {
        if (instance == null) {
            instance = new AdStatsReporter();
        }
        return instance;
    }

    @Override
    public void prepareRequest(RequestPacket request) {
        super.prepareRequest(request);
        AppInfo clientInfo = new AppInfo();
        clientInfo.apps = InstalledAppManager.getInstance().getInstalledApps(SdkSettings.getInstance().getContext());
        request.setRequest(clientInfo);
    }

    @Override
    public void onFailure(AppInfo clientInfo, Response apiResponse, ResponseCode ErrorCode) {
        super.onFailure(clientInfo, apiResponse, ErrorCode);
    }

    @Override
    public void onSuccess(AppInfo clientInfo, Response apiResponse, Object obj) {
    }

    public void flush() {
        this.reporter.send();
    }
}
