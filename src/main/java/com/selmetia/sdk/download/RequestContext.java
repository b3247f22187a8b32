/*
 * Holds one request's state between the background phase and the result dispatch, including the
 * parsed data, the handler's result and the retry count.
 */
package com.selmetia.sdk.download;

class RequestContext<T> {
    RequestPacket request;
    T data;
    Object result;
    Response response;
    ResponseHandler<T> handler;
    String key;
    int retryCount;

    RequestContext(RequestPacket request, ResponseHandler<T> callback) {
        // The decimal hashCode of the packet becomes the worker key returned by HttpTask.execute.
        this.key = String.valueOf(request.hashCode());
        this.retryCount = 0;
        this.request = request;
        this.handler = callback;
    }
}
