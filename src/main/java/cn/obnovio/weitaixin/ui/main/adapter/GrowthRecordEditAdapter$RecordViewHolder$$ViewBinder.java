/*
 * Binds and unbinds the record holder's upload image: bind finds the required view with id
 * iv_upload in the source, casts it to ImageView and stores it in ivUpload, and unbind sets that
 * field back to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class GrowthRecordEditAdapter$RecordViewHolder$$ViewBinder<T extends GrowthRecordEditAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'");
    target.ivUpload = (ImageView) finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
  }

  @Override public void unbind(T target) {
    target.ivUpload = null;
  }
}
