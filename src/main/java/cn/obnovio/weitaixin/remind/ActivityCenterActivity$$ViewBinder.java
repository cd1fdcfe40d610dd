/*
 * Wires ActivityCenterActivity to its layout: bind looks up six views by id from source, casts
 * them into the activity's fields and attaches a click listener to three of them, and unbind
 * clears those fields again. bind must run after the layout is set, since each lookup is required;
 * the activity calls ButterKnife.bind after setContentView and ButterKnife.unbind in onDestroy.
 */
package cn.obnovio.weitaixin.remind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ActivityCenterActivity$$ViewBinder<T extends ActivityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent, so a
    // layout without R.id.back breaks binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_product_title, "field 'tvDetailProductTitle'");
    target.tvDetailProductTitle = finder.castView(view, R.id.tv_detail_product_title, "field 'tvDetailProductTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.rvScheduleList, "field 'rvScheduleList' and method 'onViewClicked'");
    target.rvScheduleList = finder.castView(view, R.id.rvScheduleList, "field 'rvScheduleList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata' and method 'onViewClicked'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvDetailProductTitle = null;
    target.rlTitle = null;
    target.rvScheduleList = null;
    target.iv = null;
    target.rlNodata = null;
  }
}
