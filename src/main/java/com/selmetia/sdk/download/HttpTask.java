/*
 * Runs request packets on a shared background worker, posting each through HttpClient2 and
 * reporting to a ResponseHandler. execute wraps the packet in a RequestContext and queues it under
 * the context's key. doInBackground runs performRequest, and onPostExecute hands the context to
 * dispatchResult. An INVALID_CLIENT_ID reply makes performRequest call retryRequest, which fetches
 * a client ID, applies the config and refreshes the packet's session before the repost. Both
 * methods share the context's retryCount. dispatchResult calls only onSuccess or onFailure and has
 * no completion callback.
 */
package com.selmetia.sdk.download;

import android.text.TextUtils;


import java.net.MalformedURLException;
import java.net.URL;

class HttpTask extends AsyncWorker {

    /**
     * All static execute calls queue on this single instance.
     */
    private static HttpTask INSTANCE = new HttpTask();

    private HttpTask() {
    }

    /**
     * 调用此方法开始请求
     */
    protected static <T> String execute(RequestPacket packet, ResponseHandler<T> handler) {
        // The key is the packet's hashCode as a string, so it identifies the work only as far as
        // hash values differ.
        RequestContext<T> context = new RequestContext<>(packet, handler);
        INSTANCE.execute(context.key, context);
        return context.key;
    }


    /**
     * 失败重试
     */
    private synchronized void retryRequest(RequestContext<?> context) {
        // Synchronized on the shared worker, so concurrent requests do not fetch client IDs in
        // parallel; a stored device ID skips the fetch.
        SdkSettings settings = SdkSettings.getInstance();
        if (settings.hasDeviceId()) { //检测到配置被设置，直接请求此个请求即可
            context.request.refreshSession();
            return;
        }
        // Stops after retryCount passes 3; performRequest has already counted one before calling
        // here.
        if (context.retryCount > 3) {
            Logger.logErrorMessage(this, "：请求ClientId错误次数超限制");
            return;
        }
        RequestPacket request = ConfigProvider.createRequestPacket();
        try {
            Response response = HttpClient2.sendRequest(new URL("https://sdk-api.example/phone/index.php"), request);
            if (response.getResultCode() == ResponseCode.SUCCESS) {
                ClientIdResponse clientIdInfo = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyConfig(clientIdInfo);
                // Refreshing the session lets the retried post in performRequest use the config
                // just applied.
                context.request.refreshSession();
            } else if (response.getResultCode() == ResponseCode.INVALID_PUBLIC_KEY) {
                // Key errors raise the counter, apply the returned key and recurse, so retryCount
                // bounds the chain.
                context.retryCount++;
                ClientIdResponse clientIdInfo = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyPublicKey(clientIdInfo);
                retryRequest(context);
            } else if (response.getResultCode() == ResponseCode.INVALID_SECRET_KEY
                || response.getResultCode() == ResponseCode.WEAK_SECRET_KEY) {
                context.retryCount++;
                ConfigRequestHandler.getInstance().initKeys(response);
                retryRequest(context);
            } else if (response.getResultCode() == ResponseCode.INVALID_PLATFORM_ID) {
                // Platform ID and package-name errors get the same handler and no retry, so the
                // original request is then reposted unchanged.
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else if (response.getResultCode() == ResponseCode.INVALID_PACKAGE_NAME) { //PlatformID与绑定的包名不同需要通知用户
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else {
                ConfigRequestHandler.getInstance().onClientIdError(response);
            }
        } catch (Exception e) {
            // Any thrown exception, including a JSON parse error, costs one attempt and retries.
            context.retryCount++;
            retryRequest(context);
        }
    }


    @SuppressWarnings("unchecked")
    public <T> RequestContext<T> performRequest(RequestContext<T> context) {
        context.handler.prepareRequest(context.request);
        try {
            while (true) {
                context.response = HttpClient2.sendRequest(new URL("https://sdk-api.example/phone/index.php"), context.request);
                // Retries happen only below 3; for example, after two INVALID_CLIENT_ID replies
                // and one UNKNOWN, the count is 3 and the next reply ends the loop.
                if (context.retryCount < 3) {
                    if (context.response.getResultCode() == ResponseCode.INVALID_CLIENT_ID) { //刷新ClientID
                        context.retryCount++;
                        retryRequest(context);
                        continue;
                    } else if (context.response.getResultCode() == ResponseCode.UNKNOWN) {
                        context.retryCount++;
                        continue;
                    }
                }
                // An empty body leaves data null, and parseResponse is still called with it.
                if (!TextUtils.isEmpty(context.response.getBody())) {
                    context.data = (T) JsonParser.fromJson(context.response.getBody(), context.handler.responseType);
                }
                break;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            context.response = Response.failure(ResponseCode.NET_ERROR);
        } catch (Exception e1) {
            e1.printStackTrace();
            context.response = Response.failure(ResponseCode.DATA_ERROR);
        }
        // Runs on every path, so the handler sees either parsed data or the failure Response set
        // in a catch.
        context.result = context.handler.parseResponse(context.data, context.response);
        return context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doInBackground(Object... params) {
        return performRequest((RequestContext<Object>) params[0]);
    }


    /**
     * Only SUCCESS reaches onSuccess; every other code, including client-side NET_ERROR or
     * DATA_ERROR, goes to onFailure.
     */
    public <T> void dispatchResult(RequestContext<T> context, String key) {
        if (context.response.getResultCode() == ResponseCode.SUCCESS) {
            ((ResponseHandler<T>) context.handler).onSuccess(context.data, context.response, context.result);
        } else {
            context.handler.onFailure(context.data, context.response, context.response.getResultCode());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(Object tag, String key) {
        // The handler runs first, then the base class's post-execute work for this key.
        dispatchResult((RequestContext<Object>) tag, key);
        super.onPostExecute(tag, key);
    }

}
