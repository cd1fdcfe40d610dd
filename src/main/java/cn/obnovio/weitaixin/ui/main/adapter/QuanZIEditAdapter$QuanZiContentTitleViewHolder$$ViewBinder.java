/*
 * Binds the title row holder's title field to the view with id title and clears it on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZIEditAdapter$QuanZiContentTitleViewHolder$$ViewBinder<T extends QuanZIEditAdapter.QuanZiContentTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only serves to name the field if the view cannot be found.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
