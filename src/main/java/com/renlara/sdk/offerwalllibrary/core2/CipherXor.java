package com.renlara.sdk.offerwalllibrary.core2;

/**
 * 异或编码：每个字节与前一个原始字节异或，首字节不变
 */
public class CipherXor {

    /**
     * Example: {1,3,7} encodes to {1,2,4}. decode reverses this by XOR with the previous decoded
     * byte.
     */
    public static byte[] encode(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (i == 0 ? data[i] : data[i] ^ data[i - 1]);
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (i == 0 ? data[i] : data[i] ^ out[i - 1]);
        }
        return out;
    }
}
