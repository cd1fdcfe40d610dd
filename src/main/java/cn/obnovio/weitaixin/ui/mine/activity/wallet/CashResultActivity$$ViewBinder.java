/*
 * Connects CashResultActivity's five annotated fields to views in its layout. bind finds each
 * required view by id in source, casts it and stores it on target. re_back and back also get a
 * debouncing listener that passes clicks to target.onViewClicked, where both ids lead to finish.
 * unbind nulls all five fields, and after that the activity must not use them.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class CashResultActivity$$ViewBinder<T extends CashResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and method, and ButterKnife's error includes it if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.desc = finder.castView(finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.title = null;
    target.img = null;
    target.desc = null;
    target.back = null;
  }
}
