package com.renlara.sdk.offerwalllibrary.core2;

public class CipherConfig {

    /**
     * 把加密方式字节拆成8位，下标0为最高位（0x80 异或），6为0x02（RSA），5为0x04（AES），7为0x01（加密）
     */
    public static byte[] toFlags(byte cipher) {
        byte[] flags = new byte[8];
        for (int i = 7; i >= 0; i--) {
            flags[i] = (byte) (cipher & 1);
            cipher = (byte) (cipher >> 1);
        }
        return flags;
    }
}
