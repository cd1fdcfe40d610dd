package cn.obnovio.weitaixin.utils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES used by the server protocol: AES/CBC/PKCS5Padding, key and IV taken as the UTF-8 bytes
 * of the strings the caller passes, output as standard Base64 without line breaks.
 * A key whose length is not 16, 24 or 32 bytes is zero-padded to the next of those lengths (or
 * cut to 32); an IV that is not 16 bytes is zero-padded or cut to 16. Both sides of the protocol
 * follow these rules.
 */
public final class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private AESUtils() {
    }

    static byte[] keyBytes(String key) {
        byte[] raw = key.getBytes(UTF8);
        int len = raw.length;
        if (len == 16 || len == 24 || len == 32) {
            return raw;
        }
        int target = len < 16 ? 16 : len < 24 ? 24 : 32;
        return Arrays.copyOf(raw, target);
    }

    static byte[] ivBytes(String iv) {
        byte[] raw = iv.getBytes(UTF8);
        return raw.length == 16 ? raw : Arrays.copyOf(raw, 16);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes(key), "AES"), new IvParameterSpec(ivBytes(iv)));
        return cipher;
    }

    /** Encrypts content; returns the Base64 text, or null if content/key/iv is null or AES fails. */
    public static String encrypt(String content, String key, String iv) {
        if (content == null || key == null || iv == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(UTF8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 text (line breaks and spaces are ignored); returns the UTF-8 plain text, or
     * null when the input is not valid Base64/AES for this key.
     */
    public static String decrypt(String content, String key, String iv) {
        if (content == null || key == null || iv == null) {
            return null;
        }
        try {
            String clean = content.trim().replaceAll("\\s", "");
            byte[] in = Base64.getDecoder().decode(clean);
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in);
            return new String(out, UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
