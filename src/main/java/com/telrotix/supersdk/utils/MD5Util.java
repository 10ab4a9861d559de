/*
 * Hashes text to the lower-case hex MD5 string that DesUtil uses to build request and response
 * signs.
 */
package com.telrotix.supersdk.utils;

import java.security.MessageDigest;

public final class MD5Util {

    private MD5Util() {
    }

    /**
     * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String MD5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask and %02x give exactly two digits per byte, so the 16 digest bytes
                // always make 32 characters, with 0x0a written as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
