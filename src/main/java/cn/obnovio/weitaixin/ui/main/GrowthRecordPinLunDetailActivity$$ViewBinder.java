/*
 * Finds each view the activity needs in the source by resource id, casts it to the declared field
 * type and stores it in the target's package-visible fields. Seven of those views also get a
 * debouncing click listener that forwards to target.onClick, where the activity tells them apart
 * by view id. bind must run before the activity touches any of these fields. unbind nulls the same
 * seventeen fields, so the target stops holding views from the old layout.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * Generic over T so that a subclass of the activity can be bound by the same code; every field it
 * writes must stay non-private in the activity.
 */
public class GrowthRecordPinLunDetailActivity$$ViewBinder<T extends GrowthRecordPinLunDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the inflated layout, so a layout without one of these ids breaks binding rather than
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'");
        target.parentLl = finder.castView(view, R.id.ll_parent, "field 'parentLl'");
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled in the same frame, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound listener calls the same target.onClick, which switches on
                // p0.getId(); a new clickable id must be added to that switch as well.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage' and method 'onClick'");
        target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_share_iv, "field 'iv_share_iv' and method 'onClick'");
        target.iv_share_iv = finder.castView(view, R.id.iv_share_iv, "field 'iv_share_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.input_layout, "field 'input_layout'");
        target.input_layout = finder.castView(view, R.id.input_layout, "field 'input_layout'");
        view = (View) finder.findRequiredView(source, R.id.reply_content, "field 'reply_content' and method 'onClick'");
        target.reply_content = finder.castView(view, R.id.reply_content, "field 'reply_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_reply, "field 'send_reply' and method 'onClick'");
        target.send_reply = finder.castView(view, R.id.send_reply, "field 'send_reply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.input_layout2, "field 'input_layout2'");
        target.input_layout2 = finder.castView(view, R.id.input_layout2, "field 'input_layout2'");
        view = (View) finder.findRequiredView(source, R.id.reply_content2, "field 'reply_content2' and method 'onClick'");
        target.reply_content2 = finder.castView(view, R.id.reply_content2, "field 'reply_content2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_reply2, "field 'send_reply2' and method 'onClick'");
        target.send_reply2 = finder.castView(view, R.id.send_reply2, "field 'send_reply2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo'");
        target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
        view = (View) finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
        target.offlineLayout = finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
        view = (View) finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.exception_nodata_layout, "field 'emptyLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'");
        target.tv_Tips = finder.castView(view, R.id.tv_Tips, "field 'tv_Tips'");
        view = (View) finder.findRequiredView(source, R.id.split_line, "field 'split_line'");
        // The divider is kept as a plain View, so no castView call is needed.
        target.split_line = view;
    }

    @Override
    public void unbind(T target) {
        // Run this after the views are gone so the activity no longer references them; reading a
        // field after unbind gives null.
        target.parentLl = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.ivPersonage = null;
        target.iv_share_iv = null;
        target.listView = null;
        target.input_layout = null;
        target.reply_content = null;
        target.send_reply = null;
        target.input_layout2 = null;
        target.reply_content2 = null;
        target.send_reply2 = null;
        target.btnTodo = null;
        target.offlineLayout = null;
        target.emptyLayout = null;
        target.tv_Tips = null;
        target.split_line = null;
    }
}
