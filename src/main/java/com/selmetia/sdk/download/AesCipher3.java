/*
 * AES in CBC mode with PKCS7 padding, keyed by the SHA-256 digest of caller-supplied bytes. setKey
 * must run before encrypt or decrypt. Each call builds a new Cipher but uses the instance's one
 * key and IV.
 */
package com.selmetia.sdk.download;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <Blockquote>AES加密/解密工具类</Blockquote>
 */
public class AesCipher3 {

    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private SecretKeySpec secretKey;
    private AlgorithmParameterSpec ivSpec;

    public AesCipher3() {
        // The IV is built once here and reused by every encrypt and decrypt on this instance.
        this.ivSpec = createIv();
    }

    private Cipher createCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            // On failure the exception is logged and null is returned, so the following init call
            // throws a NullPointerException out of encrypt or decrypt.
            Logger.logException(this, e, "getCipher():");
        }
        return cipher;
    }

    private AlgorithmParameterSpec createIv() {
        byte[] iv = new byte[16];
        return new IvParameterSpec(iv);
    }

    public byte[] encrypt(byte[] plainBytes) throws Exception {
        Cipher cipher = createCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        return cipher.doFinal(plainBytes);
    }

    public byte[] decrypt(byte[] cipherBytes) throws Exception {
        Cipher cipher = createCipher();
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        return cipher.doFinal(cipherBytes);
    }

    public void setKey(byte[] keyBytes) throws Exception {
        MessageDigest shaDigest = MessageDigest.getInstance("SHA-256");
        shaDigest.update(keyBytes);
        byte[] digestBytes = shaDigest.digest();
        // SHA-256 always yields 32 bytes, so the copy takes the whole digest and the key is
        // AES-256 whatever the input length.
        byte[] finalKeyBytes = new byte[32];
        System.arraycopy(digestBytes, 0, finalKeyBytes, 0, finalKeyBytes.length);
        secretKey = new SecretKeySpec(finalKeyBytes, "AES");
    }
}
