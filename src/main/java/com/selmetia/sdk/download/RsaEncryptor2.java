/*
 * Encrypts data of any length with an RSA public key given as a hex modulus and a hex exponent
 * string. encrypt rebuilds the key, splits the input into chunks no longer than BLOCK_SIZE and
 * concatenates the PKCS#1-padded ciphertext of each chunk.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor2 {
	private static PublicKey buildPublicKey(String modulus, String publicExponent) throws Exception {
        // Both strings are read in base 16.
        BigInteger m = new BigInteger(modulus, 16);
        BigInteger e = new BigInteger(publicExponent, 16);
        RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(m, e);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(publicKeySpec);
        return key;
	}

	public static byte[] encrypt(byte[] source, String modulus, String publicExponent) throws Exception {
		// rebuild PublicKey
		PublicKey rsaKey = buildPublicKey(modulus, publicExponent);

		// cipher initialization
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, rsaKey);

		// encrypt, ByteArrayOutputStream is used for expanding requirement of byte array
		int srcLength = source.length;
		int block = 0;
		int offset = 0;
		int segLength = 0;
		int BLOCK_SIZE = 53;  // (keysize/8 - 11) for a 512-bit key
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// For example, 120 input bytes become chunks of 53, 53 and 14 bytes at offsets 0, 53 and
		// 106, and each chunk encrypts to one modulus-sized block, so the output is three blocks.
		// Empty input skips the loop and returns an empty array.
		while ((srcLength - offset) > 0) {
			if ((srcLength - offset) > BLOCK_SIZE) {
				segLength = BLOCK_SIZE;
			} else {
				segLength = srcLength - offset;
			}

			byte[] tmp = cipher.doFinal(source, offset, segLength);
			out.write(tmp, 0, tmp.length);
			block++;
			offset = block * BLOCK_SIZE;
		}

		byte[] result = out.toByteArray();
		out.close();
		return result;
	}
}
