/*
 * Connects the activity's back button, doctor list and empty-state panel to its fields after the
 * layout is inflated, and clears those fields again on unbind. Tapping the back button calls the
 * activity's onViewClicked.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MyInterestDocActivity$$ViewBinder<T extends MyInterestDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    target.listView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.rlNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding views after it is destroyed.
    target.ivBack = null;
    target.listView = null;
    target.rlNodata = null;
  }
}
