/*
 * Checks whether the app may post notifications and opens the matching system settings screen. The
 * check tolerates a null context, but gotoSet calls the context directly and needs it non-null.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and opening its notification settings.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings (or its app details page on old systems). */
    public static void gotoSet(Context context) {
        Intent intent = new Intent();
        // From Android 8.0 the per-app notification settings screen exists and takes the package
        // name as an extra. Earlier systems fall back to the app details page, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the intent, the exception is printed and the call returns
        // quietly.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
