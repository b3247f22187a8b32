package com.selmetia.sdk.download;

/**
 * An offer wall request: sent to the offer wall server through RequestExecutor.
 */
public abstract class BaseRequest<T> extends BasePacket<T> {

    @Override
    public void send() {
        // Same steps as BasePacket.send, but the packet goes through RequestExecutor.
        callback.onStart();
        RequestExecutor.send(buildPacket(), callback);
    }
}
