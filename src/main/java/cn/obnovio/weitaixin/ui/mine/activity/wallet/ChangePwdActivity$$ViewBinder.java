/*
 * Binds three views of a ChangePwdActivity layout to the activity's fields, and clears them on
 * unbind. Only the back button gets a click listener, which forwards to the activity's
 * onViewClicked.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.GridPasswordView;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no re_back view.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    target.pwdView = finder.castView(finder.findRequiredView(source, R.id.pwd_view, "field 'pwdView'"), R.id.pwd_view, "field 'pwdView'");
  }

  /**
   * Nulling the fields releases the views after unbind, so later access to them throws instead of
   * using a detached view.
   */
  @Override public void unbind(T target) {
    target.reBack = null;
    target.tips = null;
    target.pwdView = null;
  }
}
