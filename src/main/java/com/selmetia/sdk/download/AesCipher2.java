/*
 * Provides AES in CBC mode with PKCS7 padding, keyed by the SHA-256 digest of whatever bytes are
 * given to setKey, so setKey must run before encrypt or decrypt. Each call obtains a new Cipher
 * from getCipher2 and initialises it with the stored key and IV.
 */
package com.selmetia.sdk.download;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher2 {

	private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";

	private SecretKeySpec key;
	private AlgorithmParameterSpec iv = createIv();

	/**
	 * Logs a lookup failure and returns null.
	 */
	private Cipher getCipher2() {
		Cipher ret = null;
		try {
			ret = Cipher.getInstance(TRANSFORMATION);
		} catch (Exception e) {
			Logger.logException(this, e, "getCipher():");
		}
		return ret;
	}

	private AlgorithmParameterSpec createIv() {
		final byte[] iv = new byte[16];
		return new IvParameterSpec(iv);
	}

	public byte[] encrypt(byte[] input) throws Exception {
		Cipher cipher = getCipher2();
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		return cipher.doFinal(input);
	}

	public byte[] decrypt(byte[] input) throws Exception {
		Cipher cipher = getCipher2();
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return cipher.doFinal(input);
	}

	/**
	 * Hashing turns a key of any length into exactly 32 bytes, which gives an AES-256 key; for
	 * example, a 5-byte input still yields a 32-byte key.
	 */
	public void setKey(byte[] key) throws Exception {
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		sha.update(key);
		byte[] hash = new byte[32];
		System.arraycopy(sha.digest(), 0, hash, 0, hash.length);
		this.key = new SecretKeySpec(hash, "AES");
	}
}
