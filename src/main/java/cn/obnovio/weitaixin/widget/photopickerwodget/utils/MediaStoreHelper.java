/*
 * Queries MediaStore once per call on a new thread and hands the grouped result to the callback on
 * the main thread. query builds one directory per bucket id, plus a leading directory that holds
 * every photo. Rows come newest first, so each album's first photo is its newest, and albums are
 * ordered by their newest photo. Both public entry points run the same load.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.obnovio.weitaixin.widget.photopickerwodget.entity.PhotoDirectory;

/**
 * Reads the device's images from MediaStore on a background thread and reports them grouped by
 * album, newest first. The first directory ("所有图片") holds every image.
 */
public class MediaStoreHelper {
    public static final String ALL_PHOTOS = "所有图片";

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    public static void getPhotoDirs(Context context, PhotosResultCallback callback) {
        // The application context is preferred so the worker thread keeps no activity alive.
        load(context.getApplicationContext() != null ? context.getApplicationContext() : context, callback);
    }

    /** Scans again, e.g. after a new photo was taken. */
    public static void getPhotoDirsAgain(Context context, PhotosResultCallback callback) {
        load(context.getApplicationContext() != null ? context.getApplicationContext() : context, callback);
    }

    private static void load(final Context context, final PhotosResultCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // load.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> result = query(context.getContentResolver());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResultCallback(result);
                        }
                    }
                });
            }
        }, "MediaStoreHelper").start();
    }

    @SuppressWarnings("deprecation")
    private static List<PhotoDirectory> query(ContentResolver resolver) {
        PhotoDirectory all = new PhotoDirectory();
        all.setId("ALL");
        all.setName(ALL_PHOTOS);
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        // Cursor columns are read by index below, so this order must stay: 0 id, 1 path, 2 bucket
        // id, 3 bucket name, 4 date added.
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE};
        Cursor cursor = null;
        try {
            // Entries of size 0 are excluded, and the DESC sort makes the first row seen for each
            // bucket its newest.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + " > ?", new String[]{"0"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                String bucketName = cursor.getString(3);
                // DATE_ADDED is in seconds; multiplying by 1000 gives the milliseconds that
                // Photo.getTime reports.
                long time = cursor.getLong(4) * 1000L;
                // Rows without a file path are left out of every directory.
                if (path == null) {
                    continue;
                }
                // The LinkedHashMap keeps buckets in the order first met, which is by newest
                // photo; rows with a null bucket id share one entry under the null key.
                PhotoDirectory dir = buckets.get(bucketId);
                if (dir == null) {
                    dir = new PhotoDirectory();
                    dir.setId(bucketId);
                    dir.setName(bucketName);
                    dir.setCoverPath(path);
                    dir.setDateAdded(time);
                    buckets.put(bucketId, dir);
                }
                // Each row becomes two separate Photo objects, one in its album and one in the
                // all-photos list; the two are equal by path.
                dir.addPhoto(id, path, time);
                all.addPhoto(id, path, time);
            }
        } catch (RuntimeException ignored) {
            // no permission or no media provider: report what was read
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no rows, or when the query failed before any row was read, the result is still a
        // single empty all-photos directory with a null cover.
        if (!all.getPhotos().isEmpty()) {
            all.setCoverPath(all.getPhotos().get(0).getPath());
        }
        List<PhotoDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(buckets.values());
        return result;
    }
}
