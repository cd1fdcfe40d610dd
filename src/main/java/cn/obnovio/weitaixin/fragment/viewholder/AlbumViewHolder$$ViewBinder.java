/*
 * Looks up the photo, name, description, time and view-count views of an AlbumViewHolder by id,
 * casts them into its fields, and nulls all five on unbind so the holder drops its view
 * references.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AlbumViewHolder$$ViewBinder<T extends AlbumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time with the quoted field name in the
    // message, so the album row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_photo_name, "field 'tvPhotoName'");
    target.tvPhotoName = finder.castView(view, R.id.tv_photo_name, "field 'tvPhotoName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_liulan_no, "field 'tvLiulanNo'");
    target.tvLiulanNo = finder.castView(view, R.id.tv_liulan_no, "field 'tvLiulanNo'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvPhotoName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLiulanNo = null;
  }
}
