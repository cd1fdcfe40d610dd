/*
 * Looks up the six views of a ranked user row, a rank image, a rank number, avatar, name, answer
 * count and a tips text, by id and stores them in the holder's fields. unbind sets all six back to
 * null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuestionBrandListAdapter$IViewHolder$$ViewBinder<T extends QuestionBrandListAdapter.IViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the row layout lacks that
    // id, and castView hands back the view typed as the field.
    view = finder.findRequiredView(source, R.id.ic_brand, "field 'icBrand'");
    target.icBrand = finder.castView(view, R.id.ic_brand, "field 'icBrand'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * Clearing the fields releases the holder's references once the views are no longer needed.
   */
  @Override public void unbind(T target) {
    target.icBrand = null;
    target.tvBrand = null;
    target.icUser = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvTips = null;
  }
}
