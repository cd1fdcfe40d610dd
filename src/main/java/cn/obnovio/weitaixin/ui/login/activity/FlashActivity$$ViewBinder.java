/*
 * Binds the splash screen's views into FlashActivity's fields and sends clicks on nine of them to
 * one handler. bind is called once with a Finder that finds each view by resource id inside source
 * and stores it in the matching field. Views that also take clicks are looked up once and given a
 * DebouncingOnClickListener, which forwards to target.onViewClicked; that handler tells the views
 * apart by id. unbind sets all seventeen fields back to null so the activity no longer references
 * its views.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Generic over T, so any FlashActivity subtype uses this same binder. The direct field assignments
 * below need those fields to be visible from this package.
 */
public class FlashActivity$$ViewBinder<T extends FlashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so each of those ids
        // is looked up only once.
        View view;
        // findRequiredView fails when the id is absent from the source layout. The description
        // string names the field and method in that failure.
        view = (View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
        target.adImg = (ImageView) finder.castView(view, R.id.ad_img, "field 'adImg'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a fast double tap
        // on the ad reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The countdown label is clickable as the skip control, so it shares the same handler as
        // the ad and buttons.
        view = (View) finder.findRequiredView(source, R.id.count_time, "field 'countTimeTv' and method 'onViewClicked'");
        target.countTimeTv = (TextView) finder.castView(view, R.id.count_time, "field 'countTimeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one expression. castView reports a
        // wrong widget type against the field name rather than as a bare cast failure.
        target.mineAd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mine_ad, "field 'mineAd'"), R.id.mine_ad, "field 'mineAd'");
        target.adLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'"), R.id.ad_layout, "field 'adLayout'");
        target.viewPagerWelcome = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPagerWelcome, "field 'viewPagerWelcome'"), R.id.viewPagerWelcome, "field 'viewPagerWelcome'");
        target.llDot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDot, "field 'llDot'"), R.id.llDot, "field 'llDot'");
        target.layoutViewPager = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutViewPager, "field 'layoutViewPager'"), R.id.layoutViewPager, "field 'layoutViewPager'");
        target.rightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
        view = (View) finder.findRequiredView(source, R.id.look_random_tv, "field 'lookRandomTv' and method 'onViewClicked'");
        target.lookRandomTv = (TextView) finder.castView(view, R.id.look_random_tv, "field 'lookRandomTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lookRandom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.look_random, "field 'lookRandom'"), R.id.look_random, "field 'lookRandom'");
        view = (View) finder.findRequiredView(source, R.id.to_regist_bt, "field 'toRegistBt' and method 'onViewClicked'");
        target.toRegistBt = (Button) finder.castView(view, R.id.to_regist_bt, "field 'toRegistBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_login_bt, "field 'toLoginBt' and method 'onViewClicked'");
        target.toLoginBt = (Button) finder.castView(view, R.id.to_login_bt, "field 'toLoginBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        view = (View) finder.findRequiredView(source, R.id.rv_agree_register, "field 'rvAgreeRegister' and method 'onViewClicked'");
        target.rvAgreeRegister = (RelativeLayout) finder.castView(view, R.id.rv_agree_register, "field 'rvAgreeRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvRuleRegister, "field 'tvRuleRegister' and method 'onViewClicked'");
        target.tvRuleRegister = (TextView) finder.castView(view, R.id.tvRuleRegister, "field 'tvRuleRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvYsRegister, "field 'tvYsRegister' and method 'onViewClicked'");
        target.tvYsRegister = (TextView) finder.castView(view, R.id.tvYsRegister, "field 'tvYsRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ad_text, "field 'adText' and method 'onViewClicked'");
        target.adText = (TextView) finder.castView(view, R.id.ad_text, "field 'adText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views themselves.
        target.adImg = null;
        target.countTimeTv = null;
        target.mineAd = null;
        target.adLayout = null;
        target.viewPagerWelcome = null;
        target.llDot = null;
        target.layoutViewPager = null;
        target.rightIv = null;
        target.lookRandomTv = null;
        target.lookRandom = null;
        target.toRegistBt = null;
        target.toLoginBt = null;
        target.bottomLayout = null;
        target.rvAgreeRegister = null;
        target.tvRuleRegister = null;
        target.tvYsRegister = null;
        target.adText = null;
    }
}
