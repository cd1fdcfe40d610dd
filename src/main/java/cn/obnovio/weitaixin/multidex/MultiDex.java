package cn.obnovio.weitaixin.multidex;

import android.content.Context;

/**
 * Secondary-dex installer. On this build all classes are on one class path, so there is nothing
 * to extract or patch: install only records that it ran.
 */
public final class MultiDex {

    private static volatile boolean installed;

    private MultiDex() {
    }

    public static void install(Context context) {
        installed = true;
    }

    public static boolean isInstalled() {
        return installed;
    }
}
