package com.selmetia.sdk.download;

public class DeviceInfoPacket extends BasePacket2<DeviceInfo2> {
    private DeviceInfo2 deviceInfo;

    @Override
    Packet buildPacket() {
        Packet packet = new Packet((short) 103, (byte) 1);
        if (null != deviceInfo) {
            packet.setBody(deviceInfo);
        }
        return packet;
    }
}
