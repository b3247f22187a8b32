/*
 * Wraps AES in CBC mode with PKCS7 padding behind a key-setting step and two one-shot byte-array
 * operations. setKey must run before encrypt or decrypt, since both use the stored secretKey. A
 * fresh Cipher is made per call, while the IV object is built once per instance and shared by both
 * directions.
 */
package com.selmetia.sdk.download;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private SecretKeySpec secretKey;
    /**
     * Sixteen bytes matches the AES block size, which CBC requires of its IV.
     */
    private AlgorithmParameterSpec ivSpec = createZeroIv();

    /**
     * If the provider cannot supply the transformation, the exception is logged and null is
     * returned to the caller.
     */
    private Cipher createCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            Logger.logException(getClass().getSimpleName(), e, "getCipher():");
        }
        return cipher;
    }

    private AlgorithmParameterSpec createZeroIv() {
        byte[] dataBytes = new byte[16];
        return new IvParameterSpec(dataBytes);
    }

    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = createCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = createCipher();
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * Any key length is accepted: SHA-256 always yields 32 bytes, so the AES key is 256 bits
     * whatever the input size.
     */
    public void setKey(byte[] key) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(key);
        // use only first 256 bit (32 bytes) of the hash for key
        byte[] hash = new byte[32];
        System.arraycopy(sha.digest(), 0, hash, 0, hash.length);
        secretKey = new SecretKeySpec(hash, "AES");
    }
}
