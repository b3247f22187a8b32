/*
 * Singleton that owns three ciphers: a triple DES cipher set through setDesKeys, an AES cipher for
 * the encode and decode flags, and a second AES cipher keyed once in the constructor for local
 * storage. encode and decode follow a flags byte split by ConfigFlags.toBits. Element 7 turns on
 * encryption, element 6 picks DES over element 5's AES, and element 0 turns on GZIP. Base64 is
 * always the outer layer.
 */
package com.selmetia.sdk.download;

import android.util.Base64;

public class CryptoManager {
    private AesCipher3 aesCipher;
    private DesCipher desCipher;
    private AesCipher3 fixedAesCipher;
    private static CryptoManager instance;

    private CryptoManager() {
        aesCipher = new AesCipher3();
        desCipher = new DesCipher();
        fixedAesCipher = new AesCipher3();
        try {
            // A failure here only prints the stack trace, leaving the storage cipher without a
            // key.
            fixedAesCipher.setKey("REPLACE_WITH_STORAGE_KEY".getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }
        return instance;
    }
    /**
     * Decrypt failures return the input unchanged, while the encrypt helpers throw instead.
     */
    private byte[] aesDecrypt(byte[] input) {
        byte[] output = input;
        try {
            output = aesCipher.decrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
    private byte[] desDecrypt(byte[] input) {
        byte[] output = input;
        try {
            output = desCipher.decrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
    public void setDesKeys(String key, String iv) {
        try {
            desCipher.setKeyAndIv(key.getBytes("UTF-8"), iv.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public byte[] encode(byte config, byte[] input) throws Exception {
        byte[] output = input;
        if ((input != null) && (input.length > 0)) {
            byte[] argv = ConfigFlags.toBits(config);
            //先AES或DES加密
            if (argv[7] == 1) {
                if (argv[6] == 1) {
                    output = desEncrypt(input);
                } else if (argv[5] == 1) {
                    output = aesEncrypt(input);
                }
            }
            //GZIP压缩
            if (argv[0] == 1) {
                output = GzipUtil3.compress(output);
            }
            // The order is encrypt, then compress, then Base64, and decode undoes them in reverse.
            // Null or empty input is returned as is, without Base64.
            output = Base64.encode(output, Base64.NO_WRAP);
        }
        return output;
    }
    public byte[] desEncrypt(byte[] input) {
        byte[] output = input;
        try {
            output = desCipher.encrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
            // Not sent as plain text under the encryption flag.
            throw new IllegalStateException(e);
        }
        return output;
    }
    private byte[] aesEncrypt(byte[] input) {
        byte[] output = input;
        try {
            output = aesCipher.encrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
            // Not sent as plain text under the encryption flag.
            throw new IllegalStateException(e);
        }
        return output;
    }
    public byte[] decode(byte extra, byte[] input) throws Exception {
        byte[] output = input;
        if ((input != null) && (input.length > 0)) {
            byte[] argv = ConfigFlags.toBits(extra);
            // For non-empty input Base64 is always removed first, then GZIP, then encryption, the
            // mirror of encode.
            output = Base64.decode(input, Base64.NO_WRAP);
            //先GZIP解压
            if (argv[0] == 1) {
                output = GzipUtil3.decompress(output);
            }
            //AES或DES解密
            if (argv[7] == 1) {
                if (argv[6] == 1) {
                    output = desDecrypt(output);
                } else if (argv[5] == 1) {
                    output = aesDecrypt(output);
                }
            }
        }
        return output;
    }
    /**
     * The storage helpers return the input unchanged when the cipher call throws.
     */
    public byte[] fixedEncrypt(byte[] input) {
        byte[] output = input;
        try {
            output = fixedAesCipher.encrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
    public byte[] fixedDecrypt(byte[] input) {
        byte[] output = input;
        try {
            output = fixedAesCipher.decrypt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
