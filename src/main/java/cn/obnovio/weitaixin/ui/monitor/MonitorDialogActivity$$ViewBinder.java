/*
 * Connects MonitorDialogActivity's annotated fields to views in its layout and sends clicks on
 * both buttons to onViewClicked. bind looks up each id with findRequiredView, which fails if the
 * view is absent, casts it to the field's type and stores it. unbind sets the same five fields
 * back to null.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class MonitorDialogActivity$$ViewBinder<T extends MonitorDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onViewClicked'");
    target.positiveButton = finder.castView(view, R.id.positiveButton, "field 'positiveButton'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onViewClicked'");
    target.negativeButton = finder.castView(view, R.id.negativeButton, "field 'negativeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.line_vertical, "field 'line'");
    // The divider is kept as a plain View, so no cast is needed.
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.message = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.rootview = null;
    target.line = null;
  }
}
