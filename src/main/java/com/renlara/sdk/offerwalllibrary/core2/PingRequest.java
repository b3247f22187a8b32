package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.Ping;

public class PingRequest extends ApiTask<Ping> {

    @Override
    Packet createPacket() {
        Packet packet = new Packet((short) 105, (byte) 1);
        Ping body = new Ping();
        packet.setBody(body);
        return packet;
    }
}
