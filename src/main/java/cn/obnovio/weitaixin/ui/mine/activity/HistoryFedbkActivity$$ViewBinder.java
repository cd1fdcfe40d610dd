/*
 * Binds the feedback-history screen: six views are looked up by id and stored in the activity's
 * fields. The back and retry buttons are not stored; they only get debounced click listeners that
 * call onViewClicked and loadAgain with no arguments. unbind nulls just the six stored fields.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

public class HistoryFedbkActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.HistoryFedbkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The RecyclerView field is bound through the swipe_target id, not an id named after the
        // field, so layout edits must keep that id.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'myRecyclerView'");
        target.myRecyclerView = finder.castView(view, R.id.swipe_target, "field 'myRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // Offline and empty-state views come from the exception_* ids; tv_Tips is the label the
        // activity rewrites with a server-error message.
        view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
        target.offlineLayout = finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
        view = finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.exception_nodata_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'");
        target.tv_Tips = finder.castView(view, R.id.tv_Tips, "field 'tv_Tips'");
        // rl_back and btn_todo have no fields, so unbind has nothing to clear for them; the
        // clicked view p0 is dropped because both handlers take no parameters.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_todo, "method 'loadAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.loadAgain();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields assigned in bind are cleared, in the same order.
        target.tvTitle = null;
        target.myRecyclerView = null;
        target.swipeToLoadLayout = null;
        target.offlineLayout = null;
        target.emptyLayout = null;
        target.tv_Tips = null;
    }
}
