/*
 * Builds a camera intent that writes into a freshly named JPEG file and remembers that file's
 * path; galleryAddPic later scans the remembered path. So dispatchTakePictureIntent must run first
 * on the same instance, or the path must be given through setCurrentPhotoPath; otherwise the scan
 * does nothing.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.obnovio.weitaixin.event.EventCenter;

/**
 * Starts the system camera into a new JPEG file and adds the taken photo to the gallery. When the
 * media scan is done, EventCenter 9999 is posted so an open picker rescans.
 */
public class ImageCaptureManager {
    public static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * On Android 7 and later, FileProvider.getUriForFile needs a provider registered under this
     * authority whose paths cover the chosen folder; otherwise it throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "cn.obnovio.weitaixin.provider";
    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    /**
     * Only the path is chosen here; no file is created, because the camera app writes to the uri
     * given as EXTRA_OUTPUT.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Falls back to the app's own Pictures folder when the public DCIM folder is unavailable
        // or cannot be created.
        if (storageDir == null || (!storageDir.exists() && !storageDir.mkdirs())) {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (storageDir == null) {
            throw new IOException("no storage for photos");
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        // Stored before returning, so each new intent replaces the path that the next scan will
        // use.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createImageFile();
        Uri uri;
        // From Android 7 on, file uris cannot be handed to another app, so a content uri with read
        // and write grants is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return takePictureIntent;
    }

    public void galleryAddPic(Context context) {
        if (currentPhotoPath == null) {
            return;
        }
        // The application context is used so the pending scan does not hold on to the caller's
        // context.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{currentPhotoPath},
                new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        EventBus.getDefault().post(new EventCenter(9999));
                    }
                });
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Lets a path be supplied when this instance did not create the file, so galleryAddPic can
     * still scan it.
     */
    public void setCurrentPhotoPath(String currentPhotoPath) {
        this.currentPhotoPath = currentPhotoPath;
    }
}
