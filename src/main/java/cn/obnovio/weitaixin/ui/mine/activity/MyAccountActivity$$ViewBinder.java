/*
 * Connects MyAccountActivity's back button, tab layout and view pager to the views with matching
 * ids, failing if any is absent. The back button gets a debouncing listener that calls
 * onViewClicked, so a burst of rapid taps does not run it repeatedly.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.my_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Drops the view references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
