/*
 * Connects the banner holder to its layout: bind finds the required view pager and the dot
 * container by id and casts each into the holder's field, and unbind sets both back to null.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ZdkAdapter$PagerViewHolder$$ViewBinder<T extends ZdkAdapter.PagerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'llPointGroup'");
    target.llPointGroup = finder.castView(view, R.id.ll_point_group, "field 'llPointGroup'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.llPointGroup = null;
  }
}
