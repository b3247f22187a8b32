package com.selmetia.sdk.download;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ClientIdTask extends BaseTask {

    private static ClientIdTask INSTANCE = new ClientIdTask();

    private ClientIdTask() {
    }

    protected static <T> String execute(RequestPacket request, RequestCallback<T> callback) {
        ClientIdRequestContext<T> context = new ClientIdRequestContext<>(request, callback);
        INSTANCE.run(context.key, context);
        return context.key;
    }


    /**
     * 失败重试
     */
    private synchronized void retryRequest(ClientIdRequestContext<?> context) {
        SdkSettings2 settings = SdkSettings2.getInstance();
        if (settings.hasDeviceId()) {
            context.request.refreshSession();
            return;
        }
        if (context.retryCount > 3) {
            LogUtil.warn(this, "：请求ClientId错误次数超限制");
            return;
        }
        RequestPacket request = ConfigProvider.createRequestPacket();
        try {
            Response response = HttpRequester.request(new URL("http://sdk-api.example/phone/index.php"), request);
            if (response.getResultCode() == ResultCode.SUCCESS) {
                ClientIdResponse clientIdResponse = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyConfig(clientIdResponse);
                context.request.refreshSession();
            } else if (response.getResultCode() == ResultCode.INVALID_PUBLIC_KEY) {
                context.retryCount++;
                ClientIdResponse clientIdResponse = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyPublicKey(clientIdResponse);
                retryRequest(context);
            } else if (response.getResultCode() == ResultCode.INVALID_SECRET_KEY
                || response.getResultCode() == ResultCode.WEAK_SECRET_KEY) {
                context.retryCount++;
                ConfigRequestHandler.getInstance().initKeys(response);
                retryRequest(context);
            } else if (response.getResultCode() == ResultCode.INVALID_PLATFORM_ID) {
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else if (response.getResultCode() == ResultCode.INVALID_PACKAGE_NAME) { //PlatformID与绑定的包名不同需要通知用户
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else {
                ConfigRequestHandler.getInstance().onClientIdError(response);
            }
        } catch (Exception e) {
            context.retryCount++;
            retryRequest(context);
        }
    }


    @SuppressWarnings("unchecked")
    public <T> ClientIdRequestContext<T> performRequest(ClientIdRequestContext<T> context) {
        context.callback.onBeforeRequest(context.request);
        try {
            while (true) {
                context.response = HttpRequester.request(new URL("http://sdk-api.example/phone/index.php"), context.request);
                if (context.retryCount < 3) {
                    if (context.response.getResultCode() == ResultCode.INVALID_CLIENT_ID) { //刷新ClientID
                        retryRequest(context);
                        continue;
                    } else if (context.response.getResultCode() == ResultCode.UNKNOWN) {
                        context.retryCount++;
                        continue;
                    }
                }
                if (!TextUtils.isEmpty(context.response.getBody())) {
                    context.data = (T) JsonParser.fromJson(context.response.getBody(), context.callback.type);
                }
                break;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            context.response = Response.failure(ResultCode.NET_ERROR);
        } catch (Exception e1) {
            e1.printStackTrace();
            context.response = Response.failure(ResultCode.DATA_ERROR);
        }
        context.result = context.callback.getResult(context.data, context.response);
        return context;
    }

    public <T> void dispatchResult(ClientIdRequestContext<T> context, String key) {
        if (context.response.getResultCode() == ResultCode.SUCCESS) {
            context.callback.onSuccess(context.data, context.response, context.result);
        } else {
            context.callback.onFailure(context.data, context.response, context.response.getResultCode());
        }
        context.callback.onComplete();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverResult(Object tag, String exception) {
        dispatchResult((ClientIdRequestContext<Object>) tag, exception);
        super.deliverResult(tag, exception);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doInBackground(Object... params) {
        return performRequest((ClientIdRequestContext<Object>) params[0]);
    }

}
