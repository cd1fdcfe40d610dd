/*
 * Wires the patient-selection screen's back icon, list and proceed text to JZSelectActivity's
 * fields by id. The back icon and the proceed text each get a debouncing click listener that calls
 * onViewClicked, which tells them apart by view id. The list gets no listener, because row taps
 * arrive through the adapter's callback. unbind nulls all three fields so the activity stops
 * referencing the views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class JZSelectActivity$$ViewBinder<T extends JZSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only stored; its rows and taps are handled by CYSelectJDAdapter.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_go_jiandang, "field 'tvGoJiandang' and method 'onViewClicked'");
    target.tvGoJiandang = finder.castView(view, R.id.tv_go_jiandang, "field 'tvGoJiandang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.listView = null;
    target.tvGoJiandang = null;
  }
}
