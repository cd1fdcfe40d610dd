/*
 * Binds MineCollectFragment's tab layout and view pager to their fields after inflation and nulls
 * both in unbind. Each lookup fails with the quoted field description if the inflated layout has
 * no such id.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class MineCollectFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.fragment.MineCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.my_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, cn.obnovio.weitaixin.R.id.my_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, cn.obnovio.weitaixin.R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
