/*
 * Supplies ApiTask with a Packet built from the constants 103 and 1, and sets the EventBatch
 * payload as its body only when it is non-null.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.EventBatch;

/**
 * 上报事件的请求类
 *
 */
public class EventReportRequest extends ApiTask<EventBatch> {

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
