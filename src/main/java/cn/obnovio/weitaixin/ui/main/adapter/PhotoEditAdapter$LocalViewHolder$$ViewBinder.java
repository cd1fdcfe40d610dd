/*
 * Attaches the add button, picture and delete button fields of a photo cell to views in its row
 * and clears all three on unbind. findRequiredView fails with the quoted field name when the
 * layout lacks one of these ids, and castView casts each view to its field's type.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class PhotoEditAdapter$LocalViewHolder$$ViewBinder<T extends PhotoEditAdapter.LocalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivAdd = null;
    target.ivPic = null;
    target.ivDelete = null;
  }
}
