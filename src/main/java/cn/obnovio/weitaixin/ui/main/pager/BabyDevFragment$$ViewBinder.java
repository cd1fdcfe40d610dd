/*
 * Connects BabyDevFragment's mListView to the view with id recycleview inside source, and sets it
 * back to null on unbind.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class BabyDevFragment$$ViewBinder<T extends BabyDevFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Fails with an error that names mListView if the id is missing or the view is not an
    // EasyRecyclerView.
    target.mListView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'mListView'"), R.id.recycleview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
