package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.core.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

/**
 * 请求数据包。包头：8字节随机串、协议版本、命令号、加密方式、数据长度、32位Client ID、15字节随机串；
 * 之后是按加密方式处理后的JSON数据体。
 */
public class Packet {

    private short version = 23;
    private short command;
    private byte cipher;
    private String clientId;
    private byte[] body;

    public Packet(short command, byte cipher) {
        this.command = command;
        this.cipher = cipher;
        // 需加密的数据使用RSA加密
        if (cipher == 1) {
            // Only a cipher of exactly 1 is widened, so 1 becomes 0x03.
            this.cipher |= 0x02;
        }
        // The Client ID is captured now. Call updateClientId before resending if it may have
        // changed.
        this.clientId = SettingsStore.getInstance().getClientId();
    }

    private static byte[] randomBytes(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each byte is an ASCII letter or digit.
            bytes[i] = (byte) chars.charAt(random.nextInt(chars.length()));
        }
        return bytes;
    }

    public void setBody(Object body) {
        try {
            this.body = JsonParser.toJson(body).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用最新的Client ID
     */
    public void updateClientId() {
        this.clientId = SettingsStore.getInstance().getClientId();
    }

    public byte[] toBytes() throws Exception {
        // The body is encoded first so its length can go into the header.
        byte[] data = CryptoManager.getInstance().encodeData(cipher, body);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(bytes);
        // The header is 8+2+2+1+4+32+15 = 64 bytes with a 32-character Client ID. DataOutputStream
        // writes big-endian.
        stream.write(randomBytes(8));
        stream.writeShort(version);
        stream.writeShort(command);
        stream.writeByte(cipher);
        stream.writeInt(data == null ? 0 : data.length);
        // Written raw with no length prefix, so the ID must stay 32 bytes to keep the header
        // fixed.
        stream.write(clientId.getBytes());
        stream.write(randomBytes(15));
        if (data != null) {
            stream.write(data);
        }
        stream.close();
        return bytes.toByteArray();
    }
}
