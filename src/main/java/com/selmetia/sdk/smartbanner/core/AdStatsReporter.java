package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.ClientInfo;
import com.selmetia.sdk.download.ClientInfoPacket;
import com.selmetia.sdk.download.ErrorCode;
import com.selmetia.sdk.download.Packet;
import com.selmetia.sdk.download.Response3;
import com.selmetia.sdk.download.ResponseHandler2;
import com.selmetia.sdk.download.SdkSettings;

public class AdStatsReporter extends ResponseHandler2<ClientInfo> {
    private static AdStatsReporter instance;
    private ClientInfoPacket reporter;

    private AdStatsReporter() {
        this.reporter = new ClientInfoPacket();
        this.reporter.setHandler(this);
    }

    public static AdStatsReporter getInstance() {
        if (instance == null) {
            instance = new AdStatsReporter();
        }
        return instance;
    }

    @Override
    public void onBeforeRequest(Packet request) {
        super.onBeforeRequest(request);
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.installedApps = InstalledAppCache.getInstance().getApps(SdkSettings.getInstance().getContext());
        request.setData(clientInfo);
    }

    @Override
    public void onFailure(ClientInfo clientInfo, Response3 apiResponse, ErrorCode ErrorCode) {
        super.onFailure(clientInfo, apiResponse, ErrorCode);
    }

    @Override
    public void onSuccess(ClientInfo clientInfo, Response3 apiResponse, Object obj) {
    }

    public void flush() {
        this.reporter.send();
    }
}
