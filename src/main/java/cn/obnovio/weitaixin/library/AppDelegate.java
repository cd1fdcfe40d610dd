package cn.obnovio.weitaixin.library;

import android.content.Context;

/**
 * Keeps the application context for library code (image loader, app directories) that has no
 * Context of its own.
 */
public final class AppDelegate {

    private static Context sContext;

    private AppDelegate() {
    }

    public static void holdContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
