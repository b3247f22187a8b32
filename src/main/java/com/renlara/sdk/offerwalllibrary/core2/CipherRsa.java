package com.renlara.sdk.offerwalllibrary.core2;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器的RSA公钥分段加解密
 */
public class CipherRsa {

    private RSAPublicKey key;

    /**
     * @param exponent 公钥指数（十六进制）
     * @param modulus 模数（十六进制）
     */
    public void setKey(byte[] exponent, byte[] modulus) throws Exception {
        // Both values are hex text. Note the order: the spec takes the modulus first and the
        // exponent second.
        key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(new String(modulus), 16), new BigInteger(new String(exponent), 16)));
    }

    public byte[] encrypt(byte[] data) throws Exception {
        // PKCS#1 padding uses 11 bytes per block, so each plaintext chunk is at most 117 bytes for
        // a 1024-bit key (128 - 11).
        return doFinal(Cipher.ENCRYPT_MODE, data, key.getModulus().bitLength() / 8 - 11);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        // Each ciphertext chunk is exactly the modulus length, 128 bytes for 1024 bits, so the
        // input length must be a multiple of it.
        return doFinal(Cipher.DECRYPT_MODE, data, (key.getModulus().bitLength() + 7) / 8);
    }

    private byte[] doFinal(int mode, byte[] data, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Chunks are joined with no separator. Empty input gives empty output.
        for (int i = 0; i < data.length; i += blockSize) {
            out.write(cipher.doFinal(data, i, Math.min(blockSize, data.length - i)));
        }
        return out.toByteArray();
    }
}
