/*
 * Binds the views of MessQuestionDetailsActivity from the inflated source into the target's fields
 * and wires the back icon to onViewClicked. bind fills five fields, each found by resource id and
 * cast to the field's type; unbind sets the same five to null.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MessQuestionDetailsActivity$$ViewBinder<T extends MessQuestionDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is not found, and castView throws if the view has
		// another type; the quoted text names the field in that error.
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
		// DebouncingOnClickListener drops clicks that follow too quickly after another, so a
		// double tap on back calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
		view = (View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
		target.tvTips = (TextView) finder.castView(view, R.id.tvTips, "field 'tvTips'");
		view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
		target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
	}
	@Override
	public void unbind(T target) {
		// Called through ButterKnife.unbind in the activity's onDestroy, so the activity stops
		// holding views after it is destroyed.
		target.ivBack = null;
		target.tvTitle = null;
		target.listView = null;
		target.tvTips = null;
		target.rlNodata = null;
	}
}
