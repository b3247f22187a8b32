package com.selmetia.sdk.download;

import java.security.SecureRandom;

public class RandomStrings {
    private static final String DIGITS = "0123456789";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + DIGITS;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn with SecureRandom from 10 digits, or from 62 letters and digits,
     * e.g. randomString(8, true) gives 8 digits.
     */
    public static String randomString(int length, boolean digitsOnly) {
        String chars = digitsOnly ? DIGITS : CHARS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
