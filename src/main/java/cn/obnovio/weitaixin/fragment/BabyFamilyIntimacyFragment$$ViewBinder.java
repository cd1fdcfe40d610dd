/*
 * Binder that finds the fragment's offline layout, intimacy list and refresh layout in the
 * inflated view and stores them in the fragment's fields. It also clears those fields again on
 * unbind.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyFamilyIntimacyFragment$$ViewBinder<T extends BabyFamilyIntimacyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and castView fails when the view is not the
   * field's type. The quoted field name is used in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
    target.offlineLayout = (RelativeLayout) finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
    view = finder.findRequiredView(source, R.id.rlv_intimacy, "field 'rlvIntimacy'");
    target.rlvIntimacy = (RecyclerView) finder.castView(view, R.id.rlv_intimacy, "field 'rlvIntimacy'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = (SmartRefreshLayout) finder.castView(view, R.id.srl, "field 'srl'");
  }

  /**
   * Nulls all three fields so the fragment keeps no views after teardown.
   */
  @Override public void unbind(T target) {
    target.offlineLayout = null;
    target.rlvIntimacy = null;
    target.srl = null;
  }
}
