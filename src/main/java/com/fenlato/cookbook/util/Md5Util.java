/*
 * One static helper that turns a string into its MD5 digest written as hex text.
 */
package com.fenlato.cookbook.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" keeps the leading zero and prints a negative byte unsigned: 0x0a gives
                // "0a" and (byte) -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected. It is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
