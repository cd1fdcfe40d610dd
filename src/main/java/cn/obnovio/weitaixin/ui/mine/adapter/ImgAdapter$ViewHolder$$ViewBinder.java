/*
 * Stores the img_item view of an ImgAdapter row into its imageView field on bind, failing if the
 * layout lacks that id, and clears the field on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ImgAdapter$ViewHolder$$ViewBinder<T extends ImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_item, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
