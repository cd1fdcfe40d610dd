/*
 * Adapter-side photo selection operations: membership test, toggle, clear, count and access to the
 * selected list.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.event;

import cn.obnovio.weitaixin.widget.photopickerwodget.entity.Photo;

import java.util.List;

/**
 * 图片选择监听接口
 *
 */
public interface Selectable {
    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    List<Photo> getSelectedPhotos();
}
