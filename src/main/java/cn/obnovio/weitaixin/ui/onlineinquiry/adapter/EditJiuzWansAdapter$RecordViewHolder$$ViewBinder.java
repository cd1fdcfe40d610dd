/*
 * Wires a RecordViewHolder to its layout: bind finds the upload and delete image views in the
 * source and casts them into the holder's fields, and unbind sets both back to null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class EditJiuzWansAdapter$RecordViewHolder$$ViewBinder<T extends EditJiuzWansAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the item layout.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'");
    target.ivUpload = finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivUpload = null;
    target.ivDelete = null;
  }
}
