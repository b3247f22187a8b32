/*
 * A mutable holder passed from send through performRequest to notifyCallback, carrying the packet,
 * callback, response, parsed data, built result, retry count and tag.
 */
package com.renlara.sdk.offerwalllibrary.core2;

class RequestState<T> {
    Packet packet;
    ResultCallback<T> callback;
    Response response;
    T data;
    Object result;
    int retryCount;
    String tag;

    RequestState(Packet packet, ResultCallback<T> callback) {
        this.tag = String.valueOf(packet.hashCode());
        this.retryCount = 0;
        this.packet = packet;
        this.callback = callback;
    }
}
