/*
 * Binds the required list_view view to DepositFragment's listView as an EasyRecyclerView, with the
 * finder reporting a missing or wrong-typed view, and nulls that field again in unbind.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class DepositFragment$$ViewBinder<T extends DepositFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
