/*
 * Connects the views of the order-confirmation layout to the fields of GoodsOrderConfirmActivity
 * and routes their clicks to its onClick. bind looks up each view by id in the given source and
 * casts it into the matching field. For clickable ids it also installs a debouncing listener that
 * forwards to target.onClick. unbind later clears the same fields, and bind must run after the
 * layout is inflated because every lookup is required.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class GoodsOrderConfirmActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.store.activity.GoodsOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type and throws with the same
    // description on a mismatch, so the activity's field types must match the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_kd_name, "field 'tvKdName'");
    target.tvKdName = finder.castView(view, R.id.tv_kd_name, "field 'tvKdName'");
    view = finder.findRequiredView(source, R.id.tv_kd_phone, "field 'tvKdPhone'");
    target.tvKdPhone = finder.castView(view, R.id.tv_kd_phone, "field 'tvKdPhone'");
    view = finder.findRequiredView(source, R.id.tv_kd_address, "field 'tvKdAddress'");
    target.tvKdAddress = finder.castView(view, R.id.tv_kd_address, "field 'tvKdAddress'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shuliang, "field 'tvShuliang'");
    target.tvShuliang = finder.castView(view, R.id.tv_shuliang, "field 'tvShuliang'");
    view = finder.findRequiredView(source, R.id.iv_wxima, "field 'ivWxima'");
    target.ivWxima = finder.castView(view, R.id.iv_wxima, "field 'ivWxima'");
    view = finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag'");
    target.ivWximag = finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
    // This view is both stored and clickable, hence the combined description; the listener goes on
    // the same view object that was just cast into rlWxzf.
    view = finder.findRequiredView(source, R.id.rl_wxzf, "field 'rlWxzf' and method 'onClick'");
    target.rlWxzf = finder.castView(view, R.id.rl_wxzf, "field 'rlWxzf'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onClick once. Each listener passes the clicked view through so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfbim, "field 'ivZfbim'");
    target.ivZfbim = finder.castView(view, R.id.iv_zfbim, "field 'ivZfbim'");
    view = finder.findRequiredView(source, R.id.iv_zfbimag, "field 'ivZfbimag'");
    target.ivZfbimag = finder.castView(view, R.id.iv_zfbimag, "field 'ivZfbimag'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    // tv_kdtishitianjia is likewise both a field, whose visibility the activity toggles, and a
    // click target.
    view = finder.findRequiredView(source, R.id.tv_kdtishitianjia, "field 'tvKdtishitianjia' and method 'onClick'");
    target.tvKdtishitianjia = finder.castView(view, R.id.tv_kdtishitianjia, "field 'tvKdtishitianjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kdxinxi, "field 'rlKdxinxi'");
    target.rlKdxinxi = finder.castView(view, R.id.rl_kdxinxi, "field 'rlKdxinxi'");
    view = finder.findRequiredView(source, R.id.img_select_status, "field 'imgSelectStatus'");
    target.imgSelectStatus = finder.castView(view, R.id.img_select_status, "field 'imgSelectStatus'");
    view = finder.findRequiredView(source, R.id.lv_goodslistview, "field 'lvGoodslistview'");
    target.lvGoodslistview = finder.castView(view, R.id.lv_goodslistview, "field 'lvGoodslistview'");
    // From here on the ids are bound for clicks only: no field is assigned, so these views are
    // reached only through their listeners.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qufukuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xuanzeyouhuijuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same twenty fields that bind assigned, so the activity stops holding its views; the
   * click listeners set in bind are not removed here and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.tvKdName = null;
    target.tvKdPhone = null;
    target.tvKdAddress = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvShuliang = null;
    target.ivWxima = null;
    target.ivWximag = null;
    target.rlWxzf = null;
    target.ivZfbim = null;
    target.ivZfbimag = null;
    target.tvCoupon = null;
    target.etBeizhu = null;
    target.tvAmount = null;
    target.tvJiage = null;
    target.tvKdtishitianjia = null;
    target.rlKdxinxi = null;
    target.imgSelectStatus = null;
    target.lvGoodslistview = null;
  }
}
