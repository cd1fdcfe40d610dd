/*
 * Wires the login and bind screen's views to the activity. bind looks up each view by id in the
 * given source, casts it into the matching field of the target, and attaches click listeners that
 * forward to the target's handler methods. unbind clears the same twelve fields. The activity
 * calls ButterKnife.bind in setMyContentView and ButterKnife.unbind in onDestroy, so the fields
 * are usable only between those two calls.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BDPhoneActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.BDPhoneActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description argument only feeds the error text used when the id is absent from the
        // layout. The same view is reused for both the field and the listener below.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'imageBack' and method 'onViewClicked'");
        // If view is null, throw exception
        target.imageBack = finder.castView(view, R.id.iv_back, "field 'imageBack'");
        // The back, send-code and login/bind buttons all forward to the single onViewClicked,
        // which tells them apart by view id, so any new id routed here needs a matching case
        // there. DebouncingOnClickListener drops repeat taps that arrive before its posted
        // re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhoneNumberLogin = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number_login,"field 'etPhoneNumberLogin'"),R.id.et_phone_number_login,"field 'etPhoneNumberLogin'");
        target.etPasswordLogin = finder.castView((View) finder.findRequiredView(source, R.id.et_password_login,"field 'etPasswordLogin'"),R.id.et_password_login,"field 'etPasswordLogin'");
        view = (View) finder.findRequiredView(source, R.id.tv_mark_num_text,"field 'tv_mark_num_text' and method 'onViewClicked'");
        target.tv_mark_num_text = finder.castView(view,R.id.tv_mark_num_text,"field 'tv_mark_num_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_login_action,"field 'tvLoginAction' and method 'onViewClicked'");
        target.tvLoginAction = finder.castView(view,R.id.tv_login_action,"field 'tvLoginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBdSuccess = finder.castView((View) finder.findRequiredView(source, R.id.ll_bd_success,"field 'llBdSuccess'"),R.id.ll_bd_success,"field 'llBdSuccess'");
        target.tvWelLogin = finder.castView((View) finder.findRequiredView(source, R.id.tv_wel_login,"field 'tvWelLogin'"),R.id.tv_wel_login,"field 'tvWelLogin'");
        target.tvFirstCt = finder.castView((View) finder.findRequiredView(source,R.id.tv_first_ct,"field 'tvFirstCt'"),R.id.tv_first_ct,"field 'tvFirstCt'");
        target.message = finder.castView((View) finder.findRequiredView(source,R.id.message,"field 'message'"),R.id.message,"field 'message'");
        // The agreement row and the two document links call their own no-argument methods instead
        // of onViewClicked, so they need no case in its switch.
        view = (View) finder.findRequiredView(source, R.id.rv_agree_register,"field 'rvAgreeRegister' and method 'agreeRegisterOnclick'");
        target.rvAgreeRegister = finder.castView(view,R.id.rv_agree_register,"field 'rvAgreeRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreeRegisterOnclick();
            }
        });
        view = (View) finder.findRequiredView(source,R.id.tvRuleRegister,"field 'tvRuleRegister' and method 'tvRuleRegister'");
        target.tvRuleRegister = finder.castView(view,R.id.tvRuleRegister,"field 'tvRuleRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRuleRegister();
            }
        });
        view = (View) finder.findRequiredView(source,R.id.tvYsRegister,"field 'tvYsRegister' and method 'tvYsRegister'");
        target.tvYsRegister = finder.castView(view,R.id.tvYsRegister,"field 'tvYsRegister'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.tvYsRegister();
            }
        });
    }

    /**
     * Nulls every field that bind set, so the activity drops its view references after onDestroy.
     * The listeners attached to those views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.imageBack = null;
        target.etPhoneNumberLogin = null;
        target.etPasswordLogin = null;
        target.tv_mark_num_text = null;
        target.tvLoginAction = null;
        target.llBdSuccess = null;
        target.tvWelLogin = null;
        target.tvFirstCt = null;
        target.message = null;
        target.rvAgreeRegister = null;
        target.tvRuleRegister = null;
        target.tvYsRegister = null;
    }
}
