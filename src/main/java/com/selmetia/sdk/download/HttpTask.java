package com.selmetia.sdk.download;

import android.text.TextUtils;

import com.selmetia.sdk.smartbanner.core.ClientConfigHandler;

import java.net.MalformedURLException;
import java.net.URL;

class HttpTask extends BaseAsyncTask {

    private static HttpTask INSTANCE = new HttpTask();

    private HttpTask() {
    }

    /**
     * 调用此方法开始请求
     */
    protected static <T> String execute(Packet packet, ResponseHandler2<T> handler) {
        RequestContext<T> context = new RequestContext<>(packet, handler);
        INSTANCE.run(context.key, context);
        return context.key;
    }


    /**
     * 失败重试
     */
    private synchronized void retryRequest(RequestContext<?> context) {
        SdkSettings settings = SdkSettings.getInstance();
        if (settings.isReady()) { //检测到配置被设置，直接请求此个请求即可
            context.request.refreshSession();
            return;
        }
        if (context.retryCount > 3) {
            ErrorReporter.report(this, "：请求ClientId错误次数超限制");
            return;
        }
        Packet request = PacketFactory.createPacket();
        try {
            Response3 response = HttpClient2.sendRequest(new URL("http://sdk-api.example/phone/index.php"), request);
            if (response.getResultCode() == ErrorCode.SUCCESS) {
                ClientIdInfo clientIdInfo = JsonMapper2.fromJson(response.getBody(), ClientIdInfo.class);
                ClientConfigHandler.getInstance().applyConfig(clientIdInfo);
                context.request.refreshSession();
            } else if (response.getResultCode() == ErrorCode.INVALID_PUBLIC_KEY) {
                context.retryCount++;
                ClientIdInfo clientIdInfo = JsonMapper2.fromJson(response.getBody(), ClientIdInfo.class);
                ClientConfigHandler.getInstance().saveAccount(clientIdInfo);
                retryRequest(context);
            } else if (response.getResultCode() == ErrorCode.INVALID_SECRET_KEY
                || response.getResultCode() == ErrorCode.WEAK_SECRET_KEY) {
                context.retryCount++;
                ClientConfigHandler.getInstance().onAuthFailed(response);
                retryRequest(context);
            } else if (response.getResultCode() == ErrorCode.INVALID_PLATFORM_ID) {
                ClientConfigHandler.getInstance().onPlatformIdError(response);
            } else if (response.getResultCode() == ErrorCode.INVALID_PACKAGE_NAME) { //PlatformID与绑定的包名不同需要通知用户
                ClientConfigHandler.getInstance().onPlatformIdError(response);
            } else {
                ClientConfigHandler.getInstance().onClientIdError(response);
            }
        } catch (Exception e) {
            context.retryCount++;
            retryRequest(context);
        }
    }


    @SuppressWarnings("unchecked")
    public <T> RequestContext<T> performRequest(RequestContext<T> context) {
        context.handler.onBeforeRequest(context.request);
        try {
            while (true) {
                context.response = HttpClient2.sendRequest(new URL("http://sdk-api.example/phone/index.php"), context.request);
                if (context.retryCount < 3) {
                    if (context.response.getResultCode() == ErrorCode.INVALID_CLIENT_ID) { //刷新ClientID
                        retryRequest(context);
                        continue;
                    } else if (context.response.getResultCode() == ErrorCode.UNKNOWN) {
                        context.retryCount++;
                        continue;
                    }
                }
                if (!TextUtils.isEmpty(context.response.getBody())) {
                    context.data = (T) JsonMapper2.fromJson(context.response.getBody(), context.handler.type);
                }
                break;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            context.response = Response3.failure(ErrorCode.NET_ERROR);
        } catch (Exception e1) {
            e1.printStackTrace();
            context.response = Response3.failure(ErrorCode.DATA_ERROR);
        }
        context.result = context.handler.getResult(context.data, context.response);
        return context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doInBackground(Object... params) {
        return performRequest((RequestContext<Object>) params[0]);
    }


    public <T> void dispatchResult(RequestContext<T> context, String key) {
        if (context.response.getResultCode() == ErrorCode.SUCCESS) {
            ((ResponseHandler2<T>) context.handler).onSuccess(context.data, context.response, context.result);
        } else {
            context.handler.onFailure(context.data, context.response, context.response.getResultCode());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverResult(Object tag, String key) {
        dispatchResult((RequestContext<Object>) tag, key);
        super.deliverResult(tag, key);
    }

}
