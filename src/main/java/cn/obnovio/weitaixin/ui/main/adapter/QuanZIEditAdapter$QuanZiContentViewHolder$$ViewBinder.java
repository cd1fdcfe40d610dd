/*
 * Fills the text row holder's etXContent field from the view with id content, the one field here
 * whose name differs from its id, and clears it on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZIEditAdapter$QuanZiContentViewHolder$$ViewBinder<T extends QuanZIEditAdapter.QuanZiContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'etXContent'");
    // castView returns the found view as the field's declared type, an EditText in the holder.
    target.etXContent = finder.castView(view, R.id.content, "field 'etXContent'");
  }

  @Override public void unbind(T target) {
    target.etXContent = null;
  }
}
