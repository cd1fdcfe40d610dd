/*
 * Measures and clears the files in the app's internal cache folder and, when external storage is
 * mounted, its external cache folder. Both size and clear walk the folder trees recursively.
 * formatSize turns the byte total into text for display. The singleton holds no state.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal cache dir and external cache dir), for the
 * settings screen.
 */
public class CacheUtils {

    private static CacheUtils instance;

    private CacheUtils() {
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /** Total cache size as text, e.g. "0K", "12.5KB", "3.2MB". */
    public String getCacheSize(Context context) {
        // External cache counts only while external storage is mounted, so the total can drop when
        // it is removed.
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes depth first; a file that fails to delete is skipped without stopping the walk, since
     * the results of the recursive calls are not checked.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) return false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
            // The cache folders themselves stay; only their contents go.
            return true;
        }
        return dir.delete();
    }

    /**
     * Below 1024 bytes gives "0K"; otherwise two decimals rounded half up, e.g. 12800 bytes gives
     * "12.50KB" and 1048576 bytes gives "1.00MB".
     */
    static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
