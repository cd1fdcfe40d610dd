/*
 * Binds the fields of the header view nested in the activity, with no click wiring. The source is
 * the header's own inflated layout rather than the activity, so each id is looked up among that
 * layout's views, cast and stored on the HeadView target. unbind sets all eighteen fields back to
 * null.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZiArticleListActivity$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here must exist in the header layout, because findRequiredView throws when one is
    // missing, and this bind runs inside HeadView's construction, before the header reaches the
    // adapter.
    view = finder.findRequiredView(source, R.id.zd_1, "field 'zd1'");
    target.zd1 = finder.castView(view, R.id.zd_1, "field 'zd1'");
    view = finder.findRequiredView(source, R.id.ll_zd_1, "field 'llZd1'");
    target.llZd1 = finder.castView(view, R.id.ll_zd_1, "field 'llZd1'");
    view = finder.findRequiredView(source, R.id.zd_2, "field 'zd2'");
    target.zd2 = finder.castView(view, R.id.zd_2, "field 'zd2'");
    view = finder.findRequiredView(source, R.id.ll_zd_2, "field 'llZd2'");
    target.llZd2 = finder.castView(view, R.id.ll_zd_2, "field 'llZd2'");
    view = finder.findRequiredView(source, R.id.zd_3, "field 'zd3'");
    target.zd3 = finder.castView(view, R.id.zd_3, "field 'zd3'");
    view = finder.findRequiredView(source, R.id.ll_zd_3, "field 'llZd3'");
    target.llZd3 = finder.castView(view, R.id.ll_zd_3, "field 'llZd3'");
    view = finder.findRequiredView(source, R.id.ht_1, "field 'ht1'");
    target.ht1 = finder.castView(view, R.id.ht_1, "field 'ht1'");
    view = finder.findRequiredView(source, R.id.rl_ht1, "field 'rlHt1'");
    target.rlHt1 = finder.castView(view, R.id.rl_ht1, "field 'rlHt1'");
    view = finder.findRequiredView(source, R.id.line_12, "field 'line12'");
    target.line12 = finder.castView(view, R.id.line_12, "field 'line12'");
    view = finder.findRequiredView(source, R.id.ht_2, "field 'ht2'");
    target.ht2 = finder.castView(view, R.id.ht_2, "field 'ht2'");
    view = finder.findRequiredView(source, R.id.rl_ht2, "field 'rlHt2'");
    target.rlHt2 = finder.castView(view, R.id.rl_ht2, "field 'rlHt2'");
    view = finder.findRequiredView(source, R.id.ht_3, "field 'ht3'");
    target.ht3 = finder.castView(view, R.id.ht_3, "field 'ht3'");
    view = finder.findRequiredView(source, R.id.rl_ht3, "field 'rlHt3'");
    target.rlHt3 = finder.castView(view, R.id.rl_ht3, "field 'rlHt3'");
    view = finder.findRequiredView(source, R.id.line_34, "field 'line34'");
    target.line34 = finder.castView(view, R.id.line_34, "field 'line34'");
    view = finder.findRequiredView(source, R.id.ht_4, "field 'ht4'");
    target.ht4 = finder.castView(view, R.id.ht_4, "field 'ht4'");
    view = finder.findRequiredView(source, R.id.rl_ht4, "field 'rlHt4'");
    target.rlHt4 = finder.castView(view, R.id.rl_ht4, "field 'rlHt4'");
    view = finder.findRequiredView(source, R.id.ht_ll, "field 'htLl'");
    target.htLl = finder.castView(view, R.id.ht_ll, "field 'htLl'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is assigned directly without a castView
    // step.
    target.line = view;
  }

  /**
   * Clears every field set in bind, so after this call the header fields are usable only after
   * binding again.
   */
  @Override
  public void unbind(T target) {
    target.zd1 = null;
    target.llZd1 = null;
    target.zd2 = null;
    target.llZd2 = null;
    target.zd3 = null;
    target.llZd3 = null;
    target.ht1 = null;
    target.rlHt1 = null;
    target.line12 = null;
    target.ht2 = null;
    target.rlHt2 = null;
    target.ht3 = null;
    target.rlHt3 = null;
    target.line34 = null;
    target.ht4 = null;
    target.rlHt4 = null;
    target.htLl = null;
    target.line = null;
  }
}
