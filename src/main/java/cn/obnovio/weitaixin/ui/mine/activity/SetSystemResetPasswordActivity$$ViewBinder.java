/*
 * Binds the password-change screen: bind looks up each required view in the source and assigns it
 * to the target's field, cast to that field's declared type. Five views also get debounced click
 * listeners: back calls onBack, the three show-password checkboxes call their same-named toggle
 * methods, and the reset button calls tvResetPasswordActionReset. The reset button is wired for
 * clicks but never stored, so unbind clears nine fields. Since findRequiredView is used
 * throughout, any missing id fails at bind time.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class SetSystemResetPasswordActivity$$ViewBinder<T extends SetSystemResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so each listener is
        // attached to the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops rapid repeat clicks, so a double tap on back calls onBack
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBack();
            }
        });
        target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
        target.function = finder.castView(finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
        target.et_password_reset0 = finder.castView(finder.findRequiredView(source, R.id.et_password_reset0, "field 'et_password_reset0'"), R.id.et_password_reset0, "field 'et_password_reset0'");
        target.et_password_reset = finder.castView(finder.findRequiredView(source, R.id.et_password_reset, "field 'et_password_reset'"), R.id.et_password_reset, "field 'et_password_reset'");
        target.et_password_reset_2 = finder.castView(finder.findRequiredView(source, R.id.et_password_reset_2, "field 'et_password_reset_2'"), R.id.et_password_reset_2, "field 'et_password_reset_2'");
        view = finder.findRequiredView(source, R.id.ivShowPassword0, "field 'ivShowPassword0' and method 'ivShowPassword0'");
        target.ivShowPassword0 = finder.castView(view, R.id.ivShowPassword0, "field 'ivShowPassword0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivShowPassword0();
            }
        });
        view = finder.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'ivShowPassword'");
        target.ivShowPassword = finder.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivShowPassword();
            }
        });
        view = finder.findRequiredView(source, R.id.ivShowPassword_2, "field 'ivShowPassword_2' and method 'ivShowPassword_2'");
        target.ivShowPassword_2 = finder.castView(view, R.id.ivShowPassword_2, "field 'ivShowPassword_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.ivShowPassword_2();
            }
        });
        // Only a listener is set here; the activity has no field for this button, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_reset_password_action_reset, "method 'tvResetPasswordActionReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tvResetPasswordActionReset();
            }
        });
    }

    /**
     * Nulls exactly the nine fields assigned in bind; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.title_text = null;
        target.function = null;
        target.et_password_reset0 = null;
        target.et_password_reset = null;
        target.et_password_reset_2 = null;
        target.ivShowPassword0 = null;
        target.ivShowPassword = null;
        target.ivShowPassword_2 = null;
    }
}
