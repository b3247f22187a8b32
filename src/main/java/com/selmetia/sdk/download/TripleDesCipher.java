/*
 * Provides Triple-DES in CBC mode with PKCS7 padding. init must run first to set the key and IV;
 * after that, encrypt and decrypt can be called any number of times, each with a new Cipher.
 */
package com.selmetia.sdk.download;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

	private Key key;
	private IvParameterSpec iv;

	public void init(byte[] key, byte[] iv) throws Exception {
		// DESedeKeySpec uses the first 24 bytes and throws if fewer are given. The 8-byte length
		// of the CBC IV is checked later, when a cipher is initialised.
		DESedeKeySpec keySpec = new DESedeKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
		this.key = keyFactory.generateSecret(keySpec);
		this.iv = new IvParameterSpec(iv);
	}

	public byte[] encrypt(byte[] input) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		return cipher.doFinal(input);
	}

	public byte[] decrypt(byte[] input) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return cipher.doFinal(input);
	}
}
