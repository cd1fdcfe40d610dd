/*
 * Looks up the image row holder's three views by resource id and stores them in its img, deleteImg
 * and fangda fields, then clears those fields again on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZIEditAdapter$QuanZiContentImgViewHolder$$ViewBinder<T extends QuanZIEditAdapter.QuanZiContentImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView returns the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.fangda, "field 'fangda'");
    target.fangda = finder.castView(view, R.id.fangda, "field 'fangda'");
  }

  /**
   * Setting each field to null drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.deleteImg = null;
    target.fangda = null;
  }
}
