/*
 * Connects the reply-details activity's fields to views in its inflated layout and routes three
 * views' clicks to the activity. bind finds each view by id in source, casts it to the field's
 * type and stores it on target. The back button, the reply input and the send button also get a
 * click listener that calls target.onClick. unbind sets the same fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * Generic over T, so the same binder fills in any subclass of the activity; the activity triggers
 * it with ButterKnife.bind(this).
 */
public class QuanZiPinLunReplyDetailsActivity$$ViewBinder<T extends QuanZiPinLunReplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Order of lookups does not matter, since each field is set independently; the first missing
     * id stops binding with an exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that need both a field and a listener, so each is looked up
        // only once.
        View view;
        // findRequiredView fails with an error that includes this description string if the layout
        // has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // finished being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no listener are found and cast in a single expression; the cast fails if the
        // layout declares a different widget type for the id.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivPersonage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
        target.tvTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Tips, "field 'tvTips'"), R.id.tv_Tips, "field 'tvTips'");
        target.btnTodo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo'"), R.id.btn_todo, "field 'btnTodo'");
        target.exceptionNetLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.exception_net_layout, "field 'exceptionNetLayout'"), R.id.exception_net_layout, "field 'exceptionNetLayout'");
        target.exceptionNodataLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'exceptionNodataLayout'"), R.id.exception_nodata_layout, "field 'exceptionNodataLayout'");
        // The EditText gets a click listener as well, and it feeds the same onClick, which tells
        // the three views apart by view id.
        view = (View) finder.findRequiredView(source, R.id.reply_content, "field 'reply_content' and method 'onClick'");
        target.reply_content = (EditText) finder.castView(view, R.id.reply_content, "field 'reply_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlUse = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_use, "field 'rlUse'"), R.id.rl_use, "field 'rlUse'");
        target.addEmoji = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_emoji, "field 'addEmoji'"), R.id.add_emoji, "field 'addEmoji'");
        target.laReply = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.la_reply, "field 'laReply'"), R.id.la_reply, "field 'laReply'");
        target.laEmoji = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.la_emoji, "field 'laEmoji'"), R.id.la_emoji, "field 'laEmoji'");
        target.emojiView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.emoji_view, "field 'emojiView'"), R.id.emoji_view, "field 'emojiView'");
        target.inputLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'"), R.id.input_layout, "field 'inputLayout'");
        target.listView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        // Kept as a plain View, so no cast is needed.
        target.viewBackground = (View) finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        target.parentLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'"), R.id.ll_parent, "field 'parentLl'");
    }

    /**
     * Clears exactly the 18 fields set in bind, so the activity keeps no view references once
     * ButterKnife.unbind runs in onDestroy; the listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.tvTitle = null;
        target.ivPersonage = null;
        target.tvTips = null;
        target.btnTodo = null;
        target.exceptionNetLayout = null;
        target.exceptionNodataLayout = null;
        target.reply_content = null;
        target.tvSend = null;
        target.rlUse = null;
        target.addEmoji = null;
        target.laReply = null;
        target.laEmoji = null;
        target.emojiView = null;
        target.inputLayout = null;
        target.listView = null;
        target.viewBackground = null;
        target.parentLl = null;
    }
}
