/*
 * Static helpers that keep chat files in a "chat" folder inside the app cache, which is created
 * when first needed. createFile writes a bitmap there. getFilePath first checks the Uri scheme,
 * then the media DATA column, and as a last step copies the stream into that same folder.
 */
package cn.obnovio.weitaixin.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.obnovio.weitaixin.library.AppDelegate;

/**
 * Files of the chat: saving a bitmap as a JPEG in the cache ("chat" folder) and turning a picked
 * content Uri into a local file path.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Uses the JVM temp directory when context is null. The result of mkdirs is not checked, so if
     * the folder cannot be made, the later write fails with an IOException.
     */
    private static File chatDir(Context context) {
        File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir();
        File dir = new File(base, "chat");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Saves bitmap as <name>.jpg (quality 90) and returns its path. */
    public static String createFile(Bitmap bitmap, String name) throws IOException {
        // Takes its context from AppDelegate rather than from the caller. An existing file of the
        // same name is overwritten, so saving name "a" twice leaves one a.jpg.
        File file = new File(chatDir(AppDelegate.getContext()), name + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Local path of uri: the file itself for file:// uris, the media DATA column for content uris
     * that have one, otherwise a copy in the cache. null when nothing can be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Asks only for the DATA column. When a provider has no such column or no row, or
                // the query throws, the code falls through to the copy below.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        String path = cursor.getString(index);
                        // Returns the path only if a file exists there; otherwise the copy below
                        // is tried.
                        if (path != null && new File(path).exists()) {
                            return path;
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Closing in finally releases the cursor both on the early return and on the
                // fall-through.
                if (cursor != null) cursor.close();
            }
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                String name = uri.getLastPathSegment();
                // A missing last segment, or one that contains a slash, is not a plain file name,
                // so the current time in milliseconds is used as the name instead.
                if (name == null || name.contains("/")) name = String.valueOf(System.currentTimeMillis());
                File file = new File(chatDir(context), name);
                OutputStream out;
                try {
                    // If the output file cannot be opened, the input stream is closed before
                    // rethrowing, and the outer catch then returns null.
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                try {
                    // Copies in chunks of at most 8192 bytes until read returns -1; a 20000-byte
                    // source takes at least three reads, for example 8192, 8192 and 3616 bytes.
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                // Any failure during the copy becomes a null result rather than an exception.
                return null;
            }
        }
        // Any other scheme, such as http, falls back to the Uri's path component without checking
        // that a file exists there.
        return uri.getPath();
    }
}
