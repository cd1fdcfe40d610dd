/*
 * Scales a bitmap so its longer side is at most MAX_SIDE, then re-encodes it as JPEG at falling
 * quality until the bytes fit MAX_BYTES. It returns the bitmap decoded from those bytes.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Shrinks a photo for upload: at most 1280 px on the longer side and JPEG quality lowered until
 * it is under about 200 KB.
 */
public final class ImageTool {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    private ImageTool() {
    }

    public static Bitmap compressBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer > MAX_SIDE) {
            // Keeps the aspect ratio: 4000x3000 gives ratio 0.32 and 1280x960.
            float ratio = (float) MAX_SIDE / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(w * ratio), Math.round(h * ratio), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 ... 20; at 20 the loop stops even if the output is still
        // over the limit.
        while (out.size() > MAX_BYTES && quality > 20) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        // Falls back to the scaled bitmap if decoding the JPEG bytes fails.
        return result != null ? result : scaled;
    }
}
