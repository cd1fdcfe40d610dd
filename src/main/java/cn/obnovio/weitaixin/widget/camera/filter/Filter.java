package cn.obnovio.weitaixin.widget.camera.filter;

import android.graphics.Bitmap;

/**
 * Colour filter applied to taken pictures.
 */
public interface Filter {
    /** Returns the filtered copy of source (source itself is left untouched). */
    Bitmap apply(Bitmap source);
}
