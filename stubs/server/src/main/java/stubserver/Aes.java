// Part of the stand-in for the app's servers (stubs/server): the AES rule of the app's utils/AESUtils.
package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * AES/CBC/PKCS5Padding with the key and IV strings the caller passes (UTF-8 bytes; a key that is not 16, 24 or 32
 * bytes long is zero-padded or cut to the next of those sizes, the IV to 16), cipher text as Base64 text.
 * The app's NetsUtils decrypts the AES replies with REPLY_KEY / IV.
 */
final class Aes {
    static final String REPLY_KEY = "YOUR_AES_KEY";
    static final String LOGIN_KEY = "YOUR_AES_KEY_16B";
    static final String IV = "1234567812345678";

    private Aes() {
    }

    static byte[] fit(String s, boolean key) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        int n = 16;
        if (key) {
            n = b.length <= 16 ? 16 : b.length <= 24 ? 24 : 32;
        }
        return b.length == n ? b : Arrays.copyOf(b, n);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(fit(key, true), "AES"), new IvParameterSpec(fit(iv, false)));
        return c;
    }

    static String encrypt(String plain, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not valid cipher text for this key. */
    static String decrypt(String text, String key, String iv) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(text.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The per-request key of LoginActivity/RegistActivity: the first 16 characters of encrypt(timestamp). */
    static String sessionKey(String timestamp) {
        return encrypt(timestamp, LOGIN_KEY, IV).substring(0, 16);
    }

    static String sha1Hex(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
