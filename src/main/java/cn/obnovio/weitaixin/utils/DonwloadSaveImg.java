package cn.obnovio.weitaixin.utils;

import android.content.Context;

import java.io.File;

/**
 * Saves a monitor chart image from its address into the app's files ("image") in the
 * background; getImgPath() is the saved file's path once done, "" before that or on failure.
 * The listener hears the outcome on the main thread.
 */
public final class DonwloadSaveImg {

    private static volatile String imgPath = "";

    private DonwloadSaveImg() {
    }

    public static void donwloadImg(Context context, String url, final DownLoadUtils.Listener listener) {
        imgPath = "";
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, "image");
        if (!dir.exists()) dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        DownLoadUtils.download(url, target, new DownLoadUtils.Listener() {
            @Override
            public void progress(int progress) {
            }

            @Override
            public void success(String path) {
                imgPath = path;
                listener.success(path);
            }

            @Override
            public void fail(String msg) {
                imgPath = "";
                listener.fail(msg);
            }
        });
    }

    public static String getImgPath() {
        return imgPath;
    }
}
