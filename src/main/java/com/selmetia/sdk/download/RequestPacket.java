/*
 * Builds one binary request made of a header and the encoded JSON body. The header holds a random
 * nonce, the version, the command code, type flags, the body length, the session id and a random
 * token. The constructor picks the flags, and setRequest serialises the body and may change the
 * compression bit. encode must come last because it encodes the body before writing the header
 * that records its length.
 */
package com.selmetia.sdk.download;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import org.apache.http.util.ByteArrayBuffer;

public class RequestPacket {

    private byte encryptType;
    short commandCode;
    private String sessionId;
    /**
     * Sent as a 2-byte value in every header.
     */
    private short version = 23;
    private byte[] nonce;
    private byte[] token;
    private byte[] body;
    private int bodyLength;

    boolean compressEnabled = true;

    public RequestPacket(short commandCode, byte encryptType) {
        this.commandCode = commandCode;
        this.encryptType = encryptType;

        this.sessionId = SdkSettings.getInstance().getDeviceId();

        // 存储未加密的随机字符串
        nonce = RandomStrings.randomString(8, true).getBytes();

        // Random characters written at the end of the header.
        this.token = RandomStrings.randomString(15, true).getBytes();

        // compressEnabled is already true here, so bit 7 is set by default until setRequest says
        // otherwise.
        applyEncryption();

    }

    private byte[] encodeHeader() {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(byteStream);
        try {
            stream.write(this.nonce);
            stream.writeShort(this.version);
            stream.writeShort(this.commandCode);
            stream.writeByte(this.encryptType);
            stream.writeInt(this.bodyLength);
            stream.write(this.sessionId.getBytes());
            stream.write(this.token);

            stream.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return byteStream.toByteArray();
    }

    private void applyEncryption() {
        switch (this.encryptType) {
            case 1:
                // Any int modulo 1 is 0, so key is always 1 and type 1 also gets position 1 set.
                int key = new Random().nextInt(100) % 1 + 1;
                this.encryptType = ConfigFlags.setBit(this.encryptType, key, (byte) 1);
                break;
            default:
                break;
        }

        if (this.compressEnabled) {
            this.encryptType = ConfigFlags.setBit(this.encryptType, 7, (byte) 1);
        }
    }

    public void setRequest(BaseResponse body) {
        if (body != null) {
            try {
                if (body.hasCommonParams) {
                    body.addCommonParams();
                }

                compressEnabled = body.compressible;
                // The body's compressible flag decides bit 7, overriding the default set in the
                // constructor.
                this.encryptType = ConfigFlags.setBit(this.encryptType, 7, (byte) (compressEnabled ? 1 : 0));

                String content = JsonParser.toJson(body);
                // An empty JSON string leaves any earlier body in place, or null if none was set.
                if (!TextUtils.isEmpty(content)) {
                    this.body = content.getBytes();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public byte[] encode() {
        byte[] headerBytes = null;
        byte[] body = null;
        byte[] packetData = null;

        try {
            body = CryptoManager.getInstance().encode(this.encryptType, this.body);
            // The length must be known before encodeHeader runs, since the header writes it.
            this.bodyLength = body == null ? 0 : body.length;

            headerBytes = this.encodeHeader();
            // The header holds the nonce and token bytes, 9 fixed bytes and the session id bytes.
            // With 8- and 15-byte strings and a 16-byte id, that is 48 bytes.
            int length = headerBytes == null ? 0 : headerBytes.length;
            length += body == null ? 0 : body.length;

            ByteArrayBuffer buffer = new ByteArrayBuffer(length);
            buffer.append(headerBytes, 0, headerBytes.length);
            if (body != null) {
                buffer.append(body, 0, body.length);
            }

            packetData = buffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packetData;
    }

    public void refreshSession() {
        this.sessionId = SdkSettings.getInstance().getDeviceId();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
