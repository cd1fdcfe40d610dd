/*
 * Binds the fragment's three list and empty-state view fields from the given root by id, failing
 * with the quoted field name if a view is absent. unbind clears the same three fields, so the
 * fragment holds no views once unbound, and code that checks mRecyclerView for null can tell its
 * view is gone.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QzFollowFragment$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.QzFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'"), R.id.list_view, "field 'mRecyclerView'");
    target.listViewFo = finder.castView((View) finder.findRequiredView(source, R.id.list_view_fo, "field 'listViewFo'"), R.id.list_view_fo, "field 'listViewFo'");
    target.exceptionNodataLayout = finder.castView((View) finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'exceptionNodataLayout'"), R.id.exception_nodata_layout, "field 'exceptionNodataLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.listViewFo = null;
    target.exceptionNodataLayout = null;
  }
}
