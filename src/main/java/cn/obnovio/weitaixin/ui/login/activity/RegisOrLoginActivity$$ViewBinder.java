/*
 * Generated ButterKnife binder for RegisOrLoginActivity. bind finds three required views by id and
 * stores each in its target field. Each view gets its own debounced click listener that forwards
 * the clicked view to target.onViewClicked, where the id picks the action. unbind clears the three
 * fields.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class RegisOrLoginActivity$$ViewBinder<T extends RegisOrLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused, so each listener must be attached before the next findRequiredView
    // reassigns it.
    view = finder.findRequiredView(source, R.id.look_random_tv, "field 'lookRandomTv' and method 'onViewClicked'");
    target.lookRandomTv = finder.castView(view, R.id.look_random_tv, "field 'lookRandomTv'");
    // The debounced listener drops further clicks until it re-enables itself on the next main-loop
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.to_regist_bt, "field 'toRegistBt' and method 'onViewClicked'");
    target.toRegistBt = finder.castView(view, R.id.to_regist_bt, "field 'toRegistBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.to_login_bt, "field 'toLoginBt' and method 'onViewClicked'");
    target.toLoginBt = finder.castView(view, R.id.to_login_bt, "field 'toLoginBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lookRandomTv = null;
    target.toRegistBt = null;
    target.toLoginBt = null;
  }
}
