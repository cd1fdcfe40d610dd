/*
 * Binds the service row holder's time and duration text views by id, and nulls them on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ServiceAdapter$ServiceViewHolder$$ViewBinder<T extends ServiceAdapter.ServiceViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Both ids must exist in the row layout; otherwise the error raised names the quoted field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_time_usser, "field 'tvTimeUsser'");
		target.tvTimeUsser = finder.castView(view, R.id.tv_time_usser, "field 'tvTimeUsser'");
		view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
		target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
	}

	@Override public void unbind(T target) {
		target.tvTimeUsser = null;
		target.tvDuration = null;
	}
}
