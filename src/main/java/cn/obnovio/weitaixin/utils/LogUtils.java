package cn.obnovio.weitaixin.utils;

import android.util.Log;

/**
 * App log with a fixed tag ("weitaixin") unless a tag is given. Null messages are logged as
 * "null".
 */
public final class LogUtils {

    private static final String TAG = "weitaixin";
    public static boolean enabled = true;

    private LogUtils() {
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
