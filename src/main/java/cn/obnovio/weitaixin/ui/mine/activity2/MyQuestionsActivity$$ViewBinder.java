/*
 * Binds the back button, tab layout and pager of the questions screen onto the activity's fields
 * and sends back-button taps to onViewClicked; unbind clears the same three fields so the activity
 * stops holding the views.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class MyQuestionsActivity$$ViewBinder<T extends MyQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so this binding only works against a layout
    // that contains all three ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener keeps a burst of rapid taps from calling onViewClicked several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.my_tab_layout, "field 'mTabLayout'"), R.id.my_tab_layout, "field 'mTabLayout'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
