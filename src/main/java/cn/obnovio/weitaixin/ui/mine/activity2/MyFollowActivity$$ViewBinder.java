/*
 * Fills a MyFollowActivity's back button, view pager and tab layout from its layout by id, casting
 * each view to its field's type, and sets the three fields back to null on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.flyco.tablayout.CommonTabLayout;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no re_back id, findRequiredView fails with the quoted field name instead
    // of binding null.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.tab_layout, "field 'commonTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.mViewpager = null;
    target.commonTabLayout = null;
  }
}
