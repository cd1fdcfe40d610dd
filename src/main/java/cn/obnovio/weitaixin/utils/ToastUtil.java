package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. One Toast is reused, so a new message replaces the one on screen instead of
 * queueing behind it. Empty messages and a null context show nothing.
 */
public final class ToastUtil {

    private static Toast toast;

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (toast == null) {
            toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showShortToast(Context context, String message) {
        show(context, message);
    }
}
