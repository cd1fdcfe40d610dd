/*
 * Connects the refund-detail screen's layout views to its fields and click handling. bind finds
 * each required view by id in the given source and casts it into the matching field of the target.
 * It also attaches a debounced click listener to the back, phone and next views, and all three
 * route to the same onViewClicked. unbind clears the same twelve fields so the screen stops
 * holding its views, and bind must run before any of those fields are read.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QwzRefundDetalActivity$$ViewBinder<T extends QwzRefundDetalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both a field and a method because this view feeds both;
        // findRequiredView puts that text in its error when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
        // The debouncing listener drops clicks that arrive right after one it has just handled, so
        // a quick double tap on back runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.status = finder.castView(finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
        target.createTime = finder.castView(finder.findRequiredView(source, R.id.create_time, "field 'createTime'"), R.id.create_time, "field 'createTime'");
        target.ll0 = finder.castView(finder.findRequiredView(source, R.id.ll_0, "field 'll0'"), R.id.ll_0, "field 'll0'");
        target.handleTime = finder.castView(finder.findRequiredView(source, R.id.handle_time, "field 'handleTime'"), R.id.handle_time, "field 'handleTime'");
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.failReason = finder.castView(finder.findRequiredView(source, R.id.fail_reason, "field 'failReason'"), R.id.fail_reason, "field 'failReason'");
        target.llFailed = finder.castView(finder.findRequiredView(source, R.id.ll_failed, "field 'llFailed'"), R.id.ll_failed, "field 'llFailed'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
        target.ll3 = finder.castView(finder.findRequiredView(source, R.id.ll_3, "field 'll3'"), R.id.ll_3, "field 'll3'");
        // next gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.reBack = null;
        target.status = null;
        target.createTime = null;
        target.ll0 = null;
        target.handleTime = null;
        target.tvMoney = null;
        target.tvContent = null;
        target.failReason = null;
        target.llFailed = null;
        target.phone = null;
        target.ll1 = null;
        target.ll3 = null;
    }
}
