/*
 * Reads the current display's width and height in pixels from the context's display metrics.
 */
package cn.obnovio.weitaixin.widget.timepicker;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
