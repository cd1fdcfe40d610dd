/*
 * Binds the single content text view of a BabyGrowthDetailsActivity.Header from its inflated
 * layout and clears it again on unbind; the id must exist in that layout or bind fails.
 */
package cn.obnovio.weitaixin.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyGrowthDetailsActivity$Header$$ViewBinder<T extends cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity.Header> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
