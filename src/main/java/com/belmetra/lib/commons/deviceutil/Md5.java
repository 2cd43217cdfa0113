/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's whole contents, and renders them
 * with toHex as 32 lower-case hex digits.
 */
package com.belmetra.lib.commons.deviceutil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex strings. */
public class Md5 {

    public static String stringMD5(String text) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String fileMD5(String path) throws IOException {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(path)) {
            // Reads in 16 KiB chunks so a large file is never held in memory at once; only the
            // first read bytes of each chunk are digested.
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than declared.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes two digits per byte, high nibble first; the 0xF mask drops sign extension, so
            // byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
