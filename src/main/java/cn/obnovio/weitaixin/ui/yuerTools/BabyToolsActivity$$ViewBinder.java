/*
 * ButterKnife binder that finds the BabyToolsActivity views by id, casts them into the activity's
 * fields and connects the back control to its click handler; unbind clears the same four fields
 * afterwards.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BabyToolsActivity$$ViewBinder<T extends BabyToolsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method, so if re_back is missing the error
    // covers both bindings.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // Clicks go through ButterKnife's debouncer, which ignores a click that arrives before a
    // previous one has been handled. The no-argument onViewClicked cannot tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.zxjl, "field 'zxjl'");
    target.zxjl = finder.castView(view, R.id.zxjl, "field 'zxjl'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.reBack = null;
    target.mListView = null;
    target.zxjl = null;
  }
}
