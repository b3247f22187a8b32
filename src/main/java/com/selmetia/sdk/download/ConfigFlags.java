package com.selmetia.sdk.download;

/**
 * Bit helpers for the packet's flag byte.
 */
public class ConfigFlags {

    /** Sets bit index (0 is the lowest, 0x01) of b to value (0 or 1). */
    public static byte setBit(byte b, int index, byte value) {
        // Example: setBit(0x00, 3, 1) gives 0x08. Any value other than 1 clears the bit.
        return (byte) (value == 1 ? b | (1 << index) : b & ~(1 << index));
    }

    /** The bits of b, highest first: bits[0] is 0x80, bits[7] is 0x01. */
    public static byte[] toBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Example: 0x81 gives {1,0,0,0,0,0,0,1}.
            bits[i] = (byte) ((b >> (7 - i)) & 1);
        }
        return bits;
    }
}
