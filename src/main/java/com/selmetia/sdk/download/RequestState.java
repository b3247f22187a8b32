/*
 * Mutable record carried from send through doRequest to notifyCallback; its id is the packet's
 * hashCode as text, and its retry count starts at zero.
 */
package com.selmetia.sdk.download;

class RequestState<T> {

	String requestId;
	RequestPacket request;
	ResponseHandler<T> callback;
	Response response;
	T data;
	Object result;
	int retryCount;

	RequestState(RequestPacket request, ResponseHandler<T> callback) {
		this.requestId = String.valueOf(request.hashCode());
		this.retryCount = 0;
		this.request = request;
		this.callback = callback;
	}
}
