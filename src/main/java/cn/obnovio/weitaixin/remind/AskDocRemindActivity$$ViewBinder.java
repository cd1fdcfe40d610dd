/*
 * Wires AskDocRemindActivity to its layout: bind looks up the back button, the list and the
 * no-data view by id into the activity's fields, and routes back-button clicks through a
 * debouncing listener to onViewClicked, which takes no argument. unbind clears the three fields;
 * the activity calls it in onDestroy.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class AskDocRemindActivity$$ViewBinder<T extends AskDocRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.listView = null;
    target.rlNodata = null;
  }
}
