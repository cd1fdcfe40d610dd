/*
 * Shows a full-size image whose address comes in the "url" extra, and saves it to the gallery when
 * the save label is tapped. downloadImage fetches the image into a file with a progress dialog.
 * Below Android Q the file is inserted with MediaStore.insertImage and a scan broadcast is sent.
 * From Q on, saveNetPic copies it on a background thread into the app's own DCIM folder, using an
 * extension detected from the image header, and scans it. It then decodes it and re-saves it as a
 * PNG through saveBitmap into the shared DCIM/Camera folder. customDialog is shared between calls,
 * so each download only closes its own dialog.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.utils.ImageHeaderParser;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import org.apache.http.Header;

public class UserHeaderActivity extends BaseActivity {
    @Bind(R.id.ic_user)
    ImageView icUser;
    @Bind(R.id.tv_save)
    TextView tvSave;

    /**
     * Image address from the launching intent. If it is null or empty, saving does nothing.
     */
    private String url;
    /**
     * The progress dialog of the latest download, or null when none is showing.
     */
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_header);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        WtxImageLoader.getInstance().displayImage(context, url, icUser);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage();
            }
        });
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * 下载图片
     */
    public void downloadImage() {
        // Without an address there is nothing to fetch, so no dialog is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Closes a dialog left by an earlier tap, so repeated taps never stack dialogs.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        // Showing a dialog on a finishing activity would fail, so the download is skipped.
        if (isFinishing()) {
            return;
        }
        customDialog = new CustomDialog();
        customDialog.createDialog1(context, "正在下载图片数据...");
        customDialog.show();
        // The dialog is captured locally so that callbacks can check whether customDialog still
        // belongs to this download.
        final CustomDialog dialog = customDialog;
        //创建一个Http客户端
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setConnectTimeout(20);
        httpClient.setResponseTimeout(20);
        // Asks the server for an uncompressed body, so the saved file holds the image bytes as
        // served.
        httpClient.addHeader("Accept-Encoding", "identity");
        httpClient.get(url, new FileAsyncHttpResponseHandler(context) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // 返回失败信息
                ToastUtil.show(getApplicationContext(), "下载图片失败，请稍后再试");
                // Dismisses only if no newer download has replaced the dialog. Otherwise the newer
                // download's dialog is left showing.
                if (customDialog == dialog) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Only status 200 triggers a save. Other success codes just close the dialog.
                if (statusCode == 200) {
                    // Android Q and later go through saveNetPic. Older versions use the direct
                    // insertImage path below, which is also the only path that greys out and
                    // disables the save label.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            //把文件插入到系统图库
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    file.getAbsolutePath(), file.getName(), null);
                            tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_9b));
                            tvSave.setText("已保存");
                            tvSave.setEnabled(false);
                            Toast.makeText(context, "已保存到相册！", Toast.LENGTH_SHORT).show();
                            //保存图片后发送广播通知更新数据库
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            context.sendBroadcast(intent);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.show(getApplicationContext(), "保存图片失败，请稍后再试");
                        }
                    } else {
                        saveNetPic(context, file);
                    }
                }
                if (customDialog == dialog) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (totalSize > 0) {
                    // Multiplying by 100 before dividing keeps integer precision. For example,
                    // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25%. The totalSize > 0
                    // guard avoids dividing when the length is unknown.
                    int count = (int) ((bytesWritten * 100) / totalSize);
                    dialog.updateText("图片文件下载：" + count + "%");
                }
            }
        });
    }

    /**
     * The copy runs on a new single-thread executor to keep file I/O off the main thread. Toasts
     * are posted through mainHandler because they must run on the main looper.
     */
    private void saveNetPic(Context mContext, File downloadFile) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An app-specific external DCIM directory, created if it does not exist yet.
                    String appDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    File appDirFile = new File(appDir);
                    if (!appDirFile.exists()) {
                        appDirFile.mkdirs();
                    }

                    InputStream inputStream = new FileInputStream(downloadFile);
                    // The type is read from the file's header bytes and not from the URL, so the
                    // extension and MIME type match the real content.
                    com.bumptech.glide.load.ImageHeaderParser.ImageType imageType = ImageHeaderParser.getImageType(inputStream);
                    inputStream.close();
                    String fileExt = getFileExt(imageType);

                    // The file is named by the current time in milliseconds plus the detected
                    // extension, for example 1234567890123.png.
                    File file = new File(appDir, System.currentTimeMillis() + "." + fileExt);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    // 需要重开一个流，不然会报读取错误
                    if (!writeFileFromIS(file, new FileInputStream(downloadFile))) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(mContext, "保存图片失败，请稍后再试");
                            }
                        });
                        return;
                    }
                    // 通知图库更新
                    MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, new String[]{"image/" + fileExt}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "已保存到相册！", Toast.LENGTH_SHORT).show();
                                    try {
                                        // The copied file is decoded and re-encoded as a PNG into
                                        // the shared gallery. Any failure here is only logged.
                                        Bitmap destSaveBmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        saveBitmap(context, destSaveBmp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inserts a MediaStore row under DCIM/Camera and writes the bitmap as a PNG into it.
     * RELATIVE_PATH exists only from Android Q, which is the only path that calls this method. If
     * insert returns null, nothing is written. PNG is lossless, so the quality value of 90 is
     * ignored.
     */
    public void saveBitmap(Context mContext, Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is an image");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "Camera");

        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = mContext.getContentResolver();
        Uri insertUri = resolver.insert(external, contentValues);

        OutputStream os = null;
        try {
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps a header-detected image type to a file extension. The alpha variants share their base
     * format's extension, and any unrecognised type falls back to "jpeg".
     */
    private static String getFileExt(com.bumptech.glide.load.ImageHeaderParser.ImageType imageType) {
        String fileExt;
        switch (imageType) {
            case JPEG:
                fileExt = "jpeg";
                break;
            case PNG_A:
            case PNG:
                fileExt = "png";
                break;
            case GIF:
                fileExt = "gif";
                break;
            case WEBP_A:
            case WEBP:
                fileExt = "webp";
                break;
            default:
                fileExt = "jpeg";
        }
        return fileExt;
    }

    /**
     * 将输入流写入文件
     */
    private static boolean writeFileFromIS(File file, InputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[8192];
            int len;
            while ((len = is.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            // The finally block still closes and flushes os after this return. An error while
            // closing is only logged and does not change the true result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // os is still null if opening the FileOutputStream threw.
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
