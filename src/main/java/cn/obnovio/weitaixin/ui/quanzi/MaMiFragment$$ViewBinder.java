/*
 * Finds the required list_view view in the MaMiFragment layout and assigns it, cast to
 * EasyRecyclerView, to listView. unbind sets that field back to null, so the fragment no longer
 * holds the destroyed view.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MaMiFragment$$ViewBinder<T extends MaMiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
