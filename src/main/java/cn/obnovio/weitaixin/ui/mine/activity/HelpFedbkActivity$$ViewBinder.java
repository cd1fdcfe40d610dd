/*
 * Wires the help-and-feedback screen's views to its activity fields. bind looks up each view by id
 * in the source, casts it and stores it in the target's field. The back, history-feedback and
 * feedback-proposal views also send their clicks to one shared onViewClicked handler, which gets
 * the clicked view so it can tell them apart. unbind clears the same seven fields so the activity
 * no longer holds those view references.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyListView;

public class HelpFedbkActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, so each of these ids must exist;
        // the description string only shows up in that error message.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops repeat clicks while one is being handled, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.history_feed_back, "field 'historyFeedBack' and method 'onViewClicked'");
        target.historyFeedBack = finder.castView(view, R.id.history_feed_back, "field 'historyFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound for field access only and get no click handler.
        view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
        target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
        view = finder.findRequiredView(source, R.id.help_list, "field 'helpList'");
        target.helpList = finder.castView(view, R.id.help_list, "field 'helpList'");
        view = finder.findRequiredView(source, R.id.perpose_feedback, "field 'perposeFeedback' and method 'onViewClicked'");
        target.perposeFeedback = finder.castView(view, R.id.perpose_feedback, "field 'perposeFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.red_point, "field 'red_point'");
        target.red_point = finder.castView(view, R.id.red_point, "field 'red_point'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    }

    @Override
    public void unbind(T target) {
        // The click listeners attached in bind stay on the views; only the activity's fields are
        // cleared here.
        target.back = null;
        target.historyFeedBack = null;
        target.toplayout = null;
        target.helpList = null;
        target.perposeFeedback = null;
        target.red_point = null;
        target.scroll_view = null;
    }
}
