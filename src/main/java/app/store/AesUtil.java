/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using a fixed 16-byte IV and a key
 * made from a caller-supplied string. It also holds one shared picture image engine that the
 * gallery picker uses.
 */
package app.store;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import engine.PictureImageEngine;

public abstract class AesUtil {
    /**
     * One instance is shared by every picker that WebBridge.selectPicture opens.
     */
    public static final PictureImageEngine IMAGE_ENGINE = new PictureImageEngine();

    public static String decrypt(String key, String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Malformed Base64 throws IllegalArgumentException here, before any cipher work starts.
        byte[] ba = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
        // The IV is forced to exactly 16 characters, the AES block size, by padding with zeros or
        // truncating. Every character is an ASCII digit, so its UTF-8 encoding is exactly 16
        // bytes, as CBC requires.
        StringBuffer ivStr = new StringBuffer(16);
        ivStr.append("0102030405060708");
        while (ivStr.length() < 16) {
            ivStr.append("0");
        }
        if (ivStr.length() > 16) {
            ivStr.setLength(16);
        }
        byte[] ivba = ivStr.toString().getBytes(StandardCharsets.UTF_8);
        IvParameterSpec iv = new IvParameterSpec(ivba);
        // getBytes() uses the platform default charset, and the key must encode to 16, 24 or 32
        // bytes or init throws InvalidKeyException. WebBridge passes a 16-character key.
        SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skey, iv);
        // A wrong key or IV usually surfaces here as BadPaddingException, because the padding
        // check fails.
        byte[] sourceBytes = cipher.doFinal(ba);
        return new String(sourceBytes, "UTF-8");
    }
}
