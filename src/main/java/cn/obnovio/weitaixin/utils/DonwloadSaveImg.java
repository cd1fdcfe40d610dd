package cn.obnovio.weitaixin.utils;

import android.content.Context;

import java.io.File;

/**
 * Saves a monitor chart image from its address into the app's files ("image") in the
 * background; the listener hears the saved file's path, or the failure, on the main thread.
 */
public final class DonwloadSaveImg {

    private DonwloadSaveImg() {
    }

    public static void donwloadImg(Context context, String url, DownLoadUtils.Listener listener) {
        DownLoadUtils.download(url, new File(DownLoadUtils.dir(context, "image"), System.currentTimeMillis() + ".jpg"), listener);
    }
}
