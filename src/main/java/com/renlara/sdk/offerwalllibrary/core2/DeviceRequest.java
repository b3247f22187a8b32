package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.EventBatch;

/**
 * 请求device请求类
 *
 */
public class DeviceRequest extends ApiTask<EventBatch> {

    private EventBatch payload;


    @Override
    Packet createPacket() {
        Packet packet = new Packet((short) 103, (byte) 1);

        if (payload != null) {
            packet.setBody(payload);
        }

        return packet;
    }


}
