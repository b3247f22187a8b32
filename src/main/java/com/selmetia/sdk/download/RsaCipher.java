/*
 * RSA public-key encryption with PKCS#1 v1.5 padding, using a key built from a hexadecimal modulus
 * and exponent. encrypt splits the input into 53-byte chunks, encrypts each with doFinal and
 * concatenates the output blocks.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * <Blockquote>RSA加密/解密</Blockquote>
 */
public class RsaCipher {
    public static byte[] encrypt(byte[] plainBytes, String publicKeyHex, String exponentHex) throws Exception {
        PublicKey publicKey = buildPublicKey(publicKeyHex, exponentHex);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int srcLen = plainBytes.length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int loopTimes = 0;
        // PKCS#1 v1.5 allows at most the modulus length minus 11 bytes per block, so 53 fits any
        // modulus of 64 bytes or more. For 120 input bytes the chunks start at 0, 53 and 106, the
        // last holding 14 bytes, giving three blocks. Empty input skips the loop and returns an
        // empty array.
        while ((srcLen - 53 * loopTimes) > 0) {
            byte[] bufBytes;
            if ((srcLen - 53 * loopTimes) > 53) {
                bufBytes = cipher.doFinal(plainBytes, 53 * loopTimes, 53);
            } else {
                bufBytes = cipher.doFinal(plainBytes, 53 * loopTimes, srcLen - 53 * loopTimes);
            }
            bos.write(bufBytes, 0, bufBytes.length);
            loopTimes++;
        }
        byte[] mergedBytes = bos.toByteArray();
        bos.close();
        return mergedBytes;
    }

    private static PublicKey buildPublicKey(String publicKeyHex, String exponentHex) throws Exception {
        // Both strings are parsed in base 16, so any non-hex character throws a
        // NumberFormatException.
        BigInteger modulus = new BigInteger(publicKeyHex, 16);
        BigInteger pubExp = new BigInteger(exponentHex, 16);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, pubExp);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
