/*
 * Binding helper that looks up the required R.id.back view in the source and forwards its clicks,
 * debounced, to the target's onViewClicked; unbind clears nothing.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AurigoAskEditQuestionActivity$$ViewBinder<T extends AurigoAskEditQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the bound method so a missing R.id.back can be reported.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
