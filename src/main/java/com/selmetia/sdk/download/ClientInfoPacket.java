package com.selmetia.sdk.download;

public class ClientInfoPacket extends BasePacket2<ClientInfo> {
    private ClientInfo clientInfo;

    @Override
    Packet buildPacket() {
        Packet packet = new Packet((short) 104, (byte) 1);
        if (null != clientInfo) {
            packet.setBody(clientInfo);
        }
        return packet;
    }
}
