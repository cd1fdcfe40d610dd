/*
 * Binds the tab holder's tabName field to the view with id tab_name and clears it on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QzTabAdapter$QzTabViewHolder$$ViewBinder<T extends QzTabAdapter.QzTabViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with the quoted description if the tab layout has no tab_name view.
    view = finder.findRequiredView(source, R.id.tab_name, "field 'tabName'");
    target.tabName = finder.castView(view, R.id.tab_name, "field 'tabName'");
  }

  @Override public void unbind(T target) {
    target.tabName = null;
  }
}
