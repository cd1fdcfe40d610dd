/*
 * Binds the five views of a CheckSmsActivity layout to the activity's fields, and clears them on
 * unbind. The time_tips label and the back button each get a debounced click listener that
 * forwards to onViewClicked, which tells the two apart by view id.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.GridPasswordView;

public class CheckSmsActivity$$ViewBinder<T extends CheckSmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails at bind time if its id is missing from the layout.
    target.tvPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.pwdView = finder.castView(finder.findRequiredView(source, R.id.pwd_view, "field 'pwdView'"), R.id.pwd_view, "field 'pwdView'");
    View view;
    // time_tips is both a field and a click target, so the same view is stored and given a
    // listener.
    view = finder.findRequiredView(source, R.id.time_tips, "field 'timeTips' and method 'onViewClicked'");
    target.timeTips = finder.castView(view, R.id.time_tips, "field 'timeTips'");
    // Debouncing turns a burst of taps on the resend label into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title has no listener. The activity only changes its text.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
  }

  /**
   * After unbind every bound field is null, so code touching these views later must run only while
   * bound.
   */
  @Override public void unbind(T target) {
    target.tvPhoneNumber = null;
    target.pwdView = null;
    target.timeTips = null;
    target.reBack = null;
    target.title = null;
  }
}
