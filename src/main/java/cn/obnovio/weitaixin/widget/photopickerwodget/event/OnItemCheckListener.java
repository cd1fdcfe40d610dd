/*
 * Lets a caller refuse a photo's selection toggle by returning false from OnItemCheck.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.event;

import cn.obnovio.weitaixin.widget.photopickerwodget.entity.Photo;

/**
 * 选择监听
 *
 */
public interface OnItemCheckListener {
    boolean OnItemCheck(Photo photo, boolean isCheck, int selectedItemCount);
}
