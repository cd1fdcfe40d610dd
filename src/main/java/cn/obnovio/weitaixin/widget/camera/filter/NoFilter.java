package cn.obnovio.weitaixin.widget.camera.filter;

import android.graphics.Bitmap;

/**
 * Leaves pictures as they are.
 */
public class NoFilter implements Filter {
    @Override
    public Bitmap apply(Bitmap source) {
        return source;
    }
}
