/*
 * Triple-DES in CBC mode with PKCS7 padding, using a key and IV fixed by init. Each encrypt or
 * decrypt builds its own Cipher, so calls share only the key and IV.
 */
package com.selmetia.sdk.download;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEdeCipher {
    private IvParameterSpec iv;
    private Key key;

    /**
     * Must be called before encrypt or decrypt. DESedeKeySpec reads the first 24 key bytes and
     * throws if fewer are given. The IV should match the 8-byte DESede block.
     */
    public void init(byte[] key, byte[] iv) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(key);
        this.key = SecretKeyFactory.getInstance("DESede").generateSecret(keySpec);
        this.iv = new IvParameterSpec(iv);
    }

    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

}
