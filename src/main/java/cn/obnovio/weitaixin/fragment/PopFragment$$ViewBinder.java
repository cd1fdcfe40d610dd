/*
 * Binds the views of a PopFragment's inflated layout to its fields, wires the send button, and
 * clears those fields again on unbind. bind looks up each id in source through the Finder and
 * casts the view into the matching field. It then attaches a debounced click listener to tv_send
 * that calls onViewClicked. unbind nulls the same nine fields so the fragment keeps no view
 * references after teardown.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class PopFragment$$ViewBinder<T extends PopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call carries a description naming the field, which ButterKnife
        // puts in the error it throws when the id is missing from source.
        view = finder.findRequiredView(source, R.id.news_num, "field 'newsNum'");
        target.newsNum = finder.castView(view, R.id.news_num, "field 'newsNum'");
        view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
        target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
        view = finder.findRequiredView(source, R.id.rl_see_more, "field 'rlSeeMore'");
        target.rlSeeMore = finder.castView(view, R.id.rl_see_more, "field 'rlSeeMore'");
        view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
        target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
        view = finder.findRequiredView(source, R.id.pl_recycle_view, "field 'plRecycleView'");
        target.plRecycleView = finder.castView(view, R.id.pl_recycle_view, "field 'plRecycleView'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
        // tv_send backs both a field and a click method, so its description names both.
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.newsNum = null;
        target.rlMsg = null;
        target.rlSeeMore = null;
        target.replyContent = null;
        target.plRecycleView = null;
        target.iv = null;
        target.tvTips = null;
        target.rlNodata = null;
        target.tvSend = null;
    }
}
