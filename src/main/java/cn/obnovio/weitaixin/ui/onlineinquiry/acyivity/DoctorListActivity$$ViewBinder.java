/*
 * Looks up each view of the activity layout by id, stores it in the matching field of the target
 * activity, and wires clicks on the back icon and the two option rows to the activity's single
 * onViewClicked method. bind must run before the activity reads any of these fields, and unbind
 * clears the same thirteen fields afterwards.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class DoctorListActivity$$ViewBinder<T extends DoctorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the given field and method when the id is absent
    // from the view tree, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a repeat click that arrives before the main looper runs again,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.tab_layout, "field 'commonTabLayout'");
    view = finder.findRequiredView(source, R.id.tv_jz, "field 'tvJz'");
    target.tvJz = finder.castView(view, R.id.tv_jz, "field 'tvJz'");
    view = finder.findRequiredView(source, R.id.tv_jz_info, "field 'tvJzInfo'");
    target.tvJzInfo = finder.castView(view, R.id.tv_jz_info, "field 'tvJzInfo'");
    view = finder.findRequiredView(source, R.id.tv_jz_price, "field 'tvJzPrice'");
    target.tvJzPrice = finder.castView(view, R.id.tv_jz_price, "field 'tvJzPrice'");
    view = finder.findRequiredView(source, R.id.tv_yz, "field 'tvYz'");
    target.tvYz = finder.castView(view, R.id.tv_yz, "field 'tvYz'");
    view = finder.findRequiredView(source, R.id.tv_yz_info, "field 'tvYzInfo'");
    target.tvYzInfo = finder.castView(view, R.id.tv_yz_info, "field 'tvYzInfo'");
    view = finder.findRequiredView(source, R.id.tv_yz_price, "field 'tvYzPrice'");
    target.tvYzPrice = finder.castView(view, R.id.tv_yz_price, "field 'tvYzPrice'");
    // One handler serves three views; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_jz, "field 'llJz' and method 'onViewClicked'");
    target.llJz = finder.castView(view, R.id.ll_jz, "field 'llJz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yz, "field 'llYz' and method 'onViewClicked'");
    target.llYz = finder.castView(view, R.id.ll_yz, "field 'llYz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlLayout = null;
    target.ivSearch = null;
    target.commonTabLayout = null;
    target.tvJz = null;
    target.tvJzInfo = null;
    target.tvJzPrice = null;
    target.tvYz = null;
    target.tvYzInfo = null;
    target.tvYzPrice = null;
    target.llJz = null;
    target.llYz = null;
  }
}
