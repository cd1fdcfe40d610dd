package cn.obnovio.weitaixin.utils;

import android.content.Context;

import java.io.File;

/**
 * Saves a monitor chart image from its address into the app's files ("image") in the
 * background; getImgPath() is the saved file's path once done, "" before that or on failure.
 */
public final class DonwloadSaveImg {

    private static volatile String imgPath = "";

    private DonwloadSaveImg() {
    }

    public static void donwloadImg(Context context, String url) {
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
            }

            @Override
            public void fail(String msg) {
                imgPath = "";
            }
        });
    }

    public static String getImgPath() {
        return imgPath;
    }
}
