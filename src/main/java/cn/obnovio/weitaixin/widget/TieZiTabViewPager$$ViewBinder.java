/*
 * Fills the pager's two annotated fields from views found by id in the source. Binding fails if a
 * required view is missing. unbind clears both fields so the target no longer holds the views.
 */
package cn.obnovio.weitaixin.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.flyco.tablayout.SlidingTabLayout;

// Generated code from Butter Knife. Do not modify!
public class TieZiTabViewPager$$ViewBinder<T extends TieZiTabViewPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error message if the view is absent or cannot be cast.
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'slidingTab'");
    target.slidingTab = finder.castView(view, R.id.sliding_tab, "field 'slidingTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.slidingTab = null;
    target.viewPager = null;
  }
}
