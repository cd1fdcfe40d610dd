/*
 * Wires the reset-password screen's views into a ResetPasswordActivity and releases them again.
 * bind looks up each view by id in source through the ButterKnife finder and casts it into the
 * matching activity field. It also gives the back button, both show-password toggles and the reset
 * action a debounced click listener that calls the matching activity method. unbind clears the
 * seven view fields afterwards, but the listeners stay attached to the views.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ResetPasswordActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.ResetPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so every
    // id here must exist in the inflated view. The same view variable is reused for each lookup
    // and listener that follows.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onBack only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.et_password_reset, "field 'et_password_reset'");
    target.et_password_reset = finder.castView(view, R.id.et_password_reset, "field 'et_password_reset'");
    view = finder.findRequiredView(source, R.id.et_password_reset_2, "field 'et_password_reset_2'");
    target.et_password_reset_2 = finder.castView(view, R.id.et_password_reset_2, "field 'et_password_reset_2'");
    view = finder.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'ivShowPassword'");
    target.ivShowPassword = finder.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ivShowPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.ivShowPassword_2, "field 'ivShowPassword_2' and method 'ivShowPassword_2'");
    target.ivShowPassword_2 = finder.castView(view, R.id.ivShowPassword_2, "field 'ivShowPassword_2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ivShowPassword_2();
        }
      });
    // The reset button has no field in the activity, so it is looked up only to attach its
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reset_password_action_reset, "method 'tvResetPasswordActionReset'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tvResetPasswordActionReset();
        }
      });
  }

  /**
   * Only the fields are nulled here, so the activity must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title_text = null;
    target.function = null;
    target.et_password_reset = null;
    target.et_password_reset_2 = null;
    target.ivShowPassword = null;
    target.ivShowPassword_2 = null;
  }
}
