package com.selmetia.sdk.download;

class RequestContext<T> {
    Packet request;
    T data;
    Object result;
    Response3 response;
    ResponseHandler2<T> handler;
    String key;
    int retryCount;

    RequestContext(Packet request, ResponseHandler2<T> callback) {
        this.key = String.valueOf(request.hashCode());
        this.retryCount = 0;
        this.request = request;
        this.handler = callback;
    }
}
