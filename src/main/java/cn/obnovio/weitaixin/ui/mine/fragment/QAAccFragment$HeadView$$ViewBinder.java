/*
 * Fills the four header fields from the header layout on bind and sets them back to null on
 * unbind. The order of the lookups does not matter, because each one stands alone.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QAAccFragment$HeadView$$ViewBinder<T extends QAAccFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string only labels the field in the error ButterKnife raises when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.money_name, "field 'moneyName'");
    target.moneyName = finder.castView(view, R.id.money_name, "field 'moneyName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.list_name, "field 'listName'");
    target.listName = finder.castView(view, R.id.list_name, "field 'listName'");
    view = finder.findRequiredView(source, R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = finder.castView(view, R.id.rl_money, "field 'rlMoney'");
  }

  @Override public void unbind(T target) {
    target.moneyName = null;
    target.tvMoney = null;
    target.listName = null;
    target.rlMoney = null;
  }
}
