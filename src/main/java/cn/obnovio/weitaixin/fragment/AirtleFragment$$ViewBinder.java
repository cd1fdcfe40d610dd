/*
 * Wires AirtleFragment's four view fields to the views found by id in the inflated layout, and
 * clears them again on unbind, so bind must run before the fragment touches those fields.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AirtleFragment$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.AirtleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    // The no-data panel is both a bound field and a tap target: its debounced click listener
    // forwards to the fragment's onViewClicked, which reloads the first page.
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata' and method 'onViewClicked'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the references after the view is destroyed is what makes the fragment's null checks
    // on these fields skip work once the layout is gone.
    target.listView = null;
    target.iv = null;
    target.tvTips = null;
    target.rlNodata = null;
  }
}
