/*
 * Runs one request packet on a background worker, posts it to the SDK API endpoint and hands the
 * outcome to a ResponseHandler. execute wraps packet and handler in a RequestState and queues it
 * on the single shared instance under its requestId. doInBackground then runs performRequest, and
 * onPostExecute passes the finished state to dispatchResult. When the server reports an invalid
 * client ID, performRequest calls retryRequest to fetch one and refresh the packet's session
 * before posting again. Both methods raise the same retryCount on the state.
 */
package com.selmetia.sdk.download;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ClientIdTask extends AsyncWorker {

    /**
     * Every static execute call queues on this one worker instance.
     */
    private static ClientIdTask INSTANCE = new ClientIdTask();

    private ClientIdTask() {
    }

    /**
     * Returns the requestId that the work is keyed on, so the caller can match it to the finished
     * request.
     */
    protected static <T> String execute(RequestPacket request, ResponseHandler<T> callback) {
        RequestState<T> context = new RequestState<>(request, callback);
        INSTANCE.execute(context.requestId, context);
        return context.requestId;
    }


    /**
     * 失败重试
     */
    private synchronized void retryRequest(RequestState<?> context) {
        // Synchronized on the shared worker, so only one client-ID fetch runs at a time; if a
        // device ID is already stored, the session is just refreshed and no fetch is made.
        SdkSettings settings = SdkSettings.getInstance();
        if (settings.hasDeviceId()) {
            context.request.refreshSession();
            return;
        }
        // Gives up only once retryCount exceeds 3; performRequest has already counted one retry
        // before calling here.
        if (context.retryCount > 3) {
            Logger.logWarning(this, "：请求ClientId错误次数超限制");
            return;
        }
        RequestPacket request = ConfigProvider.createRequestPacket();
        try {
            Response response = HttpClient.post(new URL("https://sdk-api.example/phone/index.php"), request);
            if (response.getResultCode() == ResponseCode.SUCCESS) {
                ClientIdResponse clientIdResponse = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyConfig(clientIdResponse);
                // The applied config takes effect when the session is refreshed, so the repost in
                // performRequest carries it.
                context.request.refreshSession();
            } else if (response.getResultCode() == ResponseCode.INVALID_PUBLIC_KEY) {
                // Each key error raises the counter before recursing, so the check above ends the
                // recursion after a few failed attempts.
                context.retryCount++;
                ClientIdResponse clientIdResponse = JsonParser.fromJson(response.getBody(), ClientIdResponse.class);
                ConfigRequestHandler.getInstance().applyPublicKey(clientIdResponse);
                retryRequest(context);
            } else if (response.getResultCode() == ResponseCode.INVALID_SECRET_KEY
                || response.getResultCode() == ResponseCode.WEAK_SECRET_KEY) {
                context.retryCount++;
                ConfigRequestHandler.getInstance().initKeys(response);
                retryRequest(context);
            } else if (response.getResultCode() == ResponseCode.INVALID_PLATFORM_ID) {
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else if (response.getResultCode() == ResponseCode.INVALID_PACKAGE_NAME) { //PlatformID与绑定的包名不同需要通知用户
                ConfigRequestHandler.getInstance().onPlatformError(response);
            } else {
                ConfigRequestHandler.getInstance().onClientIdError(response);
            }
        } catch (Exception e) {
            // Any exception, including a body that fails to parse, counts as one more attempt.
            context.retryCount++;
            retryRequest(context);
        }
    }


    @SuppressWarnings("unchecked")
    public <T> RequestState<T> performRequest(RequestState<T> context) {
        context.callback.prepareRequest(context.request);
        try {
            // Reposts on INVALID_CLIENT_ID or UNKNOWN while retryCount is below 3. For example,
            // three UNKNOWN replies raise it to 3, and the fourth reply is accepted whatever its
            // code.
            while (true) {
                context.response = HttpClient.post(new URL("https://sdk-api.example/phone/index.php"), context.request);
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
                // An empty body leaves data null, but parseResponse still runs below.
                if (!TextUtils.isEmpty(context.response.getBody())) {
                    context.data = (T) JsonParser.fromJson(context.response.getBody(), context.callback.responseType);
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
        // Runs on every path, including after a caught exception, when data may still be null.
        context.result = context.callback.parseResponse(context.data, context.response);
        return context;
    }

    /**
     * onSuccess is chosen only for SUCCESS, and every other code goes to onFailure; onComplete
     * follows in both cases.
     */
    public <T> void dispatchResult(RequestState<T> context, String key) {
        if (context.response.getResultCode() == ResponseCode.SUCCESS) {
            context.callback.onSuccess(context.data, context.response, context.result);
        } else {
            context.callback.onFailure(context.data, context.response, context.response.getResultCode());
        }
        context.callback.onComplete();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(Object tag, String exception) {
        // The handler is called before the base class finishes its own post-execute work for this
        // key.
        dispatchResult((RequestState<Object>) tag, exception);
        super.onPostExecute(tag, exception);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doInBackground(Object... params) {
        return performRequest((RequestState<Object>) params[0]);
    }

}
