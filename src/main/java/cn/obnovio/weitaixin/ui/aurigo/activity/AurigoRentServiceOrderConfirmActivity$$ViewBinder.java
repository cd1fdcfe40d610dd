/*
 * Wires the activity's layout into its fields. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's declared type and stores it on target. For a subset
 * of ids it also installs a debouncing click listener that forwards the click to target.onClick.
 * unbind later nulls every field bind set, in the same order. bind must run before any code reads
 * those fields, and source must contain every listed id. The description strings only feed the
 * error raised when a view is missing or has the wrong type.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AurigoRentServiceOrderConfirmActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRentServiceOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must follow its own findRequiredView
    // immediately; moving a pair apart would cast the wrong view.
    View view;
    // findRequiredView throws when the id is absent from source, so a layout lacking any of these
    // ids fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
    view = finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'");
    target.imageScan = finder.castView(view, R.id.image_scan, "field 'imageScan'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    // When a view also has a click handler, its lookup description names both the field and
    // onClick, so the error for a missing view points at both uses.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks that land before its posted re-enable runs
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same target.onClick, and the activity tells them apart only by
        // p0's id; renaming an id here needs the matching case changed there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
    target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
    view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
    target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
    view = finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'");
    target.ivShareAction = finder.castView(view, R.id.iv_share_Action, "field 'ivShareAction'");
    view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
    target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
    // The two tab labels, tv_ziqu and tv_kd, both get click forwarding; their handlers in the
    // activity switch deliverType between 2 and 1.
    view = finder.findRequiredView(source, R.id.tv_ziqu, "field 'tvZiqu' and method 'onClick'");
    target.tvZiqu = finder.castView(view, R.id.tv_ziqu, "field 'tvZiqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zq_tab, "field 'rlZqTab'");
    target.rlZqTab = finder.castView(view, R.id.rl_zq_tab, "field 'rlZqTab'");
    view = finder.findRequiredView(source, R.id.tv_kd, "field 'tvKd' and method 'onClick'");
    target.tvKd = finder.castView(view, R.id.tv_kd, "field 'tvKd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kd_tab, "field 'rlKdTab'");
    target.rlKdTab = finder.castView(view, R.id.rl_kd_tab, "field 'rlKdTab'");
    view = finder.findRequiredView(source, R.id.tv_ziqutishi, "field 'tvZiqutishi'");
    target.tvZiqutishi = finder.castView(view, R.id.tv_ziqutishi, "field 'tvZiqutishi'");
    view = finder.findRequiredView(source, R.id.tv_kdtishi, "field 'tvKdtishi'");
    target.tvKdtishi = finder.castView(view, R.id.tv_kdtishi, "field 'tvKdtishi'");
    view = finder.findRequiredView(source, R.id.tv_zq_name, "field 'tvZqName'");
    target.tvZqName = finder.castView(view, R.id.tv_zq_name, "field 'tvZqName'");
    view = finder.findRequiredView(source, R.id.tv_ziquaddress, "field 'tvZiquaddress'");
    target.tvZiquaddress = finder.castView(view, R.id.tv_ziquaddress, "field 'tvZiquaddress'");
    // edit_zq_address forwards clicks like the others; the activity has no case for this id, so a
    // tap reaches onClick and falls to its default branch.
    view = finder.findRequiredView(source, R.id.edit_zq_address, "field 'editZqAddress' and method 'onClick'");
    target.editZqAddress = finder.castView(view, R.id.edit_zq_address, "field 'editZqAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ziqu, "field 'llZiqu'");
    target.llZiqu = finder.castView(view, R.id.ll_ziqu, "field 'llZiqu'");
    view = finder.findRequiredView(source, R.id.tv_kd_name, "field 'tvKdName'");
    target.tvKdName = finder.castView(view, R.id.tv_kd_name, "field 'tvKdName'");
    view = finder.findRequiredView(source, R.id.tv_kdaddress, "field 'tvKdaddress'");
    target.tvKdaddress = finder.castView(view, R.id.tv_kdaddress, "field 'tvKdaddress'");
    view = finder.findRequiredView(source, R.id.rl_kd_address, "field 'rlKdAddress'");
    target.rlKdAddress = finder.castView(view, R.id.rl_kd_address, "field 'rlKdAddress'");
    view = finder.findRequiredView(source, R.id.add_kd_address, "field 'addKdAddress' and method 'onClick'");
    target.addKdAddress = finder.castView(view, R.id.add_kd_address, "field 'addKdAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_kd_address, "field 'editKdAddress' and method 'onClick'");
    target.editKdAddress = finder.castView(view, R.id.edit_kd_address, "field 'editKdAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_kd container and the two controls inside it, add_kd_address and edit_kd_address, each
    // get their own listener, so onClick receives whichever id was tapped.
    view = finder.findRequiredView(source, R.id.ll_kd, "field 'llKd' and method 'onClick'");
    target.llKd = finder.castView(view, R.id.ll_kd, "field 'llKd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_yjname, "field 'tvYjname'");
    target.tvYjname = finder.castView(view, R.id.tv_yjname, "field 'tvYjname'");
    view = finder.findRequiredView(source, R.id.tv_yjprice, "field 'tvYjprice'");
    target.tvYjprice = finder.castView(view, R.id.tv_yjprice, "field 'tvYjprice'");
    view = finder.findRequiredView(source, R.id.tv_rentname, "field 'tvRentname'");
    target.tvRentname = finder.castView(view, R.id.tv_rentname, "field 'tvRentname'");
    view = finder.findRequiredView(source, R.id.tv_rentprice, "field 'tvRentprice'");
    target.tvRentprice = finder.castView(view, R.id.tv_rentprice, "field 'tvRentprice'");
    view = finder.findRequiredView(source, R.id.tv_hcbname, "field 'tvHcbname'");
    target.tvHcbname = finder.castView(view, R.id.tv_hcbname, "field 'tvHcbname'");
    view = finder.findRequiredView(source, R.id.tv_hcbprice, "field 'tvHcbprice'");
    target.tvHcbprice = finder.castView(view, R.id.tv_hcbprice, "field 'tvHcbprice'");
    view = finder.findRequiredView(source, R.id.hcb_layout, "field 'hcbLayout'");
    target.hcbLayout = finder.castView(view, R.id.hcb_layout, "field 'hcbLayout'");
    view = finder.findRequiredView(source, R.id.goodslist_lv, "field 'goodslistLv'");
    target.goodslistLv = finder.castView(view, R.id.goodslist_lv, "field 'goodslistLv'");
    view = finder.findRequiredView(source, R.id.xiao_ji, "field 'xiaoJi'");
    target.xiaoJi = finder.castView(view, R.id.xiao_ji, "field 'xiaoJi'");
    view = finder.findRequiredView(source, R.id.iv_wxima, "field 'ivWxima'");
    target.ivWxima = finder.castView(view, R.id.iv_wxima, "field 'ivWxima'");
    view = finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag'");
    target.ivWximag = finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
    view = finder.findRequiredView(source, R.id.rl_wxzf, "field 'rlWxzf' and method 'onClick'");
    target.rlWxzf = finder.castView(view, R.id.rl_wxzf, "field 'rlWxzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vv is declared as a plain View, so no castView step is needed and the found view is assigned
    // as is.
    view = finder.findRequiredView(source, R.id.vv, "field 'vv'");
    target.vv = view;
    view = finder.findRequiredView(source, R.id.iv_zfbim, "field 'ivZfbim'");
    target.ivZfbim = finder.castView(view, R.id.iv_zfbim, "field 'ivZfbim'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    // The field name rlYhq does not follow the id rl_xuanzeyouhuijuan; the id is what the layout
    // must define, the field name is what the activity reads.
    view = finder.findRequiredView(source, R.id.rl_xuanzeyouhuijuan, "field 'rlYhq' and method 'onClick'");
    target.rlYhq = finder.castView(view, R.id.rl_xuanzeyouhuijuan, "field 'rlYhq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liuyan, "field 'liuyan'");
    target.liuyan = finder.castView(view, R.id.liuyan, "field 'liuyan'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    // tv_amount is clickable through this listener too, but it shows the total, and the activity
    // has no case for its id.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onClick'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancle_order and pay_order start hidden and only become visible once an order exists; their
    // listeners are still attached here at bind time.
    view = finder.findRequiredView(source, R.id.cancle_order, "field 'cancleOrder' and method 'onClick'");
    target.cancleOrder = finder.castView(view, R.id.cancle_order, "field 'cancleOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_order, "field 'payOrder' and method 'onClick'");
    target.payOrder = finder.castView(view, R.id.pay_order, "field 'payOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_qufukuan and pay_order reach the same case in the activity's onClick, so either one
    // starts the payment checks.
    view = finder.findRequiredView(source, R.id.tv_qufukuan, "field 'tvQufukuan' and method 'onClick'");
    target.tvQufukuan = finder.castView(view, R.id.tv_qufukuan, "field 'tvQufukuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs from the activity's onDestroy through ButterKnife.unbind; it clears only the field
   * references, and the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // Once nulled, any later use of these fields throws NullPointerException, which is why the
    // activity's setAddressData tests tvZqName for null before touching views when a late network
    // reply arrives.
    target.imageBack = null;
    target.imageThreeHeng = null;
    target.imageScan = null;
    target.imageHeader = null;
    target.back = null;
    target.titleText = null;
    target.function = null;
    target.ivDelectAction = null;
    target.tvDelectAction = null;
    target.ivShareAction = null;
    target.flDelAction = null;
    target.tvZiqu = null;
    target.rlZqTab = null;
    target.tvKd = null;
    target.rlKdTab = null;
    target.tvZiqutishi = null;
    target.tvKdtishi = null;
    target.tvZqName = null;
    target.tvZiquaddress = null;
    target.editZqAddress = null;
    target.llZiqu = null;
    target.tvKdName = null;
    target.tvKdaddress = null;
    target.rlKdAddress = null;
    target.addKdAddress = null;
    target.editKdAddress = null;
    target.llKd = null;
    target.tvTitle = null;
    target.tvYjname = null;
    target.tvYjprice = null;
    target.tvRentname = null;
    target.tvRentprice = null;
    target.tvHcbname = null;
    target.tvHcbprice = null;
    target.hcbLayout = null;
    target.goodslistLv = null;
    target.xiaoJi = null;
    target.ivWxima = null;
    target.ivWximag = null;
    target.rlWxzf = null;
    // vv is cleared the same as the cast fields, even though bind assigned it without a cast.
    target.vv = null;
    target.ivZfbim = null;
    target.ivAlipay = null;
    target.rlAlipay = null;
    target.tvCoupon = null;
    target.rlYhq = null;
    target.liuyan = null;
    target.etBeizhu = null;
    target.tvAmount = null;
    target.cancleOrder = null;
    target.payOrder = null;
    // This must list exactly the fields bind assigns; a field added to bind but left out here
    // keeps its view reachable after destroy.
    target.tvQufukuan = null;
  }
}
