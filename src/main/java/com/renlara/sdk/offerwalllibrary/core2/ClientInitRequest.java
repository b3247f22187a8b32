/*
 * Builds a Packet from the constants 101 and 0 with a freshly init()-ed RequestClient as its body;
 * ApiRequestTask reuses this static builder whenever it must obtain a client id.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.RequestClient;

public class ClientInitRequest extends ApiTask<RequestClient> {
    static Packet buildInitPacket() {
        Packet packet = new Packet((short) 101, (byte) 0);
        RequestClient requestClient = new RequestClient();
        requestClient.init();
        packet.setBody(requestClient);
        return packet;
    }

    @Override
    Packet createPacket() {
        return buildInitPacket();
    }

}
