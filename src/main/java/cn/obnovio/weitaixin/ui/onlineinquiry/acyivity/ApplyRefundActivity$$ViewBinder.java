/*
 * Binds the views of ApplyRefundActivity by id. Each required view is looked up in source, cast to
 * the field's type and stored on the target. The reason field, the next button and the back view
 * get debounced click listeners that all route to target.onViewClicked, which tells them apart by
 * view id. unbind clears the five view fields but leaves the click listeners attached.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ApplyRefundActivity$$ViewBinder<T extends ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, so the error raised for a missing
        // view says what needed it.
        view = (View) finder.findRequiredView(source, R.id.choose_reason, "field 'chooseReason' and method 'onViewClicked'");
        target.chooseReason = (EditText) finder.castView(view, R.id.choose_reason, "field 'chooseReason'");
        // The debouncing listener drops a rapid repeat tap, so one quick double tap triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = (TextView) finder.castView(view, R.id.next, "field 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back view is bound only for its click and has no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.re_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.chooseReason = null;
        target.tvMoney = null;
        target.content = null;
        target.tvNum = null;
        target.next = null;
    }
}
