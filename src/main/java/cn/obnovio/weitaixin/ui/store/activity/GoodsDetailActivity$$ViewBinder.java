/*
 * Binds the goods detail layout's views to GoodsDetailActivity's fields and sends clicks to its
 * onClick, as ButterKnife's ViewBinder. bind looks up each id in source through the finder, casts
 * the view to the field's type and stores it on the target. findRequiredView fails with the given
 * description if a view is absent. Five views get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls the eight fields.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // tv_select_taocan is both a field and a click target, so its description names both: the view
    // is cast into the field and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_select_taocan, "field 'tvSelectTaocan' and method 'onClick'");
    target.tvSelectTaocan = finder.castView(view, R.id.tv_select_taocan, "field 'tvSelectTaocan'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_buy_layout2, "field 'llBuyLayout2'");
    target.llBuyLayout2 = finder.castView(view, R.id.ll_buy_layout2, "field 'llBuyLayout2'");
    // back and the three cart and buy views are bound only for clicks and get no field; all of
    // them share the single onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jinrugouwuche, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiarugouwuche, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lijigoumai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSelectTaocan = null;
    target.webview = null;
    target.llShare = null;
    target.llBuyLayout2 = null;
  }
}
