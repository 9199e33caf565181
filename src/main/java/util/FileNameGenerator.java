/*
 * Turns a url into a 32-character lowercase hex MD5 name, and falls back to a non-negative decimal
 * hash if the digest fails.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * File names for download URLs that carry none: the MD5 of the URL in hex.
 */
public final class FileNameGenerator {

    public static String fromUrl(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the byte to 0 to 255, so it prints as exactly two digits; byte
                // -1 becomes 255, written "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Masking the sign bit keeps the name free of a minus sign: a hash of -5 gives
            // 2147483643.
            return String.valueOf(url.hashCode() & 0x7fffffff);
        }
    }
}
