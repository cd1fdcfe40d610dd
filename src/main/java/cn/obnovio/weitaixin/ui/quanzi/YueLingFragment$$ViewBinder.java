/*
 * Connects the fragment's list view on bind and clears it on unbind. bind finds the required view
 * with id list_view, casts it to EasyRecyclerView and stores it in the target's listView field,
 * and unbind sets that field back to null.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class YueLingFragment$$ViewBinder<T extends YueLingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
