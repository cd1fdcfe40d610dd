/*
 * Finds the family-name TextView in a row view and stores it on the holder; unbind sets it back to
 * null.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyFamilyAdapter$BabyFamilyViewHolder$$ViewBinder<T extends BabyFamilyAdapter.BabyFamilyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id stops binding, and the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_family_name, "field 'tvFamilyName'");
    target.tvFamilyName = finder.castView(view, R.id.tv_family_name, "field 'tvFamilyName'");
  }

  @Override public void unbind(T target) {
    // Releases the only bound view.
    target.tvFamilyName = null;
  }
}
