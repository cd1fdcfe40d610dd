package cn.obnovio.weitaixin.widget.photopickerwodget.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cn.obnovio.weitaixin.widget.photopickerwodget.fragment.PhotoPickerActivity;

/**
 * Intent that opens {@link PhotoPickerActivity}: maximum count, camera cell and the already
 * chosen paths. The picker answers RESULT_OK with "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setPhotoList(ArrayList<String> photos) {
        putStringArrayListExtra("photos", photos);
    }
}
