/*
 * Connects the guide screen's layout to its activity. bind looks up each required view by id,
 * casts it to the field's widget type and stores it on the target, and gives the back icon and the
 * consult button click listeners that both call the target's onViewClicked. unbind clears the same
 * fourteen fields so the activity stops holding its views. bind needs the layout already set,
 * because every lookup is required.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * T lets one binder serve this activity or any subclass. The fields are written directly, so in
 * the activity they need at least package access.
 */
public class LiuYanwyZhiNanActivity$$ViewBinder<T extends LiuYanwyZhiNanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, rather
        // than returning null. The text names both the field and the click method because this one
        // view serves both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops taps that come before it resets, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.ivDoctor = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_doctor, "field 'ivDoctor'"), R.id.iv_doctor, "field 'ivDoctor'");
        target.tvWenyiNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_wenyi_num, "field 'tvWenyiNum'"), R.id.tv_wenyi_num, "field 'tvWenyiNum'");
        target.ivReplyDoc = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_reply_doc, "field 'ivReplyDoc'"), R.id.iv_reply_doc, "field 'ivReplyDoc'");
        target.tvWenyiTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_wenyi_time, "field 'tvWenyiTime'"), R.id.tv_wenyi_time, "field 'tvWenyiTime'");
        target.ivWenyiMiaoshu = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_wenyi_miaoshu, "field 'ivWenyiMiaoshu'"), R.id.iv_wenyi_miaoshu, "field 'ivWenyiMiaoshu'");
        target.tvWenyiContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_wenyi_content, "field 'tvWenyiContent'"), R.id.tv_wenyi_content, "field 'tvWenyiContent'");
        // Same pattern as the back icon: the button is stored and also routed to onViewClicked,
        // which tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.btn_gowenyi, "field 'btnGowenyi' and method 'onViewClicked'");
        target.btnGowenyi = (Button) finder.castView(view, R.id.btn_gowenyi, "field 'btnGowenyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.tvTitle1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
        target.tvTitle3 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'"), R.id.tv_title3, "field 'tvTitle3'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field mirrors bind one for one, so a field added to bind needs a matching
        // line here.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.ivDoctor = null;
        target.tvWenyiNum = null;
        target.ivReplyDoc = null;
        target.tvWenyiTime = null;
        target.ivWenyiMiaoshu = null;
        target.tvWenyiContent = null;
        target.btnGowenyi = null;
        target.scrollView = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
    }
}
