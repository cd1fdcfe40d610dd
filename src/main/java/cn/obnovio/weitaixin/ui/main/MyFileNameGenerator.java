package cn.obnovio.weitaixin.ui.main;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.security.MessageDigest;

/**
 * Names the image-loader disc cache files by the MD5 of the image address, so any URL maps to a
 * safe, fixed-length file name.
 */
public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        if (imageUri == null) {
            return "null";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(imageUri.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(imageUri.hashCode());
        }
    }
}
