/*
 * Connects the annotated fields and click methods of a GoodsListActivity to views found in the
 * given source. bind looks up the title text, the goods list and the network-error layout and
 * casts them into the target's fields. It also routes clicks on back to onClick() and clicks on
 * btn_todo to reload(), using DebouncingOnClickListener. unbind clears only the three view fields
 * and leaves the click listeners in place.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method name in its message when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.lv_goodslistview, "field 'lvGoodslistview'");
    target.lvGoodslistview = finder.castView(view, R.id.lv_goodslistview, "field 'lvGoodslistview'");
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'exception_net_layout'");
    target.exception_net_layout = finder.castView(view, R.id.exception_net_layout, "field 'exception_net_layout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_todo, "method 'reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.lvGoodslistview = null;
    target.exception_net_layout = null;
  }
}
