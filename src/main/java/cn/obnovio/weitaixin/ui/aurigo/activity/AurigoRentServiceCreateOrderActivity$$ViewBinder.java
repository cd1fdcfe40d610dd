/*
 * Binds the order activity's layout views to its fields and wires its two click targets. bind
 * looks up each view by id in source and casts it to the field's type; findRequiredView fails with
 * the given description if the id is absent from the inflated layout. Only the back area and the
 * submit text get click listeners, and both forward to target.onClick, which tells them apart by
 * view id. unbind sets every field it filled back to null.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyListView;

/**
 * T is bounded by the activity type so the same binder serves the activity and any subclass of it,
 * with each field written directly on the target.
 */
public class AurigoRentServiceCreateOrderActivity$$ViewBinder<T extends AurigoRentServiceCreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast it
    // and, for the two clickable ones, attach a listener.
    View view;
    // The description text is used only in the error raised when the id is missing or the cast
    // fails, so it names the field being filled.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
    view = finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'");
    target.imageScan = finder.castView(view, R.id.image_scan, "field 'imageScan'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    // This description names both the field and the method because the same view also gets a click
    // listener a few lines below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on back runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through unchanged; onClick switches on its id to choose
        // between finishing and submitting the order.
        target.onClick(clickedView);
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
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_yajin_name, "field 'tvYajinName'");
    target.tvYajinName = finder.castView(view, R.id.tv_yajin_name, "field 'tvYajinName'");
    view = finder.findRequiredView(source, R.id.tv_yajin_price, "field 'tvYajinPrice'");
    target.tvYajinPrice = finder.castView(view, R.id.tv_yajin_price, "field 'tvYajinPrice'");
    view = finder.findRequiredView(source, R.id.lv_rentmodelistview, "field 'lvRentmodelistview'");
    target.lvRentmodelistview = finder.castView(view, R.id.lv_rentmodelistview, "field 'lvRentmodelistview'");
    view = finder.findRequiredView(source, R.id.scrollview_create_order, "field 'scrollviewCreateOrder'");
    target.scrollviewCreateOrder = finder.castView(view, R.id.scrollview_create_order, "field 'scrollviewCreateOrder'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The submit text is the second view that receives a debounced listener, so a double tap
    // starts the confirmation screen only once.
    view = finder.findRequiredView(source, R.id.tv_tijiaodingdan, "field 'tvTijiaodingdan' and method 'onClick'");
    target.tvTijiaodingdan = finder.castView(view, R.id.tv_tijiaodingdan, "field 'tvTijiaodingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy.
   */
  @Override
  public void unbind(T target) {
    // Each field bound above is cleared so the activity stops holding view references after
    // teardown; any use of these fields afterwards sees null.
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
    target.ivImage = null;
    target.tvTitle = null;
    target.tvJiage = null;
    target.rl = null;
    target.tvYajinName = null;
    target.tvYajinPrice = null;
    target.lvRentmodelistview = null;
    target.scrollviewCreateOrder = null;
    target.tvAmount = null;
    target.tvTijiaodingdan = null;
    target.tvTips = null;
  }
}
