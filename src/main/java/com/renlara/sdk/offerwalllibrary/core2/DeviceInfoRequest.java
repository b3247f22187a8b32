/*
 * Supplies ApiTask with a Packet built from the constants 104 and 1, and sets the DeviceInfo
 * payload as its body only when it is non-null.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.DeviceInfo;

/**
 * 发送设备信息（已安装应用列表）的请求类
 */
public class DeviceInfoRequest extends ApiTask<DeviceInfo> {

    private DeviceInfo payload;

    @Override
    Packet createPacket() {
        Packet packet = new Packet((short) 104, (byte) 1);

        if (payload != null) {
            packet.setBody(payload);
        }

        return packet;
    }

}
