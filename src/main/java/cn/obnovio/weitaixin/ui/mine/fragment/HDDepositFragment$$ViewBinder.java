/*
 * Binds the fragment's list view to its field after inflation and nulls it on unbind, so the
 * fragment drops the view reference when its view goes away.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HDDepositFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.fragment.HDDepositFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, cn.obnovio.weitaixin.R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
