/*
 * Writes a byte array to a file on a thread started for each call, then reports the outcome
 * through FileCallback on the main thread.
 */
package cn.obnovio.weitaixin.widget.camera;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for camera results.
 */
public class CameraUtils {

    /**
     * Writes data to file on a background thread and reports the file (or null on failure) on
     * the main thread.
     */
    public static void writeToFile(final byte[] data, final File file, final FileCallback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called writeToFile.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays the target file on success and becomes null on failure, which is how the
                // callback tells the two apart.
                File result = file;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    out.write(data);
                    out.flush();
                } catch (IOException | NullPointerException e) {
                    // A write error, a null file or null data all end here, so the callback gets
                    // null instead of the thread dying.
                    result = null;
                } finally {
                    if (out != null) {
                        try {
                            // Runs even after a failed write; a close error leaves the result
                            // unchanged.
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final File done = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the file is still written.
                        if (callback != null) {
                            callback.onFileReady(done);
                        }
                    }
                });
            }
        }, "CameraUtils-write").start();
    }
}
