/*
 * Binds the activity's three layout views to its fields. Clicks on the back icon and on tv_go_jzzx
 * are routed to onViewClicked through debouncing listeners. unbind later sets the same fields back
 * to null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class JZSelectKeshiActivity$$ViewBinder<T extends JZSelectKeshiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // listView only gets looked up and cast, with no listener. findRequiredView fails if the id is
    // missing from the layout.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_go_jzzx, "field 'tvGoJzzx' and method 'onViewClicked'");
    target.tvGoJzzx = finder.castView(view, R.id.tv_go_jzzx, "field 'tvGoJzzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy, so the activity no longer
   * holds these views afterwards.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.listView = null;
    target.tvGoJzzx = null;
  }
}
