/*
 * Each download runs on a new thread that streams the HTTP body into a target file. The public
 * entry points only choose that file. loadApk, loadFile and loadMp3 pick a folder and a name and
 * pass the caller's listener through. downloadImage supplies its own listener, which refreshes the
 * gallery and shows a toast. Every listener call is posted to the main looper through MAIN, so a
 * listener may touch views. Posts run in order, so progress updates arrive before the final
 * success or fail.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on a background thread with the result reported on the main thread through
 * Listener: progress(0..100), then success(local path) or fail(message).
 * APKs and files go to the app's external files dir ("apk", "file"), voice clips to its cache dir
 * ("voice"), images to the public Pictures folder (and are announced to the gallery).
 */
public final class DownLoadUtils {

    /**
     * Callbacks always arrive on the main thread; progress only fires when the server reports a
     * content length.
     */
    public interface Listener {
        void progress(int progress);

        void success(String path);

        void fail(String msg);
    }

    /**
     * Handler bound to the main looper, created when the class loads; it lets the worker thread
     * hand results to UI code.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DownLoadUtils() {
    }

    /**
     * Returns <external files dir>/name, falling back to the internal files dir when
     * getExternalFilesDir returns null; the folder is created on first use. DonwloadSaveImg also
     * uses it for its "image" folder.
     */
    static File dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Downloads an APK as <appName>.apk. */
    public static void loadApk(Context context, String url, String appName, Listener listener) {
        // A null or empty appName becomes "update", and the suffix is added only when missing, so
        // "app" and "app.apk" both give app.apk.
        String name = TextUtils.isEmpty(appName) ? "update" : appName;
        if (!name.endsWith(".apk")) name = name + ".apk";
        download(url, new File(dir(context, "apk"), name), listener);
    }

    /** Downloads a document; the file keeps the url's extension after fileName. */
    public static void loadFile(Context context, String url, String fileName, Listener listener) {
        String ext = "";
        if (url != null) {
            // Takes the part after the last slash and drops any query before looking for a dot, so
            // a url ending in /docs/report.pdf?v=2 gives ".pdf". A last segment with no dot adds
            // nothing. A null url keeps ext empty, and the download then fails with "empty url".
            String last = url.substring(url.lastIndexOf('/') + 1);
            int q = last.indexOf('?');
            if (q >= 0) last = last.substring(0, q);
            int dot = last.lastIndexOf('.');
            if (dot >= 0) ext = last.substring(dot);
        }
        download(url, new File(dir(context, "file"), fileName + ext), listener);
    }

    /** Downloads a voice clip as <name>.mp3 into the cache. */
    public static void loadMp3(Context context, String url, String name, Listener listener) {
        // Clips live in the cache dir, which the system may clear; a clip with the same name is
        // overwritten.
        File voiceDir = new File(context.getCacheDir(), "voice");
        if (!voiceDir.exists()) voiceDir.mkdirs();
        download(url, new File(voiceDir, name + ".mp3"), listener);
    }

    /** Saves an image into Pictures/weitaixin and tells the gallery; a toast reports the result. */
    public static void downloadImage(String url, final Context context) {
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weitaixin");
        if (!pictures.exists()) pictures.mkdirs();
        // Millisecond timestamp names keep successive saves from overwriting each other.
        String name = System.currentTimeMillis() + ".jpg";
        download(url, new File(pictures, name), new Listener() {
            @Override
            public void progress(int progress) {
            }

            @Override
            public void success(String path) {
                try {
                    // Asks the media scanner to index the new file so it shows in the gallery; any
                    // failure here is ignored and the success toast still shows.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                } catch (Exception ignored) {
                }
                ToastUtil.show(context, "图片已保存到相册");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(context, "图片保存失败");
            }
        });
    }

    static void download(final String url, final File target, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Thrown inside the try, so an empty url reaches the listener as fail("empty
                    // url") instead of ending the thread with an uncaught exception.
                    if (TextUtils.isEmpty(url)) {
                        throw new IllegalArgumentException("empty url");
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Any code but 200 becomes fail("HTTP <code>"), and the catch deletes whatever
                    // file already sits at target.
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("HTTP " + code);
                    }
                    // -1 when the server sends no length; progress is then never reported.
                    long total = conn.getContentLength();
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int lastProgress = -1;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Percent of bytes so far, posted only when the whole number
                                // changes. For example, with total 20000, p = 819200 / 20000 = 40
                                // after 8192 bytes, 81 after 16384 and 100 at 20000.
                                final int p = (int) (done * 100 / total);
                                if (p != lastProgress) {
                                    lastProgress = p;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) listener.progress(p);
                                        }
                                    });
                                }
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    final String path = target.getAbsolutePath();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.success(path);
                        }
                    });
                } catch (final Exception e) {
                    // Removes a partly written file so a failed download leaves nothing at target;
                    // the message passed on is "null" when the exception has none.
                    target.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.fail(String.valueOf(e.getMessage()));
                        }
                    });
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
