package com.selmetia.sdk.download;

/**
 * Builds one request packet of the smart banner and sends it to its server through HttpTask; the
 * callback hears the result on the main thread.
 */
public abstract class SmartBannerPacket<T> extends BasePacket<T> {

    @Override
    public void send() {
        // The packet is built at send time, so every send gets a fresh one.
        HttpTask.execute(buildPacket(), callback);
    }
}
