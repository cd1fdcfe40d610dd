/*
 * Shows a remote monitoring image at full size and lets the user save it to the photo gallery.
 * onCreate reads the image URL from the intent, loads it as a bitmap sized to the view, and wires
 * the download and close buttons. downloadImage fetches the URL into a file while a progress
 * dialog, held in customDialog, shows the percentage. On a 200 response the file takes one of two
 * save paths chosen by Android version. Below Q it is decoded and re-encoded as JPEG into the
 * public camera folder with a scan broadcast; from Q on it is copied into the app's own DCIM
 * folder off the main thread, scanned, then written again through MediaStore.
 */
package cn.obnovio.weitaixin.ui.monitor;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.utils.ImageHeaderParser;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomDialog;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.Header;

public class MonitorPreviewActivity extends BaseActivity {

    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_monitor)
    ImageView ivMonitor;
    /**
     * URL from the "url" extra; both the display load and downloadImage use it, and an empty or
     * missing value makes downloadImage do nothing.
     */
    private String imgUrl;
    /**
     * At most one progress dialog at a time; every path that ends a download dismisses it and sets
     * the field to null.
     */
    private CustomDialog customDialog;

    /**
     * All setup for this screen happens here; the three BaseActivity hooks at the bottom are left
     * empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_preview);
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("url");
        // Loading as a Bitmap rather than a Drawable gives the callback the pixel size to apply to
        // the view.
        GlideApp.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The view's layout size is set to the bitmap's pixel size, e.g. a
                        // 1200x800 image makes the view 1200 by 800 pixels; the params are changed
                        // in place before setImageBitmap.
                        ivMonitor.getLayoutParams().width = bitmap.getWidth();
                        ivMonitor.getLayoutParams().height = bitmap.getHeight();
                        ivMonitor.setImageBitmap(bitmap);
                    }
                });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts an asynchronous download that returns without effect when there is no URL or the
     * activity is finishing; results arrive only through the handler callbacks below.
     */
    public void downloadImage() {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Drops a dialog left from an earlier tap; because the field is shared, callbacks from an
        // earlier download that finish later act on whichever dialog the field holds at that time.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        // Checked before creating the dialog so none is shown for an activity that is going away.
        if (isFinishing()) {
            return;
        }
        customDialog = new CustomDialog();
        customDialog.createDialog1(context, "正在下载图片数据...");
        customDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(20);
        client.setResponseTimeout(20);
        // Asks for an uncompressed body so the saved file holds the image bytes directly.
        client.addHeader("Accept-Encoding", "identity");
        // FileAsyncHttpResponseHandler writes the body into a temporary file and passes that File
        // to onSuccess or onFailure.
        client.get(imgUrl, new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                ToastUtil.show(getApplicationContext(), "下载图片失败，请稍后再试");
                if (customDialog != null) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Percent done, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25; the multiply is
                // done on a long before the int cast.
                int progress = (int) (bytesWritten * 100 / totalSize);
                if (customDialog != null) {
                    customDialog.updateText("图片文件下载：" + progress + "%");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Any other success code saves nothing and shows no message; the dialog is still
                // dismissed below.
                if (statusCode == 200) {
                    // Below Android Q the image is re-encoded and written into the shared camera
                    // folder on this thread; from Q on saveNetPic works on a background thread and
                    // shows its own toast.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            saveFile(bitmap);
                            Toast.makeText(context, "监护图下载成功，请在相册查看。", Toast.LENGTH_SHORT).show();
                        }catch (FileNotFoundException e){
                            e.printStackTrace();
                            ToastUtil.show(getApplicationContext(), "下载图片失败，请稍后再试");
                        }catch (IOException e){
                            e.printStackTrace();
                            ToastUtil.show(getApplicationContext(), "下载图片失败，请稍后再试");
                        }
                    } else {
                        // Returns at once, so the dialog below is dismissed before the background
                        // copy has finished.
                        saveNetPic(context,file);
                    }
                }
                if (customDialog != null) {
                    customDialog.dismiss();
                    customDialog = null;
                }
            }
        });
    }

    /**
     * Copies the downloaded file into the app's external DCIM folder, named by time and the type
     * read from its header, and asks the media scanner to index it. When scanning finishes, it
     * posts a toast and a second save of the decoded image through saveBitmap to the main thread.
     */
    private void saveNetPic(Context mContext, File file) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        // A new single-thread executor per call keeps the file work off the main thread.
        Executor singleThreadPool = Executors.newSingleThreadExecutor();
        singleThreadPool.execute(new Runnable(){
            @Override
            public void run() {
                //这里不在UI线程,可以执行耗时操作
                try {
                    // getExternalFilesDir gives an app-specific folder; mkdirs creates it when
                    // missing.
                    String filePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    File mFile = new File(filePath);
                    if(!mFile.exists()){
                        mFile.mkdirs();
                    }

                    //创建多媒体扫描前的图片文件
                    InputStream headerIs = new FileInputStream(file);
                    String imageType;
                    // The header stream is closed in finally and a fresh FileInputStream is opened
                    // for the copy, so the copy starts from the first byte however much the parser
                    // read.
                    try {
                        imageType = getFileExt(ImageHeaderParser.getImageType(headerIs));
                    } finally {
                        headerIs.close();
                    }
                    // The name is the current time in milliseconds plus the detected extension,
                    // e.g. 12345.png for a PNG header.
                    final File target = new File(filePath,System.currentTimeMillis()+"." + imageType);
                    // Deleting first and then calling createNewFile leaves an empty file even if
                    // two saves of the same type land in the same millisecond.
                    if (target.exists()) {
                        target.delete();
                    }
                    target.createNewFile();
                    // writeFileFromIS closes the stream it is given; its boolean result is not
                    // checked, so the scan runs either way.
                    writeFileFromIS(target, new FileInputStream(file));
                    //扫描保存成功的图片
                    String[] paths = new String[]{target.getAbsolutePath()};
                    // The MIME type follows the extension, e.g. image/png or image/jpeg.
                    String[] mimeTypes = {"image/" + imageType};

                    // The scan callback arrives off the main thread, so the toast and the save are
                    // posted through mainHandler.
                    MediaScannerConnection.scanFile(mContext, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            //这里通过mainHandler把子线程切换到UI线程
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //这里是UI线程,在这里弹出一个Toast
                                    Toast.makeText(mContext, "监护图下载成功，请在相册查看", Toast.LENGTH_SHORT).show();
                                    try {
                                        // saveBitmap runs on the main thread here; the broad catch
                                        // keeps any exception from the decode or the write inside
                                        // this task.
                                        Bitmap bitmap = BitmapFactory.decodeFile(target.getAbsolutePath());
                                        //保存到DCIM文件夹下
                                        saveBitmap(context,bitmap);
                                    }catch (Exception e){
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
     * Maps the header type to an extension: both PNG variants give png, both WEBP variants give
     * webp, GIF gives gif, and JPEG, UNKNOWN and any other constant give jpeg.
     */
    private static String getFileExt(com.bumptech.glide.load.ImageHeaderParser.ImageType imageType){
        String ext = "jpeg";
        switch (imageType){
            case JPEG:
                ext = "jpeg";
                break;
            case GIF:
                ext = "gif";
                break;
            case PNG_A:
            case PNG:
                ext ="png";
                break;
            case WEBP_A:
            case WEBP:
                ext = "webp";
                break;
            case UNKNOWN:
                ext = "jpeg";
                break;
            default:
                ext = "jpeg";

        }
        return ext;
    }

    /**
     * 将输入流写入文件
     */

    private static boolean writeFileFromIS(File file, InputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Copies in 8192-byte chunks and writes only the len bytes each read returned, so a
            // final partial chunk of, say, 300 bytes writes just 300.
            byte data[] = new byte[8192];
            int len;
            while ((len = is.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            // Returns true only after the whole stream is copied; the finally block still closes
            // both streams, and closing the buffered output flushes it.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Each close has its own try, so a failure closing the input still lets the output
                // close and flush.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException during the copy.
        return false;
    }

    //保存文件到指定路径
    public static void saveFile(Bitmap bm) throws IOException {


        // Builds the camera folder under the external storage root and creates it if absent; the
        // same path is built again for the file below.
        File file = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"); // 获取SD卡下的相册路径
        if (!file.exists()){ // 目录不存在时创建
            file.mkdirs();
        }
        String uuid = UUID.randomUUID().toString();
        // A random UUID name means repeated saves do not overwrite one another.
        String imgUuid = uuid + ".jpg";

        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/",imgUuid);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));


        // Re-encodes as JPEG at quality 80 whatever the source format was, matching the .jpg name.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        bos.flush();
        bos.close();
        // The scan broadcast lets the gallery index the new file; context here is the shared
        // field, not a parameter.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(myCaptureFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);


    }

    /**
     * Adds the bitmap to the shared image collection as a new JPEG under DCIM/Camera.
     * RELATIVE_PATH exists only from Android Q, and the only call shown is on the Q-and-above
     * path.
     */
    public void saveBitmap(Context context, Bitmap bitmap){

        // 设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();
        // 设置文件名
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
        // The display name is fixed and the title comes from the time; each call inserts a new row
        // rather than replacing an earlier one.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.jpg");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
        // RELATIVE_PATH是相对路径不是绝对路径
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        // insert returns null when the row cannot be created, and then nothing is written.
        Uri insertUri = contentResolver.insert(uri, contentValues);
        if (insertUri != null) {
            OutputStream os = null;
            try {
                // The row's stream receives the JPEG at quality 90, and update writes the same
                // values back once the bytes are in.
                os = contentResolver.openOutputStream(insertUri);
                // 将Bitmap对象写入该条目
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                // 写入完成后更新该条目
                contentResolver.update(insertUri, contentValues, null, null);
            } catch (IOException e) {
                // 若在写入的时候出现异常，则删除当前的条目
                contentResolver.delete(insertUri, null, null);
                // Deleting the row on a write failure keeps an empty entry out of the gallery.
                e.printStackTrace();
            } finally {
                if (os != null)
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
    }


    /**
     * Left empty because this screen's setup is all in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
