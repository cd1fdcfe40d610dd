// Stand-in for the calendar project's common module (com.jimmy.common, not on Maven Central): its toast helper.
package com.jimmy.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String text, int duration) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
