/*
 * Connects the header's fields to the views in its layout and routes taps on the content, detail,
 * tag row, tag content and agree/disagree views to the header's single onViewClicked method. bind
 * looks up each id with findRequiredView, then castView converts the found view to the field's
 * declared type; the separator line fields are plain View and take the lookup result directly.
 * Each clickable view gets its own DebouncingOnClickListener, which suppresses rapid repeat taps
 * before forwarding. unbind only clears fields.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class MomChangeFragment$HeadView$$ViewBinder<T extends MomChangeFragment.HeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.babyTodayTitle = finder.castView((View) finder.findRequiredView(source, R.id.baby_today_title, "field 'babyTodayTitle'"), R.id.baby_today_title, "field 'babyTodayTitle'");
        // One local reference is reused for every clickable id: the view is looked up once, cast
        // into the field, and the same object then receives the listener, so the field and the
        // listener always refer to the same view.
        View view;
        // The description mentions both the field and onViewClicked, so if this id is missing from
        // the layout the failure names the binding that needs it.
        view = (View) finder.findRequiredView(source, R.id.baby_today_content, "field 'babyTodayContent' and method 'onViewClicked'");
        target.babyTodayContent = finder.castView(view, R.id.baby_today_content, "field 'babyTodayContent'");
        // The anonymous listener captures target, which is why bind declares it final. Because
        // every clickable view forwards to the same onViewClicked, the tapped view passed as v is
        // the only thing that tells the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.babyDevTitle = finder.castView((View) finder.findRequiredView(source, R.id.baby_dev_title, "field 'babyDevTitle'"), R.id.baby_dev_title, "field 'babyDevTitle'");
        view = (View) finder.findRequiredView(source, R.id.baby_dev_detail, "field 'babyDevDetail' and method 'onViewClicked'");
        target.babyDevDetail = finder.castView(view, R.id.baby_dev_detail, "field 'babyDevDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each tag row from 1 to 4 binds an icon, a label and a clickable container; rows 2 to 4
        // also bind a separator line, while line1 is bound further down after the ad views.
        target.icon1 = finder.castView((View) finder.findRequiredView(source, R.id.icon_1, "field 'icon1'"), R.id.icon_1, "field 'icon1'");
        target.tvTag1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_1, "field 'tvTag1'"), R.id.tv_tag_1, "field 'tvTag1'");
        view = (View) finder.findRequiredView(source, R.id.ll_tag_1, "field 'llTag1' and method 'onViewClicked'");
        target.llTag1 = finder.castView(view, R.id.ll_tag_1, "field 'llTag1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Separator lines are stored as plain View fields, so the lookup result is assigned
        // without castView; line1 and the sLine fields later in bind use the same form.
        target.line2 = (View) finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.icon2 = finder.castView((View) finder.findRequiredView(source, R.id.icon_2, "field 'icon2'"), R.id.icon_2, "field 'icon2'");
        target.tvTag2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_2, "field 'tvTag2'"), R.id.tv_tag_2, "field 'tvTag2'");
        view = (View) finder.findRequiredView(source, R.id.ll_tag_2, "field 'llTag2' and method 'onViewClicked'");
        target.llTag2 = finder.castView(view, R.id.ll_tag_2, "field 'llTag2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.line3 = (View) finder.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.icon3 = finder.castView((View) finder.findRequiredView(source, R.id.icon_3, "field 'icon3'"), R.id.icon_3, "field 'icon3'");
        target.tvTag3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_3, "field 'tvTag3'"), R.id.tv_tag_3, "field 'tvTag3'");
        view = (View) finder.findRequiredView(source, R.id.ll_tag_3, "field 'llTag3' and method 'onViewClicked'");
        target.llTag3 = finder.castView(view, R.id.ll_tag_3, "field 'llTag3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.line4 = (View) finder.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.icon4 = finder.castView((View) finder.findRequiredView(source, R.id.icon_4, "field 'icon4'"), R.id.icon_4, "field 'icon4'");
        target.tvTag4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_4, "field 'tvTag4'"), R.id.tv_tag_4, "field 'tvTag4'");
        view = (View) finder.findRequiredView(source, R.id.ll_tag_4, "field 'llTag4' and method 'onViewClicked'");
        target.llTag4 = finder.castView(view, R.id.ll_tag_4, "field 'llTag4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTagContent1 is bound separately from the tag rows but is clickable too and feeds the
        // same handler; tvTagContent2 to 4 repeat this pattern later.
        view = (View) finder.findRequiredView(source, R.id.tv_tag_content1, "field 'tvTagContent1' and method 'onViewClicked'");
        target.tvTagContent1 = finder.castView(view, R.id.tv_tag_content1, "field 'tvTagContent1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBabyTagInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_baby_tag_info, "field 'llBabyTagInfo'"), R.id.ll_baby_tag_info, "field 'llBabyTagInfo'");
        target.tvAgNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_ag_num, "field 'tvAgNum'"), R.id.tv_ag_num, "field 'tvAgNum'");
        // llAgree and llDisagree are clickable, while the number fields next to them, tvAgNum and
        // tvDisNum, are bound without a listener.
        view = (View) finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
        target.llAgree = finder.castView(view, R.id.ll_agree, "field 'llAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDisNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_dis_num, "field 'tvDisNum'"), R.id.tv_dis_num, "field 'tvDisNum'");
        view = (View) finder.findRequiredView(source, R.id.ll_disagree, "field 'llDisagree' and method 'onViewClicked'");
        target.llDisagree = finder.castView(view, R.id.ll_disagree, "field 'llDisagree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ad title, image, container and description, and llUseful with imgUseful, are bound
        // without listeners, so taps on them never reach onViewClicked through this binder.
        target.tvTitleAd = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_ad, "field 'tvTitleAd'"), R.id.tv_title_ad, "field 'tvTitleAd'");
        target.adImg = finder.castView((View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg'"), R.id.ad_img, "field 'adImg'");
        target.llAd = finder.castView((View) finder.findRequiredView(source, R.id.ll_ad, "field 'llAd'"), R.id.ll_ad, "field 'llAd'");
        target.llUseful = finder.castView((View) finder.findRequiredView(source, R.id.ll_useful, "field 'llUseful'"), R.id.ll_useful, "field 'llUseful'");
        // Binding order carries no meaning: each lookup is independent of the others, so line1
        // sitting after the ad views, or tvTagContent2 after sLine4, changes nothing and entries
        // can be reordered.
        target.line1 = (View) finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.sLine2 = (View) finder.findRequiredView(source, R.id.s_line_2, "field 'sLine2'");
        target.sLine3 = (View) finder.findRequiredView(source, R.id.s_line_3, "field 'sLine3'");
        target.sLine4 = (View) finder.findRequiredView(source, R.id.s_line_4, "field 'sLine4'");
        // tvTagContent2, 3 and 4 follow the tvTagContent1 pattern and all call the same handler.
        view = (View) finder.findRequiredView(source, R.id.tv_tag_content2, "field 'tvTagContent2' and method 'onViewClicked'");
        target.tvTagContent2 = finder.castView(view, R.id.tv_tag_content2, "field 'tvTagContent2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tag_content3, "field 'tvTagContent3' and method 'onViewClicked'");
        target.tvTagContent3 = finder.castView(view, R.id.tv_tag_content3, "field 'tvTagContent3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tag_content4, "field 'tvTagContent4' and method 'onViewClicked'");
        target.tvTagContent4 = finder.castView(view, R.id.tv_tag_content4, "field 'tvTagContent4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.adDesc = finder.castView((View) finder.findRequiredView(source, R.id.ad_desc, "field 'adDesc'"), R.id.ad_desc, "field 'adDesc'");
        target.imgUseful = finder.castView((View) finder.findRequiredView(source, R.id.img_useful, "field 'imgUseful'"), R.id.img_useful, "field 'imgUseful'");
    }

    /**
     * unbind sets every field that bind assigned to null, in the same order. The click listeners
     * set in bind are not removed here and remain on the views, each still holding target through
     * its captured reference.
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
        target.imgUseful = null;
    }
}
