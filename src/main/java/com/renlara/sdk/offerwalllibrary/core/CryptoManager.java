/*
 * Encodes and decodes payloads according to a one-byte cipher setting that CipherConfig.toFlags
 * expands into a flag array. encodeData optionally encrypts with RSA or AES, optionally XORs, then
 * Base64-encodes; decodeData undoes those steps in reverse order. The RSA key arrives later
 * through storeKeyPair, while md5Cipher is keyed once in the constructor and backs the standalone
 * aesEncrypt and aesDecrypt helpers. Most cipher failures are printed and the input bytes are
 * returned unchanged.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.util.Base64;

import com.renlara.sdk.offerwalllibrary.core2.CipherAes;
import com.renlara.sdk.offerwalllibrary.core2.CipherConfig;
import com.renlara.sdk.offerwalllibrary.core2.CipherRsa;
import com.renlara.sdk.offerwalllibrary.core2.CipherXor;

public class CryptoManager {

	/**
	 * Serves the AES branch of encodeData and decodeData, separate from md5Cipher, which backs
	 * aesEncrypt and aesDecrypt.
	 */
	private CipherAes aesCipher = new CipherAes();
	private CipherRsa rsaCipher = new CipherRsa();

	/** AES加解密器 */
	private CipherAes md5Cipher = new CipherAes();

	private CryptoManager() {
		try {
			md5Cipher
					.setKey("YOUR_AES_KEY_PLACEHOLDER"
							.getBytes("UTF-8"));
		} catch (Exception e) {
			// A failure while setting the key is only printed; the instance is still built and
			// returned by getInstance.
			e.printStackTrace();
		}
	}

	private static CryptoManager instance;

	public static CryptoManager getInstance() {
		if (instance == null)
			instance = new CryptoManager();
		return instance;
	}

	/**
	 * Returns the input bytes unchanged when decryption throws, so the result alone does not show
	 * whether decryption happened.
	 */
	private byte[] aesDecryptSafe(byte[] content) {
		try {
			content = aesCipher.decrypt(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private byte[] rsaDecryptSafe(byte[] content) {
		try {
			content = rsaCipher.decrypt(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Called from ApiResponseHandler.updateSecretKey. Both strings reach the RSA cipher as their
	 * UTF-8 bytes.
	 */
	public void storeKeyPair(String key, String modulus) {
		try {
			rsaCipher.setKey(key.getBytes("UTF-8"),
					modulus.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param cipher
	 *            改数据加密算法配置
	 * @param raw
	 *            数据
	 * @return
	 * @throws Exception
	 */
	public byte[] encodeData(byte cipher, byte[] raw) throws Exception {
		byte[] realData = raw;
		// Null or empty input is returned as it is, without Base64.
		if (raw != null && raw.length > 0) {
			// 加密处理
			byte[] encoderConfig = CipherConfig.toFlags(cipher);
			// 确认有加密加密
			if (encoderConfig[7] == 1) {
				// 是否RSA加密
				if (encoderConfig[6] == 1) {
					// RSA takes precedence: when index 6 is set, the AES flag at index 5 is not
					// checked.
					realData = rsaEncrypt(realData);
				} else {
					// AES加密
					if (encoderConfig[5] == 1) {
						realData = aesCipher.encrypt(realData);
					}
				}
			}
			// XOR runs after encryption and before Base64. For example, flags with index 7 = 1, 6
			// = 0, 5 = 1 and 0 = 1 produce Base64(XOR(AES(raw))).
			if (encoderConfig[0] == 1) {
				realData = CipherXor.encode(realData);
			}
			realData = Base64.encode(realData, Base64.NO_WRAP);
		}
		return realData;
	}

	public byte[] rsaEncrypt(byte[] realData) {
		try {
			realData = rsaCipher.encrypt(realData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return realData;
	}

	public byte[] decodeData(byte cipher, byte[] raw) throws Exception {
		byte[] realData = raw;
		if (raw != null && raw.length > 0) {
			// 解密处理
			byte[] decoderConfig = CipherConfig.toFlags(cipher);
			// Base64 is undone first, then XOR, then RSA or AES, mirroring encodeData step for
			// step.
			realData = Base64.decode(raw, Base64.NO_WRAP);

			if (decoderConfig[0] == 1)
				realData = CipherXor.decode(realData);
			if (decoderConfig[7] == 1) {
				// 是否RSA加密-业务操作
				if (decoderConfig[6] == 1) {
					// If decryption fails, the bytes stay as they were after the XOR step.
					realData = rsaDecryptSafe(realData);
				} else {
					// AES加密
					if (decoderConfig[5] == 1) {
						realData = aesDecryptSafe(realData);
					}
				}
			}

		}
		return realData;
	}

	/**
	 * 使用默认配置的AES加密
	 * 
	 * @param raw
	 * @return
	 */
	public byte[] aesEncrypt(byte[] raw) {
		try {
			raw = md5Cipher.encrypt(raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return raw;
	}

	/**
	 * 使用默认配置的AES解密
	 * 
	 * @param raw
	 * @return
	 */
	public byte[] aesDecrypt(byte[] raw) {
		try {
			raw = md5Cipher.decrypt(raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return raw;
	}
}
