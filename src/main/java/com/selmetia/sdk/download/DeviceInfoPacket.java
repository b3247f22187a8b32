/*
 * Builds the packet with 103 and 1, and attaches the deviceInfo batch as its request body only
 * when it is set.
 */
package com.selmetia.sdk.download;

public class DeviceInfoPacket extends SmartBannerPacket<EventBatch> {
    private EventBatch deviceInfo;

    @Override
    protected RequestPacket buildPacket() {
        RequestPacket packet = new RequestPacket((short) 103, (byte) 1);
        if (null != deviceInfo) {
            packet.setRequest(deviceInfo);
        }
        return packet;
    }
}
