package cn.obnovio.weitaixin.library.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import cn.obnovio.weitaixin.library.AppDelegate;

/**
 * The app's folders on external storage. path() returns the folder ending in "/", creating it
 * when missing, so a file name can be appended directly.
 */
public enum AppDir {
    CAMERA("camera"),
    IMAGE("image"),
    CACHE("cache");

    private final String name;

    AppDir(String name) {
        this.name = name;
    }

    public String path() {
        File root = null;
        Context context = AppDelegate.getContext();
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), "weitaixin");
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
