/*
 * Binds five views of a QaAcSetActivity layout to the activity's fields and clears them on unbind.
 * Four of them, the back button and three rows, get debounced click listeners. They all forward to
 * onViewClicked, which picks the action by view id. Each findRequiredView call fails at bind time
 * if its id is absent from the layout. castView checks that the view has the field's type.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QaAcSetActivity$$ViewBinder<T extends QaAcSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wxName only displays text, so it gets no listener.
    target.wxName = finder.castView(finder.findRequiredView(source, R.id.wx_name, "field 'wxName'"), R.id.wx_name, "field 'wxName'");
    // The WeChat row is stored and made clickable from the same looked-up view.
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    // The same debounced forwarding is used for every clickable row, so one fast double tap opens
    // the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The change-password row routes to ChangePwdActivity through onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgotten-password row routes to CheckSmsActivity through onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_forget_pwd, "field 'llForgetPwd' and method 'onViewClicked'");
    target.llForgetPwd = finder.castView(view, R.id.ll_forget_pwd, "field 'llForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Every bound field is nulled, so the views are not referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.reBack = null;
    target.wxName = null;
    target.llWx = null;
    target.llChangePwd = null;
    target.llForgetPwd = null;
  }
}
