/*
 * Builds the packet with 104 and 1, and attaches clientInfo as its request body only when it is
 * set.
 */
package com.selmetia.sdk.download;

public class ClientInfoPacket extends SmartBannerPacket<AppInfo> {
    private AppInfo clientInfo;

    @Override
    protected RequestPacket buildPacket() {
        RequestPacket packet = new RequestPacket((short) 104, (byte) 1);
        if (null != clientInfo) {
            packet.setRequest(clientInfo);
        }
        return packet;
    }
}
