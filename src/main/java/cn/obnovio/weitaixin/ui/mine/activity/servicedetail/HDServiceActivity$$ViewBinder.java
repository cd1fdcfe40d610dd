/*
 * Connects HDServiceActivity's annotated view fields to the inflated layout. bind looks up each id
 * in source, casts the view to the field's type and stores it on the target, and it attaches click
 * forwarding for the two clickable ids. unbind sets every one of those fields back to null, so it
 * has to mirror bind whenever a field is added or removed. bind only works after the layout is
 * set, which HDServiceActivity.onCreate does just before calling ButterKnife.bind.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class HDServiceActivity$$ViewBinder<T extends HDServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when source has no view with the id, and the quoted text names the
    // field in that error. castView then checks the view against the field's type.
    target.useDay = finder.castView((View) finder.findRequiredView(source, R.id.use_day, "field 'useDay'"), R.id.use_day, "field 'useDay'");
    target.tips = finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    target.buyTime = finder.castView((View) finder.findRequiredView(source, R.id.buy_time, "field 'buyTime'"), R.id.buy_time, "field 'buyTime'");
    target.serviceType = finder.castView((View) finder.findRequiredView(source, R.id.service_type, "field 'serviceType'"), R.id.service_type, "field 'serviceType'");
    target.endTime = finder.castView((View) finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");
    target.tvYajin = finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin, "field 'tvYajin'"), R.id.tv_yajin, "field 'tvYajin'");
    target.snNum = finder.castView((View) finder.findRequiredView(source, R.id.sn_num, "field 'snNum'"), R.id.sn_num, "field 'snNum'");
    target.cityName = finder.castView((View) finder.findRequiredView(source, R.id.city_name, "field 'cityName'"), R.id.city_name, "field 'cityName'");
    target.hosName = finder.castView((View) finder.findRequiredView(source, R.id.hos_name, "field 'hosName'"), R.id.hos_name, "field 'hosName'");
    target.errImg = finder.castView((View) finder.findRequiredView(source, R.id.err_img, "field 'errImg'"), R.id.err_img, "field 'errImg'");
    target.tvTips1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_Tips1, "field 'tvTips1'"), R.id.tv_Tips1, "field 'tvTips1'");
    target.tvTips2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'"), R.id.tv_tips2, "field 'tvTips2'");
    View view;
    // btn_gowtx both fills a field and forwards clicks to onViewClicked. The same local view
    // variable is reused for re_back below.
    view = finder.findRequiredView(source, R.id.btn_gowtx, "field 'btnGowtx' and method 'onViewClicked'");
    target.btnGowtx = finder.castView(view, R.id.btn_gowtx, "field 'btnGowtx'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself after
    // the previous one. doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    target.llData = finder.castView((View) finder.findRequiredView(source, R.id.ll_data, "field 'llData'"), R.id.ll_data, "field 'llData'");
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the views go with the layout. The click listeners set in bind
    // stay attached to the views.
    target.useDay = null;
    target.tips = null;
    target.buyTime = null;
    target.serviceType = null;
    target.endTime = null;
    target.tvYajin = null;
    target.snNum = null;
    target.cityName = null;
    target.hosName = null;
    target.errImg = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.btnGowtx = null;
    target.llNoData = null;
    target.llData = null;
    target.reBack = null;
  }
}
