/*
 * Wires the six header widgets of HDDepositFragment.HeadView to its fields, and nulls all six in
 * unbind. Each lookup uses findRequiredView, whose quoted description names the field in the error
 * raised when the inflated header layout has no such id. castView then converts the view to the
 * field's declared type.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HDDepositFragment$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.fragment.HDDepositFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the header's own inflated layout, not the fragment root, so every id here must
    // exist in the header layout.
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.money_name, "field 'moneyName'");
    target.moneyName = finder.castView(view, cn.obnovio.weitaixin.R.id.money_name, "field 'moneyName'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, cn.obnovio.weitaixin.R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.list_name, "field 'listName'");
    target.listName = finder.castView(view, cn.obnovio.weitaixin.R.id.list_name, "field 'listName'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.tv_hd_money, "field 'tvHdMoney'");
    target.tvHdMoney = finder.castView(view, cn.obnovio.weitaixin.R.id.tv_hd_money, "field 'tvHdMoney'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.rl_hd, "field 'rlHd'");
    target.rlHd = finder.castView(view, cn.obnovio.weitaixin.R.id.rl_hd, "field 'rlHd'");
    view = finder.findRequiredView(source, cn.obnovio.weitaixin.R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = finder.castView(view, cn.obnovio.weitaixin.R.id.rl_money, "field 'rlMoney'");
  }

  @Override
  public void unbind(T target) {
    target.moneyName = null;
    target.tvMoney = null;
    target.listName = null;
    target.tvHdMoney = null;
    target.rlHd = null;
    target.rlMoney = null;
  }
}
