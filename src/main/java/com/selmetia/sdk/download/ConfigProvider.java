package com.selmetia.sdk.download;

/**
 * Asks the server for a client id (command 101). The body is sent unencrypted: its keys are
 * RSA-encrypted already and the server has no key of this client yet.
 */
public class ConfigProvider extends BasePacket<ClientIdResponse> {

    public static RequestPacket createRequestPacket() {
        // Flag byte 0: no encryption and no gzip for this body.
        RequestPacket packet = new RequestPacket((short) 101, (byte) 0);
        ClientIdResponse body = new ClientIdResponse();
        // Asks addCommonParams to fill in the id, package, keys and device info.
        body.hasCommonParams = true;
        packet.setRequest(body);
        return packet;
    }

    @Override
    protected RequestPacket buildPacket() {
        return createRequestPacket();
    }
}
