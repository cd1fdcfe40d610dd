/*
 * Connects CashActivity's annotated fields to the views in its layout and routes its clicks. bind
 * finds each required view by id in source, casts it to the field's type and stores it on target.
 * For re_back, cash_all and cash_money it also installs a listener that passes the click to
 * target.onViewClicked, whose switch on view id picks the action. unbind nulls the same seven
 * fields, so the fields are usable only between the two calls.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and the method tied to this id, and ButterKnife's finder puts it in
    // the error it raises when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // DebouncingOnClickListener drops a click that closely follows another, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxName = finder.castView(finder.findRequiredView(source, R.id.wx_name, "field 'wxName'"), R.id.wx_name, "field 'wxName'");
    target.tvCanCash = finder.castView(finder.findRequiredView(source, R.id.tv_can_cash, "field 'tvCanCash'"), R.id.tv_can_cash, "field 'tvCanCash'");
    view = finder.findRequiredView(source, R.id.cash_all, "field 'cashAll' and method 'onViewClicked'");
    target.cashAll = finder.castView(view, R.id.cash_all, "field 'cashAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_money, "field 'cashMoney' and method 'onViewClicked'");
    target.cashMoney = finder.castView(view, R.id.cash_money, "field 'cashMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.etCash = finder.castView(finder.findRequiredView(source, R.id.et_cash, "field 'etCash'"), R.id.et_cash, "field 'etCash'");
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.wxName = null;
    target.tvCanCash = null;
    target.cashAll = null;
    target.cashMoney = null;
    target.title = null;
    target.etCash = null;
  }
}
