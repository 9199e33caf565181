/*
 * Produces lowercase hex digests of UTF-8 text with MessageDigest. md5, sha and md5ToUp call hash
 * with a fixed algorithm, and md5AndSha feeds the MD5 hex string into SHA-1.
 */
package com.quavitra.ads.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String hash(String text,String algorithm) {
        // Null or empty text is returned unchanged; whitespace-only text throws
        // IllegalArgumentException.
        if(text == null || "".equals(text)){
            return text;
        }
        if("".equals(text.trim())){
            throw new IllegalArgumentException("请输入要加密的内容");
        }
        // A blank algorithm name falls back to md5. An unknown algorithm is printed, and the
        // method returns null.
        if("".equals(algorithm.trim())){
            algorithm = "md5";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(text.getBytes("UTF8"));
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair; for
            // example, byte 0x0A gives "10a", then "0a".
            buffer.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF)).substring(1));
        }
        return buffer.toString();
    }


    public static String md5(String text){
        if(text == null || "".equals(text)){
            return text;
        }
        return hash(text,"md5");
    }

    /**
     * Null or empty input passes through both steps unchanged.
     */
    public static String md5AndSha(String text){
        return sha(md5(text));
    }

    public static String md5ToUp(String text){
        if(text == null || "".equals(text)){
            return text;
        }
        return hash(text,"md5").toUpperCase();
    }

    public static String sha(String text){
        if(text == null || "".equals(text)){
            return text;
        }
        return hash(text,"sha-1");
    }

}
