/*
 * Encrypts bytes with an RSA public key built from hex-encoded modulus and exponent strings. It
 * uses PKCS#1 v1.5 padding and encrypts the input in fixed-size chunks, concatenating the
 * ciphertext blocks.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    private static PublicKey buildPublicKey(String modulus, String exponent) throws Exception {
        // Both numbers are parsed as base-16 text, and a non-hex string throws
        // NumberFormatException.
        BigInteger m = new BigInteger(modulus, 16); // modulus
        BigInteger e = new BigInteger(exponent, 16);  // public exponent
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(m, e);

        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    //加密
    public static byte[] encrypt(byte[] data,String modulus, String exponent) throws Exception {
        PublicKey key = buildPublicKey(modulus, exponent);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] stringBytes = data;
        int inputLen = stringBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 53) {
                cache = cipher.doFinal(stringBytes, offSet, 53);
            } else {
                cache = cipher.doFinal(stringBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count rather than incremented, giving 0, 53,
            // 106 and so on.
            offSet = i * 53;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }
}
