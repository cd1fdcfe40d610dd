/*
 * Looks up six required views in the source, four text views and two relative layouts, and assigns
 * each one to the matching field of a DepositFragment.HeadView, casting it through the finder;
 * unbind nulls the same six fields.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class DepositFragment$HeadView$$ViewBinder<T extends DepositFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description that the finder puts in its error when the id is absent
   * or the view has the wrong type, so a layout without one of these ids fails here, not later at
   * setText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.money_name, "field 'moneyName'");
    target.moneyName = (TextView) finder.castView(view, R.id.money_name, "field 'moneyName'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.list_name, "field 'listName'");
    target.listName = (TextView) finder.castView(view, R.id.list_name, "field 'listName'");
    view = (View) finder.findRequiredView(source, R.id.tv_hd_money, "field 'tvHdMoney'");
    target.tvHdMoney = (TextView) finder.castView(view, R.id.tv_hd_money, "field 'tvHdMoney'");
    view = (View) finder.findRequiredView(source, R.id.rl_hd, "field 'rlHd'");
    target.rlHd = (RelativeLayout) finder.castView(view, R.id.rl_hd, "field 'rlHd'");
    view = (View) finder.findRequiredView(source, R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = (RelativeLayout) finder.castView(view, R.id.rl_money, "field 'rlMoney'");
  }

  /**
   * Clears every field bound above, so the header object stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.moneyName = null;
    target.tvMoney = null;
    target.listName = null;
    target.tvHdMoney = null;
    target.rlHd = null;
    target.rlMoney = null;
  }
}
