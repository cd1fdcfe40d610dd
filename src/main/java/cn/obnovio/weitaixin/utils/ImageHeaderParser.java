package cn.obnovio.weitaixin.utils;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image format of a stream from its header bytes (JPEG, PNG, GIF, WEBP ...), using Glide's
 * parser. UNKNOWN when the stream cannot be read.
 */
public final class ImageHeaderParser {

    private ImageHeaderParser() {
    }

    public static ImageType getImageType(InputStream inputStream) {
        try {
            return new DefaultImageHeaderParser().getType(inputStream);
        } catch (IOException e) {
            return ImageType.UNKNOWN;
        }
    }
}
