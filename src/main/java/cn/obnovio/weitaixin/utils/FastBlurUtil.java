/*
 * Fetches an image over HTTP, decodes it at reduced size, and blurs a copy with three rounds of a
 * separable box blur. Each round is a horizontal pass into a scratch array followed by a vertical
 * pass back. GetUrlBitmap blocks on the network, while blur can be called on its own for any
 * bitmap.
 */
package cn.obnovio.weitaixin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a URL (call off the main thread) and blurs it with a box blur of the given
 * radius (run three times, close to a Gaussian). Returns null when loading fails.
 */
public final class FastBlurUtil {

    private FastBlurUtil() {
    }

    public static Bitmap GetUrlBitmap(String url, int radius) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                InputStream in = conn.getInputStream();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height (one sixteenth of the pixels),
                    // so 1200x800 becomes 300x200, which cuts memory and blur time.
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            if (bitmap == null) {
                return null;
            }
            return blur(bitmap, radius);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap blur(Bitmap source, int radius) {
        // Works on a mutable ARGB_8888 copy so source is not changed; with radius below 1 that
        // unblurred copy is returned.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each round blurs rows from pix into tmp, then columns from tmp back into pix, so pix
        // holds the result after the loop.
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pix, tmp, w, h, radius, true);
            boxPass(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                // The window is clipped at the edges and count shrinks with it, so border pixels
                // average only real neighbours: with r = 2 the first pixel averages indices 0..2
                // (count 3).
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each channel, alpha included, is averaged separately and truncated toward zero.
                int v = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                if (horizontal) out[line * w + i] = v;
                else out[i * w + line] = v;
            }
        }
    }
}
