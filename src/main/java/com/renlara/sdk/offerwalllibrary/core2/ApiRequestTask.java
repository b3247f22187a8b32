/*
 * Runs API packets in the background on one shared instance. send wraps a packet and its callback
 * in a RequestState and executes it under a tag, and doInBackground hands that state to
 * performRequest. performRequest posts the packet, resends it while retries are allowed, parses
 * the data and lets the callback build a result. deliverResult then routes the state to onSuccess
 * or onError. retryWithClientId obtains or refreshes client credentials between attempts.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import android.text.TextUtils;

import com.renlara.sdk.offerwalllibrary.core.ApiResponseHandler;
import com.renlara.sdk.offerwalllibrary.model.RequestClient;

import java.net.MalformedURLException;
import java.net.URL;

class ApiRequestTask extends AsyncTaskBase {
    private static ApiRequestTask instance = new ApiRequestTask();

    private ApiRequestTask() {
    }

    /**
     * Returns the tag the state was executed under, which is the packet's hashCode as a string.
     */
    protected static <T> String send(Packet packet, ResultCallback<T> callback) {
        RequestState<T> requestState = new RequestState<T>(packet, callback);
        instance.execute(requestState.tag, requestState);
        return requestState.tag;
    }

    private synchronized void retryWithClientId(RequestState<?> requestState) {

        // With a client id already stored, the packet is only restamped and the counter raised,
        // and the server is not contacted.
        if (SettingsStore.getInstance().hasClientId()) {
            requestState.packet.updateClientId();
            requestState.retryCount++;
            return;
        }

        // Each recursive retry below raises retryCount, so this bound ends the recursion. Entering
        // with 2, failures at 2 and 3 raise it to 4, and the next call logs and returns.
        if (requestState.retryCount > 3) {
            Logger.logError(this, "：请求ClientId错误次数超限制~");
            return;
        }
        Packet packet = ClientInitRequest.buildInitPacket();
        Response response;
        try {
            response = HttpTransport.post(new URL("http://dev.sdk-host.example/phone/index.php"), packet);
            // On success the client info is saved and the packet restamped; retryCount is not
            // raised on this path.
            if (response.getResultCode() == ResultCode.SUCCESS) {
                // 保存CLIENT信息,并将缓存中旧的数据包相应的clientid更新为新的
                RequestClient requestClient = JsonParser.fromJson(response.getData(), RequestClient.class);
                ApiResponseHandler.getInstance().saveConfig(requestClient);
                requestState.packet.updateClientId();
            } else  if(response.getResultCode() == ResultCode.INVALID_PUBLIC_KEY) {
                // 公钥无效重试
                requestState.retryCount++;
                RequestClient requestClient = JsonParser.fromJson(response.getData(), RequestClient.class);
                ApiResponseHandler.getInstance().saveClientId(requestClient);
                retryWithClientId(requestState);
            } else if (response.getResultCode() == ResultCode.INVALID_SECRET_KEY || response.getResultCode() == ResultCode.WEAK_SECRET_KEY) {

                // 密钥无效重试，更新密钥
                requestState.retryCount++;

                ApiResponseHandler.getInstance().updateSecretKey(response);
                retryWithClientId(requestState);
            } else if (response.getResultCode() == ResultCode.INVALID_PLATFORM_ID) {//不允许接入
                // Platform-id and package-name rejections both go to onPlatformIdError without a
                // retry.
                ApiResponseHandler.getInstance().onPlatformIdError(response);
            } else if (response.getResultCode() == ResultCode.INVALID_PACKAGE_NAME) {//包名不匹配
                ApiResponseHandler.getInstance().onPlatformIdError(response);
            } else {
                ApiResponseHandler.getInstance().onClientIdError(response);
            }
        } catch (Exception e) {
            // An exception from the post or from parsing counts as one failed attempt and is
            // retried.
            requestState.retryCount++;
            retryWithClientId(requestState);
        }
    }

    public <T> RequestState<T> performRequest(RequestState<T> requestState) {

        requestState.callback.prepareRequest(requestState.packet);

        try {
            // The packet is resent only for INVALID_CLIENT_ID or UNKNOWN, and only while
            // retryCount is below 3. For example, three UNKNOWN replies take the count from 0 to
            // 3, and the reply to the fourth post is kept whatever it is.
            do {
                requestState.response = HttpTransport.post(new URL("http://dev.sdk-host.example/phone/index.php"), requestState.packet);
                if (requestState.retryCount < 3) {
                    if (requestState.response.getResultCode() == ResultCode.INVALID_CLIENT_ID) {
                        retryWithClientId(requestState);
                    } else if (requestState.response.getResultCode() == ResultCode.UNKNOWN) {
                        requestState.retryCount++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } while (true);

            // The body is parsed only when non-empty; otherwise data stays null and is still
            // handed to the callback.
            if (!TextUtils.isEmpty(requestState.response.getData())) {
                requestState.data = JsonParser.fromJson(requestState.response.getData(), requestState.callback.responseType);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            requestState.response = Response.fromResultCode(ResultCode.NET_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            requestState.response = Response.fromResultCode(ResultCode.DATA_ERROR);
        }

        // buildResult runs after failures too, receiving the substituted error response.
        requestState.result = requestState.callback.buildResult(requestState.data, requestState.response);
        return requestState;
    }

    /**
     * Only SUCCESS reaches onSuccess; every other code, including the local NET_ERROR and
     * DATA_ERROR, reaches onError.
     */
    public <T> void notifyCallback(RequestState<T> requestState, String action) {

        if (requestState.response.getResultCode() == ResultCode.SUCCESS) {
            requestState.callback.onSuccess(requestState.data, requestState.response,
                    requestState.result);
        } else {
            requestState.callback.onError(requestState.data, requestState.response, requestState.response.getResultCode());
        }
    }

    @Override
    public Object doInBackground(Object... params) {

        RequestState<?> requestState = (RequestState<?>) params[0];
        return performRequest(requestState);
    }

    @Override
    public void deliverResult(Object requestState, String action) {
        this.notifyCallback((RequestState<?>) requestState, action);
        super.deliverResult(requestState, action);
    }
}
