package com.selmetia.sdk.offerwall.manager;

import android.util.Log;

import com.selmetia.sdk.download.BaseRequest;
import com.selmetia.sdk.download.ClientIdResponse;
import com.selmetia.sdk.download.ConfigProvider;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.offerwall.ResultCallback;

/**
 * Gets the offer wall's client id and keeps what the reply carries in OfferwallSession.
 */
public class OfferWallRequestHandler extends ResponseHandler<ClientIdResponse> {
    /**
     * One shared handler; start registers it as the request's callback.
     */
    private static OfferWallRequestHandler instance;

    public static OfferWallRequestHandler getInstance() {
        if (instance == null) {
            instance = new OfferWallRequestHandler();
        }
        return instance;
    }

    public void start() {
        BaseRequest<ClientIdResponse> request = new BaseRequest<ClientIdResponse>() {
            @Override
            protected RequestPacket buildPacket() {
                return ConfigProvider.createRequestPacket();
            }
        };
        request.setCallback(this);
        request.send();
    }

    @Override
    public Object parseResponse(ClientIdResponse config, Response response) {
        // Only a successful reply is stored. The null return means onSuccess gets no result.
        if (response.getResultCode() == ResponseCode.SUCCESS) {
            saveResponse(config);
        }
        return null;
    }

    @Override
    public void onSuccess(ClientIdResponse config, Response response, Object result) {
        // The session has its client id now: answer the show that waited for it.
        ResultCallback<Void> callback = OfferwallSession.getInstance().getRefreshCallback();
        // Cleared before the call so the waiting callback is answered only once.
        OfferwallSession.getInstance().setRefreshCallback(false, null);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(ClientIdResponse config, Response response, ResponseCode code) {
        Log.e("错误", "请求Client ID错误!" + code.code);
    }

    public void saveResponse(ClientIdResponse config) {
        OfferwallSession session = OfferwallSession.getInstance();
        session.setDeviceId(config.deviceId);
        session.setSelmetiaId(config.selmetiaId);
        if (config.serverTime != null) {
            // serverTime is in seconds. For example, 1000 s against a local 998,000 ms stores an
            // offset of +2000 ms.
            session.setTimeMillis(config.serverTime * 1000 - System.currentTimeMillis());
        }
        session.saveSecret(config.encryptedDeviceId);
        session.setSettings(config.config);
        // The refresh runs only when reportFlag is 1; null or any other value skips it.
        if (config.reportFlag != null && config.reportFlag == 1) {
            ConfigRequestCallback.getInstance().refresh();
        }
    }

    public void saveAccount(ClientIdResponse config) {
        OfferwallSession.getInstance().refreshKeys(OfferwallSession.getInstance().getContext(), config.publicKey);
    }

    public void restoreSession(Response response) {
        OfferwallSession session = OfferwallSession.getInstance();
        // Rebuilds the keys from the RSA modulus the session already holds.
        session.refreshKeys(session.getContext(), session.getRsaModulus());
    }

    public void reportConfigError(Response response) {
        Log.e("错误", "PLATFORM ID错误，请检查配置文件");
    }

    public void reportClientError(Response response) {
        Log.e("错误", "请求Client ID错误！" + response.getResultCode().code);
    }
}
