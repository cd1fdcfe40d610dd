/*
 * Connects the upload image and delete icon fields of FeedbackAdapter.RecordViewHolder to the
 * views of a row. Both views are required by id and cast to ImageView; unbind clears both fields.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class FeedbackAdapter$RecordViewHolder$$ViewBinder<T extends FeedbackAdapter.RecordViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    target.ivUpload = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'"), R.id.iv_upload, "field 'ivUpload'");
    target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Nulls both fields that bind set.
   */
  @Override public void unbind(T target) {
   
    target.ivUpload = null;
    target.ivDelete = null;
  }
}
