/*
 * Connects the payment screen's views to the activity. Four clickable views each get their field
 * set and a DebouncingOnClickListener that forwards to onViewClicked. The two price labels are
 * bound as plain fields. unbind nulls all six fields.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AskDoctorPayActivity$$ViewBinder<T extends AskDoctorPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for each clickable view, so each listener must be attached
        // before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on a view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag' and method 'onViewClicked'");
        target.ivWximag = (ImageView) finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_zfbimag, "field 'ivZfbimag' and method 'onViewClicked'");
        target.ivZfbimag = (ImageView) finder.castView(view, R.id.iv_zfbimag, "field 'ivZfbimag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvCommitLjzf' and method 'onViewClicked'");
        target.tvCommitLjzf = (TextView) finder.castView(view, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The price labels get no listener and use the one-line lookup-and-cast form.
        target.tvZfprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zfprice, "field 'tvZfprice'"), R.id.tv_zfprice, "field 'tvZfprice'");
        target.tvServicePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners attached in bind still hold their reference
        // to target.
        target.ivBack = null;
        target.ivWximag = null;
        target.ivZfbimag = null;
        target.tvCommitLjzf = null;
        target.tvZfprice = null;
        target.tvServicePrice = null;
    }
}
