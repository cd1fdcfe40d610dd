/*
 * Connects the row holder's thirteen view fields to the views of an inflated row layout, and
 * disconnects them again. bind looks up each id in the given source and stores the result in the
 * matching field of the target. unbind sets the same thirteen fields back to null. bind must run
 * before the holder's setData touches any field; after unbind, any access to these fields fails.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

public class MQDetailsAdapter$MQViewHolder$$ViewBinder<T extends MQDetailsAdapter.MQViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. findRequiredView fails with the quoted field text when the id is
     * absent from source, and castView fails with the same text when the view found has another
     * type. So a layout that drops or retypes any of these ids breaks here at bind time, not later
     * in setData.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivHead = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvWg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wg, "field 'tvWg'"), R.id.tv_wg, "field 'tvWg'");
        target.voice = (VoiceView) finder.castView((View) finder.findRequiredView(source, R.id.voice, "field 'voice'"), R.id.voice, "field 'voice'");
        target.laVoice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.la_voice, "field 'laVoice'"), R.id.la_voice, "field 'laVoice'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvTheme = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'"), R.id.tv_theme, "field 'tvTheme'");
        target.tvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
        target.ivWg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wg, "field 'ivWg'"), R.id.iv_wg, "field 'ivWg'");
        target.tvWgTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wg_time, "field 'tvWgTime'"), R.id.tv_wg_time, "field 'tvWgTime'");
        target.laWg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.la_wg, "field 'laWg'"), R.id.la_wg, "field 'laWg'");
        // The divider skips castView because its field is a plain View, so a view of any type with
        // this id is accepted.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views alive; the views
     * themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvWg = null;
        target.voice = null;
        target.laVoice = null;
        target.tvContent = null;
        target.tvTheme = null;
        target.tvDescription = null;
        target.ivWg = null;
        target.tvWgTime = null;
        target.laWg = null;
        target.line = null;
    }
}
