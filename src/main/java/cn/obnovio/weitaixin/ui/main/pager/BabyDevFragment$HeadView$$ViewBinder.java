/*
 * Fills all 37 view fields of a BabyDevFragment.HeadView from its source view and routes taps on
 * ten of them to one handler. Plain fields are found, cast and stored in one step. For clickable
 * ones, the found view is kept in the local view so that the same object is both stored and given
 * a DebouncingOnClickListener that calls target.onViewClicked. That handler therefore gets every
 * tap from the today content, the dev detail, the four tag rows and the four tag content texts,
 * and must tell them apart by the view passed in.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.ExpandTextView;

public class BabyDevFragment$HeadView$$ViewBinder<T extends BabyDevFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it; each listener keeps a
   * reference to target for as long as its view holds that listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every findRequiredView call throws if source has no view with that id, and castView throws
    // if the view is not of the declared type, so any layout change must keep ids and widget types
    // matching these fields.
    target.babyTodayTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.baby_today_title, "field 'babyTodayTitle'"), R.id.baby_today_title, "field 'babyTodayTitle'");
    // Reassigned before each of the ten listener hookups, so every listener is attached to the
    // view that was just looked up and stored.
    View view;
    // The description names both the field and the method, so a failure message points at both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.baby_today_content, "field 'babyTodayContent' and method 'onViewClicked'");
    target.babyTodayContent = (TextView) finder.castView(view, R.id.baby_today_content, "field 'babyTodayContent'");
    // ButterKnife's debouncing listener ignores a tap that follows an accepted one too closely, so
    // a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.babyDevTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.baby_dev_title, "field 'babyDevTitle'"), R.id.baby_dev_title, "field 'babyDevTitle'");
    view = (View) finder.findRequiredView(source, R.id.baby_dev_detail, "field 'babyDevDetail' and method 'onViewClicked'");
    // babyDevDetail is an ExpandTextView, as are tvTagContent1 to 4, so the layout must use that
    // widget or a subclass for these ids.
    target.babyDevDetail = (ExpandTextView) finder.castView(view, R.id.baby_dev_detail, "field 'babyDevDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.icon1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_1, "field 'icon1'"), R.id.icon_1, "field 'icon1'");
    target.tvTag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_1, "field 'tvTag1'"), R.id.tv_tag_1, "field 'tvTag1'");
    // The listener goes on the whole tag row rather than its icon or label, so onViewClicked
    // receives the RelativeLayout as its argument.
    view = (View) finder.findRequiredView(source, R.id.ll_tag_1, "field 'llTag1' and method 'onViewClicked'");
    target.llTag1 = (RelativeLayout) finder.castView(view, R.id.ll_tag_1, "field 'llTag1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // line1 to line4 and sLine2 to sLine4 are stored as plain View, so no cast is needed and any
    // widget type works for these ids.
    target.line2 = (View) finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.icon2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_2, "field 'icon2'"), R.id.icon_2, "field 'icon2'");
    target.tvTag2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_2, "field 'tvTag2'"), R.id.tv_tag_2, "field 'tvTag2'");
    view = (View) finder.findRequiredView(source, R.id.ll_tag_2, "field 'llTag2' and method 'onViewClicked'");
    target.llTag2 = (RelativeLayout) finder.castView(view, R.id.ll_tag_2, "field 'llTag2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.line3 = (View) finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.icon3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_3, "field 'icon3'"), R.id.icon_3, "field 'icon3'");
    target.tvTag3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_3, "field 'tvTag3'"), R.id.tv_tag_3, "field 'tvTag3'");
    view = (View) finder.findRequiredView(source, R.id.ll_tag_3, "field 'llTag3' and method 'onViewClicked'");
    target.llTag3 = (RelativeLayout) finder.castView(view, R.id.ll_tag_3, "field 'llTag3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.line4 = (View) finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.icon4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_4, "field 'icon4'"), R.id.icon_4, "field 'icon4'");
    target.tvTag4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_4, "field 'tvTag4'"), R.id.tv_tag_4, "field 'tvTag4'");
    view = (View) finder.findRequiredView(source, R.id.ll_tag_4, "field 'llTag4' and method 'onViewClicked'");
    target.llTag4 = (RelativeLayout) finder.castView(view, R.id.ll_tag_4, "field 'llTag4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The tag content texts are bound apart from their rows: tvTagContent1 here and 2 to 4 further
    // down. Each lookup is independent, so this order does not change the result.
    view = (View) finder.findRequiredView(source, R.id.tv_tag_content1, "field 'tvTagContent1' and method 'onViewClicked'");
    target.tvTagContent1 = (ExpandTextView) finder.castView(view, R.id.tv_tag_content1, "field 'tvTagContent1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The agree, disagree, ad and useful blocks get no listeners here, so their taps never reach
    // onViewClicked through this binder.
    target.llBabyTagInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_baby_tag_info, "field 'llBabyTagInfo'"), R.id.ll_baby_tag_info, "field 'llBabyTagInfo'");
    target.tvAgNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ag_num, "field 'tvAgNum'"), R.id.tv_ag_num, "field 'tvAgNum'");
    target.llAgree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree'"), R.id.ll_agree, "field 'llAgree'");
    target.tvDisNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dis_num, "field 'tvDisNum'"), R.id.tv_dis_num, "field 'tvDisNum'");
    target.llDisagree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_disagree, "field 'llDisagree'"), R.id.ll_disagree, "field 'llDisagree'");
    target.tvTitleAd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_ad, "field 'tvTitleAd'"), R.id.tv_title_ad, "field 'tvTitleAd'");
    target.adImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg'"), R.id.ad_img, "field 'adImg'");
    target.llAd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ad, "field 'llAd'"), R.id.ll_ad, "field 'llAd'");
    target.llUseful = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_useful, "field 'llUseful'"), R.id.ll_useful, "field 'llUseful'");
    target.line1 = (View) finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.sLine2 = (View) finder.findRequiredView(source, R.id.s_line_2, "field 'sLine2'");
    target.sLine3 = (View) finder.findRequiredView(source, R.id.s_line_3, "field 'sLine3'");
    target.sLine4 = (View) finder.findRequiredView(source, R.id.s_line_4, "field 'sLine4'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag_content2, "field 'tvTagContent2' and method 'onViewClicked'");
    target.tvTagContent2 = (ExpandTextView) finder.castView(view, R.id.tv_tag_content2, "field 'tvTagContent2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tag_content3, "field 'tvTagContent3' and method 'onViewClicked'");
    target.tvTagContent3 = (ExpandTextView) finder.castView(view, R.id.tv_tag_content3, "field 'tvTagContent3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tag_content4, "field 'tvTagContent4' and method 'onViewClicked'");
    target.tvTagContent4 = (ExpandTextView) finder.castView(view, R.id.tv_tag_content4, "field 'tvTagContent4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Last lookup; if it throws, every field assigned above stays set while adDesc stays
    // unassigned.
    target.adDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ad_desc, "field 'adDesc'"), R.id.ad_desc, "field 'adDesc'");
  }

  /**
   * Clears the 37 fields so the holder drops its view references; the click listeners set in bind
   * stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.babyTodayTitle = null;
    target.babyTodayContent = null;
    target.babyDevTitle = null;
    target.babyDevDetail = null;
    target.icon1 = null;
    target.tvTag1 = null;
    target.llTag1 = null;
    target.line2 = null;
    target.icon2 = null;
    target.tvTag2 = null;
    target.llTag2 = null;
    target.line3 = null;
    target.icon3 = null;
    target.tvTag3 = null;
    target.llTag3 = null;
    target.line4 = null;
    target.icon4 = null;
    target.tvTag4 = null;
    target.llTag4 = null;
    target.tvTagContent1 = null;
    target.llBabyTagInfo = null;
    target.tvAgNum = null;
    target.llAgree = null;
    target.tvDisNum = null;
    target.llDisagree = null;
    target.tvTitleAd = null;
    target.adImg = null;
    target.llAd = null;
    target.llUseful = null;
    target.line1 = null;
    target.sLine2 = null;
    target.sLine3 = null;
    target.sLine4 = null;
    target.tvTagContent2 = null;
    target.tvTagContent3 = null;
    target.tvTagContent4 = null;
    target.adDesc = null;
  }
}
