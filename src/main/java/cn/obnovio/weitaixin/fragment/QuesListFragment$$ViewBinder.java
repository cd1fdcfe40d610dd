/*
 * ButterKnife binder for QuesListFragment. bind finds the list view and the ask button in source
 * and casts them into the target's fields. It also sends clicks on the button to onViewClicked,
 * and unbind sets both fields back to null.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QuesListFragment$$ViewBinder<T extends QuesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    // findRequiredView fails if the id is not in source, and the description string names the
    // field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.need_ask, "field 'needAsk' and method 'onViewClicked'");
    target.needAsk = (TextView) finder.castView(view, R.id.need_ask, "field 'needAsk'");
    // The debouncing listener drops quick repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.needAsk = null;
  }
}
