package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion from the system display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return dp * res.getDisplayMetrics().density;
    }

    /** Screen width in pixels. */
    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
