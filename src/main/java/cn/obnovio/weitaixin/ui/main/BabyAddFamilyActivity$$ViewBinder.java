/*
 * Connects BabyAddFamilyActivity's four view fields to the views in the given source. Clicks on
 * the back and WeChat invite views go to its onViewClicked, and unbind clears the fields.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BabyAddFamilyActivity$$ViewBinder<T extends BabyAddFamilyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted text, so the layout must
        // contain all four ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_invite_wechat, "field 'tvInviteWechat' and method 'onViewClicked'");
        target.tvInviteWechat = finder.castView(view, R.id.tv_invite_wechat, "field 'tvInviteWechat'");
        // The invite view uses the same debouncing listener as the back view, so a second tap
        // before the first is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields; the click listeners set in bind stay on the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvInviteWechat = null;
    }
}
