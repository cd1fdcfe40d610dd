/*
 * Wires PreganTeachActivity to its layout. It looks up the back image, the tab layout and the view
 * pager by id, casts each one into the activity's field, and makes a click on the back view call
 * onViewClicked. On unbind it releases those three references.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

public class PreganTeachActivity$$ViewBinder<T extends PreganTeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if re_back is absent. The same view serves
    // both the reBack field and the click listener.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so rapid double taps call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myTabLayout = finder.castView(finder.findRequiredView(source, R.id.my_tab_layout, "field 'myTabLayout'"), R.id.my_tab_layout, "field 'myTabLayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy, so the finished activity no
   * longer holds its views.
   */
  @Override public void unbind(T target) {
    target.reBack = null;
    target.myTabLayout = null;
    target.viewpager = null;
  }
}
