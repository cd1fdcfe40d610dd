/*
 * Connects the six fields of a reply-row holder to the views in its layout, and releases them
 * again. bind runs when the holder is built, and unbind undoes it.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundImageView;

public class ReplyListAdapter$ViewHodler$$ViewBinder<T extends ReplyListAdapter.ViewHodler>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair finds a required view by id and then casts it to the field's type. The quoted text
	 * names the field in the error raised when that view is missing, so a layout without one of
	 * these ids fails here rather than later.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_head, "field 'avatar'");
		target.avatar = finder.castView(view, R.id.iv_head, "field 'avatar'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
		target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
		view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
		target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
		view = finder.findRequiredView(source, R.id.tv_theme, "field 'tv_theme'");
		target.tv_theme = finder.castView(view, R.id.tv_theme, "field 'tv_theme'");
	}

	/**
	 * Clears every bound field so the holder no longer keeps the row's views alive.
	 */
	@Override public void unbind(T target) {
		target.avatar = null;
		target.tv_name = null;
		target.tv_time = null;
		target.tv_reply = null;
		target.tv_content = null;
		target.tv_theme = null;
	}
}
