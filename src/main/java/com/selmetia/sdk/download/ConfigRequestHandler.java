/*
 * Lazily created singleton that handles the client id and config request. It owns a ConfigProvider
 * that sends with this object as its callback. On a SUCCESS result, parseResponse copies the
 * device id, app id, config, server time offset and encrypted device id into SdkSettings. Every
 * parsed response, successful or not, then asks for the installed app list. onSuccess is empty
 * because the work is done in parseResponse.
 */
package com.selmetia.sdk.download;

import android.util.Log;

public class ConfigRequestHandler extends ResponseHandler<ClientIdResponse> {
    private static ConfigRequestHandler instance;
    private ConfigProvider requester;

    private ConfigRequestHandler() {
        requester = new ConfigProvider();
        requester.setCallback(this);
    }

    public static ConfigRequestHandler getInstance() {
        if (instance == null) {
            instance = new ConfigRequestHandler();
        }
        return instance;
    }

    @Override
    public Object parseResponse(ClientIdResponse config, Response response) {
        if (response.getResultCode() == ResponseCode.SUCCESS) {
            applyConfig(config);
        }
        //重新初始化本地应用信息
        InstalledAppManager.getInstance()
                .getInstalledApps(SdkSettings.getInstance().getContext());
        return super.parseResponse(config, response);
    }

    public void initKeys(Response response) {
        SdkSettings.getInstance().loadKeys(SdkSettings.getInstance().getContext(), SdkSettings.getInstance().getPublicKey());
    }

    public void applyConfig(ClientIdResponse config) {
        //设备ID
        SdkSettings.getInstance().setDeviceId(config.deviceId);
        SdkSettings.getInstance().setSelmetiaId(config.selmetiaId);
        SdkSettings.getInstance().setAppConfig(config.config);
        //如果时间有效，计算时间偏移量
        if (config.serverTime != null) {
            // serverTime is in seconds, so local milliseconds are divided by 1000. For example,
            // serverTime 1000 with a local clock at 990000 ms gives an offset of 10 seconds.
            long offset = config.serverTime - System.currentTimeMillis() / 1000;
            SdkSettings.getInstance().setTimeOffset(offset);
            EventQueue.getInstance().discardPending();
        }

        SdkSettings.getInstance().saveEncryptedDeviceId(config.encryptedDeviceId);
        //如果开启了上报，则开始上报
        if ((config.reportFlag != null) && (config.reportFlag == 1)) {
            DeviceInfoReporter.getInstance().startReporting();
        }
    }

    @Override
    public void onFailure(ClientIdResponse result, Response response, ResponseCode resultCode) {
        Log.e("错误", "请求Client ID错误!" + response.getResultCode().code);
        super.onFailure(result, response, resultCode);
    }

    @Override
    public void onSuccess(ClientIdResponse result, Response response, Object context) {
    }

    public void fetchConfig() {
        requester.send();
    }

    /**
     * Asks the smart banner's server, through HttpTask, for a client id and the config.
     */
    public void reset() {
        // Unlike fetchConfig, which reuses the owned ConfigProvider, this builds a new request
        // packet and runs it through HttpTask with this object as handler.
        HttpTask.execute(ConfigProvider.createRequestPacket(), this);
    }

    public void onPlatformError(Response response) {
        Log.e("错误","PLATFORM ID错误，请检查配置文件");
    }

    public void applyPublicKey(ClientIdResponse response) {
        SdkSettings.getInstance().loadKeys(SdkSettings.getInstance().getContext(), response.publicKey);
    }

    public void onClientIdError(Response response) {
        Log.e("错误","请求Client ID错误！" + response.getResultCode().code);
    }
}
