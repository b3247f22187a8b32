/*
 * Handles the result of the client-init request and applies its configuration across the SDK. The
 * private constructor creates one ClientInitRequest and registers this singleton as its callback,
 * so startRequest only needs to execute it. On a SUCCESS result, buildResult stores the returned
 * settings in SettingsStore and may trigger a device-info refresh. It then loads the installed-app
 * list. onSuccess opens the offer wall if a launch was deferred earlier. Other helpers store ids
 * in SettingsStore and pass the server's RSA key and modulus to CryptoManager.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.util.Log;

import com.renlara.sdk.offerwalllibrary.model.RequestClient;
import com.renlara.sdk.offerwalllibrary.core2.ClientInitRequest;
import com.renlara.sdk.offerwalllibrary.core2.JsonParser;
import com.renlara.sdk.offerwalllibrary.core2.Response;
import com.renlara.sdk.offerwalllibrary.core2.ResultCallback;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;

public class ApiResponseHandler extends ResultCallback<RequestClient> {

    /**
     * The single request object whose callback is this handler; every startRequest call reuses it.
     */
    private ClientInitRequest requester;

    private static ApiResponseHandler instance;

    private ApiResponseHandler() {
        requester = new ClientInitRequest();
        requester.setCallback(this);
    }

    public static ApiResponseHandler getInstance() {
        if (null == instance) {
            instance = new ApiResponseHandler();
        }
        return instance;
    }

    /**
     * 保存配置数据
     * 
     * @param response
     */
    public void saveConfig(RequestClient response) {
        // 缓存客户端Client ID
        SettingsStore.getInstance().setClientId(response.clientId);
        SettingsStore.getInstance().setSettings(response.settings);
        SettingsStore.getInstance().setOptions(response.options);
        if (response.serverTime != null) {
            // The offset is server seconds minus device seconds. For example, a serverTime of 1000
            // and a device clock of 995000 ms give 1000 - 995 = 5. EventReporter.runPending is
            // called only after this offset is stored, and only when the response carried a server
            // time.
            SettingsStore.getInstance().setTimeOffset(
                    response.serverTime - (System.currentTimeMillis() / 1000));
            EventReporter.getInstance().runPending();

        }
        SettingsStore.getInstance().setExtraSettings(response.extraSettings);

        // 强制更新设备信息
        if (null != response.forceUpdate && response.forceUpdate.intValue() == 1) {
            DeviceInfoReporter.getInstance().refresh();
        }

    }

    @Override
    public Object buildResult(RequestClient req, Response response) {
        // Config is stored only for a SUCCESS result, but the installed-app list is loaded for
        // every result, so the scan also runs after a failed request.
        if (response.getResultCode() == ResultCode.SUCCESS) {
            saveConfig(req);
        }

        // 加载已安装应用列表
        InstalledAppManager.getInstance().getApps(
                SettingsStore.getInstance().getContext());
        return super.buildResult(req, response);
    }


    @Override
    public void onError(RequestClient req, Response response, ResultCode error) {
        // Logs the message of the response's own result code rather than the error argument, then
        // defers to the base class.
        Log.e("错误", "请求Client ID错误!" + response.getResultCode().message);
        super.onError(req, response, error);
    }

    @Override
    public void onSuccess(RequestClient req, Response response,
            Object parsedRecord) {

        // Only a launch deferred earlier is opened here. Clearing the flag afterwards keeps a
        // later success from opening the offer wall a second time.
        if (SettingsStore.getInstance().isLaunchPending()) { // 跳转至SDK主界面
            OfferWallManager.getInstance().show(SettingsStore.getInstance().getContext(),
                    SettingsStore.getInstance().getLaunchArgument());
            SettingsStore.getInstance().setLaunchPending(false, null);
        }
    }

    /**
     * 请求Client ID
     */
    public void startRequest() {
        requester.execute();
    }

    /**
     * 保存PLATFORM ID
     * 
     * @param response
     */
    public void savePlatformId(Response response) {
        // Persists the platform id already held in SettingsStore through saveId, using the stored
        // context.
        SettingsStore.getInstance().saveId(
                SettingsStore.getInstance().getContext(),
                SettingsStore.getInstance().getPlatformId());
    }

    public void onPlatformIdError(Response response) {
        Log.e("错误", "PLATFORM ID错误，请检查配置文件。");
    }

    public void saveClientId(RequestClient response) {
        // Saves the response's id field, not its clientId field, through the same saveId call used
        // for the platform id.
        SettingsStore.getInstance().saveId(
                SettingsStore.getInstance().getContext(), response.id);
        
    }

    public void onClientIdError(Response response) {
        Log.e("错误", "请求Client ID错误！" + response.getResultCode().message);
    }

    /**
     * 更新密钥，回复数据中带有服务器的RSA公钥（十六进制的指数与模数）
     * 
     * @param response
     */
    public void updateSecretKey(Response response) {
        // The response data is parsed as a RequestClient only to read key and modulus. These
        // become the RSA key CryptoManager uses for RSA-flagged encodeData and decodeData calls.
        RequestClient client = JsonParser.fromJson(response.getData(),
                RequestClient.class);
        CryptoManager.getInstance().storeKeyPair(client.key, client.modulus);
    }

}
