/*
 * Called with the view that was tapped, its item position and the photo path.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.event;

import android.view.View;

/**
 * 图片浏览
 *
 */
public interface OnPhotoClickListener {
    void onClick(View v, int position, String path);
}
