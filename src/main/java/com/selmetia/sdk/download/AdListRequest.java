package com.selmetia.sdk.download;

/**
 * Asks for a page of ads of one type (command 102); the reply is an AdListResponse.
 */
public class AdListRequest extends BasePacket<AdListResponse> {
    private int adType;
    private int count;

    public AdListRequest(int adType, int count) {
        this.adType = adType;
        this.count = count;
    }

    @Override
    protected RequestPacket buildPacket() {
        // Command 102 with flag byte 1. The offset is always 0, so only the first page of count
        // ads is asked for.
        RequestPacket packet = new RequestPacket((short) 102, (byte) 1);
        AdListResponse body = new AdListResponse();
        body.adType = adType;
        body.offset = 0;
        body.count = count;
        packet.setRequest(body);
        return packet;
    }
}
