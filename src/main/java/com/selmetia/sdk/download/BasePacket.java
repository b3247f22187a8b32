package com.selmetia.sdk.download;

/**
 * Builds one request packet and sends it to the custom ad server through ClientIdTask; the
 * callback hears the result on the main thread.
 */
public abstract class BasePacket<T> {
    ResponseHandler<T> callback;

    public void setCallback(ResponseHandler<T> callback) {
        this.callback = callback;
    }

    protected abstract RequestPacket buildPacket();

    /**
     * setCallback must come first; onStart is heard before the packet is even built.
     */
    public void send() {
        callback.onStart();
        ClientIdTask.execute(buildPacket(), callback);
    }
}
