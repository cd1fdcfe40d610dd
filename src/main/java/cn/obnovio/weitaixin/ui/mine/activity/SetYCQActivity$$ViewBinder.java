/*
 * Generated view binding for SetYCQActivity. bind looks up six views in the given source, stores
 * each in the matching activity field, and sends clicks on five of them to onViewClicked. unbind
 * clears those same six fields. bind must run before the activity reads any bound field, because
 * the fields stay null until then.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

import com.daasuu.bl.BubbleLayout;

public class SetYCQActivity$$ViewBinder<T extends SetYCQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so a
        // missing view surfaces at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // reaches onViewClicked once; each of the five listeners forwards the tapped view so the
        // activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_yuchanqi_reminder, "field 'rlYuchanqiReminder' and method 'onViewClicked'");
        target.rlYuchanqiReminder = finder.castView(view, R.id.rl_yuchanqi_reminder, "field 'rlYuchanqiReminder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yuchanqi, "field 'tvYuchanqi' and method 'onViewClicked'");
        target.tvYuchanqi = finder.castView(view, R.id.tv_yuchanqi, "field 'tvYuchanqi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yc_remind, "field 'tvYcRemind' and method 'onViewClicked'");
        target.tvYcRemind = finder.castView(view, R.id.tv_yc_remind, "field 'tvYcRemind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save_feedback, "field 'saveFeedback' and method 'onViewClicked'");
        target.saveFeedback = finder.castView(view, R.id.save_feedback, "field 'saveFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bubbleLayout is only stored and gets no click listener, matching its absence from the
        // activity's @OnClick id list.
        target.bubbleLayout = finder.castView(finder.findRequiredView(source, R.id.bubble_layout, "field 'bubbleLayout'"), R.id.bubble_layout, "field 'bubbleLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the target's references to views of the released layout; it
        // touches exactly the six fields bind assigned.
        target.ivBack = null;
        target.rlYuchanqiReminder = null;
        target.tvYuchanqi = null;
        target.tvYcRemind = null;
        target.saveFeedback = null;
        target.bubbleLayout = null;
    }
}
