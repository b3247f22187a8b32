package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.DeviceInfo;

/**
 * 请求Client请求类
 */
public class ClientRequest extends ApiTask<DeviceInfo> {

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
