/*
 * Binds the single image view of the upload-grid holder: bind looks up the required view by id and
 * casts it into the holder's field, and unbind clears that field so the holder drops its view.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZiFaTieAdapter$RecordViewHolder$$ViewBinder<T extends QuanZiFaTieAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'");
    target.ivUpload = finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
  }

  @Override public void unbind(T target) {
    target.ivUpload = null;
  }
}
