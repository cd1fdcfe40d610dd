/*
 * Connects KeyViewHolder's title, delete and clearAll fields to the required ids in its layout,
 * casting each to TextView or ImageView. unbind sets all three back to null so the holder releases
 * the views.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class KeyViewHolder$$ViewBinder<T extends KeyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    // The delete view must be an ImageView in the layout, or castView fails.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.clear_all, "field 'clearAll'");
    target.clearAll = (TextView) finder.castView(view, R.id.clear_all, "field 'clearAll'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.delete = null;
    target.clearAll = null;
  }
}
