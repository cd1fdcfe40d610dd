/*
 * Binds MoreBabyGrowthFragment's four annotated fields, the title, the baby list, the refresh
 * layout and the no-data panel, to views found in a layout source. Each id is looked up as
 * required and cast to its field's type; unbind sets all four fields back to null.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MoreBabyGrowthFragment$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.MoreBabyGrowthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup takes the view as required, and castView converts it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlv_baby, "field 'rlvBaby'");
    target.rlvBaby = finder.castView(view, R.id.rlv_baby, "field 'rlvBaby'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.tvTitle = null;
    target.rlvBaby = null;
    target.srl = null;
    target.rlNodata = null;
  }
}
