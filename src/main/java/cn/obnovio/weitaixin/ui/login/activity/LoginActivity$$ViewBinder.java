/*
 * Connects the login layout to LoginActivity. bind looks up each required view by id from the
 * source and casts it into the matching activity field. For eight of those views it also installs
 * a debouncing click listener that calls the activity's handler method. ButterKnife.bind in
 * LoginActivity.onCreate runs bind after the content view is set, and ButterKnife.unbind in
 * onDestroy runs unbind, which clears the same fields.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * T is bounded by LoginActivity so the binder can write the package-private view fields and call
 * the handler methods directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind, here the activity itself. Every lookup is
   * required, so a layout missing any of these ids makes binding fail, and the quoted description
   * names the field and method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view reference serves both the field cast and the listener, so a field and its click
    // handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onBack'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted after the current click has run. A fast double tap therefore calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBack();
      }
    });
    // The two input fields get no listener; LoginActivity reads their text only when the login
    // action is clicked.
    target.et_phone_number_login = finder.castView(finder.findRequiredView(source, R.id.et_phone_number_login, "field 'et_phone_number_login'"), R.id.et_phone_number_login, "field 'et_phone_number_login'");
    target.et_password_login = finder.castView(finder.findRequiredView(source, R.id.et_password_login, "field 'et_password_login'"), R.id.et_password_login, "field 'et_password_login'");
    view = finder.findRequiredView(source, R.id.tv_login_action, "field 'tv_login_action' and method 'tvLoginAction'");
    target.tv_login_action = finder.castView(view, R.id.tv_login_action, "field 'tv_login_action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvLoginAction();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_action_login, "field 'tv_regist_action_login' and method 'tvRegistActionLogin'");
    target.tv_regist_action_login = finder.castView(view, R.id.tv_regist_action_login, "field 'tv_regist_action_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvRegistActionLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loginsms_action_login, "field 'tv_loginsms_action_login' and method 'tvLoginsmsActionLogin'");
    target.tv_loginsms_action_login = finder.castView(view, R.id.tv_loginsms_action_login, "field 'tv_loginsms_action_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvLoginsmsActionLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'ivShowPassword'");
    target.ivShowPassword = finder.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ivShowPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'tvPhoneLogin'");
    target.tvLoginPhone = finder.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvPhoneLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'tvWXLogin'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tvWXLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_agree_register, "field 'rvAgreeRegister' and method 'agreeRegisterOnclick'");
    target.rvAgreeRegister = finder.castView(view, R.id.rv_agree_register, "field 'rvAgreeRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.agreeRegisterOnclick();
      }
    });
    // The two agreement text links are bound as fields only. LoginActivity.onCreate gives them
    // plain click listeners that open the protocol screen.
    target.tvRuleRegister = finder.castView(finder.findRequiredView(source, R.id.tvRuleRegister, "field 'tvRuleRegister'"), R.id.tvRuleRegister, "field 'tvRuleRegister'");
    target.tvYsRegister = finder.castView(finder.findRequiredView(source, R.id.tvYsRegister, "field 'tvYsRegister'"), R.id.tvYsRegister, "field 'tvYsRegister'");
  }

  /**
   * Nulls all twelve bound fields; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.et_phone_number_login = null;
    target.et_password_login = null;
    target.tv_login_action = null;
    target.tv_regist_action_login = null;
    target.tv_loginsms_action_login = null;
    target.ivShowPassword = null;
    target.tvLoginPhone = null;
    target.ivWxLogin = null;
    target.rvAgreeRegister = null;
    target.tvRuleRegister = null;
    target.tvYsRegister = null;
  }
}
