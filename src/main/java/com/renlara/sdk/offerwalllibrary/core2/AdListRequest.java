/*
 * Supplies ApiTask with a Packet built from the constants 105 and 1, whose body is a freshly
 * constructed AdListQuery with nothing filled in.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.model.AdListQuery;

public class AdListRequest extends ApiTask<AdListQuery> {

    @Override
    Packet createPacket() {
        Packet packet = new Packet((short) 105, (byte) 1);
        packet.setBody(new AdListQuery());
        return packet;
    }
}
