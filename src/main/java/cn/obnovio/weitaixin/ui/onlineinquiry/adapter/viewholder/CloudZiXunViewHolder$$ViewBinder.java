/*
 * Connects the seven views of a cloud record row to the fields of CloudZiXunViewHolder. Each view
 * is looked up by id in the inflated row and cast to its field's type. The holder calls bind from
 * its constructor after it has stored its context and listener. A missing id, or a widget whose
 * type differs from its field, fails there with an error naming the field.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CloudZiXunViewHolder$$ViewBinder<T extends CloudZiXunViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvWeeks = finder.castView((View) finder.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks'"), R.id.tv_weeks, "field 'tvWeeks'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvEndTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
        target.rlSelected = finder.castView((View) finder.findRequiredView(source, R.id.rl_selected, "field 'rlSelected'"), R.id.rl_selected, "field 'rlSelected'");
        target.listItem = finder.castView((View) finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
        target.ivSelected = finder.castView((View) finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'");
    }

    /**
     * Nulling all seven fields lets the holder drop its references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvWeeks = null;
        target.tvTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rlSelected = null;
        target.listItem = null;
        target.ivSelected = null;
    }
}
