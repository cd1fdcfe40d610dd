/*
 * Finds the footer's grid list by id in the source and stores it in the footer's field, failing
 * with the quoted field name if the view is absent; unbind clears that field.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyFamilyFragment$FamilyFooter$$ViewBinder<T extends BabyFamilyFragment.FamilyFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_family, "field 'rlvFamily'");
    target.rlvFamily = finder.castView(view, R.id.rlv_family, "field 'rlvFamily'");
  }

  @Override public void unbind(T target) {
    target.rlvFamily = null;
  }
}
