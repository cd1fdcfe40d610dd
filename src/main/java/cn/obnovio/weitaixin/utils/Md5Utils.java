package cn.obnovio.weitaixin.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 bytes of a string as 32 hex digits: MD5/md5 lower case, MD5Upper upper case.
 * A null input gives "".
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String MD5(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String s) {
        return MD5(s);
    }

    public static String MD5Upper(String s) {
        return MD5(s).toUpperCase();
    }
}
