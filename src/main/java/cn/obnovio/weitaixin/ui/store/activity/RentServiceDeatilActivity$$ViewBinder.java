/*
 * Connects the service-detail screen's layout views to the activity's fields and sends clicks from
 * six views to the one onClick(View) method. bind looks up each id with findRequiredView, which
 * fails with the given description if the layout lacks that view. It then casts the view to the
 * field's declared type and, for clickable views, attaches a listener. unbind clears the fourteen
 * fields that bind filled. bind must run after the activity's layout has been set, and unbind
 * pairs with it on teardown.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class RentServiceDeatilActivity$$ViewBinder<T extends RentServiceDeatilActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * The description string names the field or method that needs the view and appears in the error
   * for a missing id. Views that serve both a field and onClick get a description naming both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_head_imag, "field 'ivHeadImag'");
    target.ivHeadImag = finder.castView(view, R.id.iv_head_imag, "field 'ivHeadImag'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_tag, "field 'tvGoodsTag'");
    target.tvGoodsTag = finder.castView(view, R.id.tv_goods_tag, "field 'tvGoodsTag'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_select_doctor, "field 'tvSelectDoctor' and method 'onClick'");
    target.tvSelectDoctor = finder.castView(view, R.id.tv_select_doctor, "field 'tvSelectDoctor'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches target.onClick once. The view passed on is the clicked view,
    // and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detailone, "field 'tvDetailone' and method 'onClick'");
    target.tvDetailone = finder.castView(view, R.id.tv_detailone, "field 'tvDetailone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detailtwo, "field 'tvDetailtwo' and method 'onClick'");
    target.tvDetailtwo = finder.castView(view, R.id.tv_detailtwo, "field 'tvDetailtwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.recordContainer, "field 'recordContainer'");
    target.recordContainer = finder.castView(view, R.id.recordContainer, "field 'recordContainer'");
    // leftLine and rightLine are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.selectedline, "field 'selectedline'");
    target.selectedline = finder.castView(view, R.id.selectedline, "field 'selectedline'");
    view = finder.findRequiredView(source, R.id.why_monity_pic, "field 'whyMonityPic' and method 'onClick'");
    target.whyMonityPic = finder.castView(view, R.id.why_monity_pic, "field 'whyMonityPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and tv_lijigoumai have no field in the activity; they are looked up only to attach the
    // click listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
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
   * Nulls every field that bind assigned. The back and buy views were never stored in fields, so
   * nothing is cleared for them.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.ivHeadImag = null;
    target.tvGoodsName = null;
    target.tvGoodsTag = null;
    target.tvJiage = null;
    target.tvSelectDoctor = null;
    target.tvDetailone = null;
    target.tvDetailtwo = null;
    target.tabContainer = null;
    target.recordContainer = null;
    target.leftLine = null;
    target.rightLine = null;
    target.selectedline = null;
    target.whyMonityPic = null;
  }
}
