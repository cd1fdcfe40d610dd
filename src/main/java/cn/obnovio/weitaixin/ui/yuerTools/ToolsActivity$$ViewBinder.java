/*
 * Binds ToolsActivity's list, back button and edit label to their layout views, and sends taps on
 * the back and edit views to the activity's onViewClicked. bind looks up each view, stores it in
 * the target's field and attaches the click listeners; unbind clears those fields.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ToolsActivity$$ViewBinder<T extends ToolsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws with the given description if the id is missing from
    // the inflated layout, so a layout without list_view, re_back or edit_tools fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // processed, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tools, "field 'editTools' and method 'onViewClicked'");
    target.editTools = finder.castView(view, R.id.edit_tools, "field 'editTools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.reBack = null;
    target.editTools = null;
  }
}
