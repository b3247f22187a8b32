package com.selmetia.sdk.download;

import android.text.TextUtils;

import java.net.URL;

/**
 * The popup's request for a page of ads (command 102). It is posted through NetClient on a worker
 * thread with the popup's own client id (AdManager); the callback hears the reply on the main
 * thread. A reply asking for a client id (code 2) gets one first, and the page is asked again, at
 * most 3 times.
 */
public class PageRequestTask {
    /**
     * Shared by all tasks. post runs in doInBackground, and onPostExecute receives the same task
     * back to dispatch.
     */
    private static final AsyncWorker WORKER = new AsyncWorker() {
        @Override
        public Object doInBackground(Object... params) {
            return ((PageRequestTask) params[0]).post();
        }

        @Override
        public void onPostExecute(Object result, String key) {
            ((PageRequestTask) result).dispatchResult();
        }
    };
    private int adType;
    private int count;
    private ResponseHandler<AdListResponse> callback;
    private Response response;
    private AdListResponse data;
    private Object result;

    public PageRequestTask(int adType, int count) {
        this.adType = adType;
        this.count = count;
    }

    public void setCallback(ResponseHandler<AdListResponse> callback) {
        this.callback = callback;
    }

    public void execute() {
        callback.onStart();
        WORKER.execute(String.valueOf(hashCode()), this);
    }

    private PageRequestTask post() {
        RequestPacket packet = new AdListRequest(adType, count).buildPacket();
        // Called on the worker thread, before the first post.
        callback.prepareRequest(packet);
        try {
            URL url = new URL("https://sdk-api.example/phone/index.php");
            // At most four posts: the first, then one after each of three client id fetches. The
            // fourth reply is kept whatever its code.
            for (int i = 0; ; i++) {
                // Set again on each pass because fetchClientId may have stored a new device id.
                packet.setSessionId(AdManager.getInstance().getDeviceId());
                response = NetClient.post(url, packet);
                if (i == 3 || response.getResultCode() != ResponseCode.INVALID_CLIENT_ID) {
                    break;
                }
                fetchClientId(url);
            }
            // An empty body leaves data null, and the callbacks get null.
            if (!TextUtils.isEmpty(response.getBody())) {
                data = JsonParser.fromJson(response.getBody(), AdListResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including bad JSON, becomes DATA_ERROR, so dispatchResult always has
            // a response.
            response = Response.failure(ResponseCode.DATA_ERROR);
        }
        // Runs on the worker thread. Its return value is what onSuccess gets as result.
        result = callback.parseResponse(data, response);
        return this;
    }

    /**
     * Command 101 with the popup's keys and device; the reply's client id and settings are kept in
     * AdManager.
     */
    private static synchronized void fetchClientId(URL url) {
        // Synchronized on the class, so parallel tasks send one 101 request. Later callers return
        // once the id is valid.
        AdManager manager = AdManager.getInstance();
        if (manager.isDeviceIdValid()) {
            return;
        }
        RequestPacket packet = new RequestPacket((short) 101, (byte) 0);
        packet.setSessionId(manager.getDeviceId());
        ClientIdResponse body = new ClientIdResponse();
        body.selmetiaId = manager.getUserId();
        body.packageName = manager.getPackageName();
        body.keyPairs = manager.getKeyPairs();
        body.info = manager.getDatabase();
        packet.setRequest(body);
        Response reply = NetClient.post(url, packet);
        // On any other code nothing is stored, and the page is asked again with the old id.
        if (reply.getResultCode() == ResponseCode.SUCCESS) {
            ClientIdResponse config = JsonParser.fromJson(reply.getBody(), ClientIdResponse.class);
            manager.setDeviceId(config.deviceId);
            manager.setSettings(config.config);
        }
    }

    private void dispatchResult() {
        if (response.getResultCode() == ResponseCode.SUCCESS) {
            callback.onSuccess(data, response, result);
        } else {
            callback.onFailure(data, response, response.getResultCode());
        }
        callback.onComplete();
    }
}
