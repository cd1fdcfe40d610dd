/*
 * Wires a QaInComeActivity to its layout: bind looks up four views by id, casts each into the
 * activity's matching field, and routes clicks on three of them to the single onViewClicked
 * method. unbind clears the same four fields. bind must run after the content view is set, because
 * it searches the inflated layout. The description string passed with each lookup names the field
 * and method, so a missing or wrongly typed view can be reported against them.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QaInComeActivity$$ViewBinder<T extends QaInComeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {//Object source 就是当前的Activity
        View view;
        view = (View) finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = (ImageView) finder.castView(view, R.id.re_back, "field 'reBack'");
        // DebouncingOnClickListener forwards to doClick only when no other debounced click is
        // already being handled, so a fast double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {//如果是点击事件用DebouncingOnClickListener
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);//使用target替换掉Activity调用方法也是可以的
            }
        });
        view = (View) finder.findRequiredView(source, R.id.account_set, "field 'accountSet' and method 'onViewClicked'");
        target.accountSet = (TextView) finder.castView(view, R.id.account_set, "field 'accountSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tv_money only displays the balance, so it gets a field but no click listener.
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.cash_money, "field 'cashMoney' and method 'onViewClicked'");
        target.cashMoney = (TextView) finder.castView(view, R.id.cash_money, "field 'cashMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; anything that runs
        // after unbind will see null.
        target.reBack = null;
        target.accountSet = null;
        target.tvMoney = null;
        target.cashMoney = null;
    }
}
