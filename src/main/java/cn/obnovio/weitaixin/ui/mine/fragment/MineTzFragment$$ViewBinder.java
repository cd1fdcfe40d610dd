/*
 * Generated ButterKnife binder. bind finds the required view with id list_view in the source,
 * casts it and assigns it to the fragment's listView field. unbind sets that field back to null.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MineTzFragment$$ViewBinder<T extends MineTzFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
