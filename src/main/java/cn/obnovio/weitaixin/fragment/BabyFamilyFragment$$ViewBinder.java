/*
 * Wires the fragment's list and refresh-layout fields to views found by id in the source, and sets
 * both back to null on unbind.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyFamilyFragment$$ViewBinder<T extends BabyFamilyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.rlv_family_visit, "field 'rlvFamilyVisit'");
    target.rlvFamilyVisit = finder.castView(view, R.id.rlv_family_visit, "field 'rlvFamilyVisit'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  @Override public void unbind(T target) {
    target.rlvFamilyVisit = null;
    target.srl = null;
  }
}
