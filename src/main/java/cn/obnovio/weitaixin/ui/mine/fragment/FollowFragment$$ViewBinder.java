/*
 * Binds FollowFragment's listView and rlNoData to the required views in the source, casting each
 * through the finder, and nulls both in unbind. The fragment's 1001 reply branch checks listView
 * for null, so it skips its updates once unbind has run.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");

  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.rlNoData = null;
  }
}
