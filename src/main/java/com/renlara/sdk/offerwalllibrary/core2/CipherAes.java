package com.renlara.sdk.offerwalllibrary.core2;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密，密钥取原始密钥的MD5
 */
public class CipherAes {

    private SecretKeySpec key;
    private IvParameterSpec iv = new IvParameterSpec(new byte[16]);

    /**
     * The AES key is the 16-byte MD5 digest of raw, so any raw length gives AES-128. Call this
     * before encrypt or decrypt.
     */
    public void setKey(byte[] raw) throws Exception {
        key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(raw), "AES");
    }

    public byte[] encrypt(byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, data);
    }

    /**
     * A new Cipher is made on every call, so no cipher state carries over between calls.
     */
    private byte[] doFinal(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher.doFinal(data);
    }
}
