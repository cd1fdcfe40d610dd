package cn.obnovio.weitaixin.utils;

import java.security.MessageDigest;

/**
 * SHA-1 digest of bytes as 40 upper-case hex digits (used for the login "sign").
 */
public class SHA1 {

    public String getDigestOfString(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder(40);
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
