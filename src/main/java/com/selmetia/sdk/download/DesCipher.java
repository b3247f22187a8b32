/*
 * Triple DES in CBC mode with PKCS7 padding. setKeyAndIv must run before encrypt or decrypt. Each
 * call builds a new Cipher from the stored key and IV.
 */
package com.selmetia.sdk.download;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <Blockquote>三重DES加密/解密工具类</Blockquote>
 */
public class DesCipher {

    private Key key;
    private IvParameterSpec iv;

    /**
     * <Blockquote>
     * Sets key and iv.
     * </Blockquote>
     */
    public void setKeyAndIv(byte[] keyBytes, byte[] ivBytes) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws if fewer are given. A DESede CBC IV
        // must be 8 bytes, or cipher init fails in encrypt and decrypt.
        DESedeKeySpec dks = new DESedeKeySpec(keyBytes);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
        key = skf.generateSecret(dks);
        iv = new IvParameterSpec(ivBytes);
    }

    /**
     * <Blockquote>
     * 加密二进制数据.
     * </Blockquote>
     */
    public byte[] encrypt(byte[] plainBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(plainBytes);
    }

    /**
     * <Blockquote>
     * 解密二进制数据.
     * </Blockquote>
     */
    public byte[] decrypt(byte[] cipherBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(cipherBytes);
    }
}
