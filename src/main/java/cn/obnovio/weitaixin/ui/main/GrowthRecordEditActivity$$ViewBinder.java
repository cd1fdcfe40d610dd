/*
 * Connects the activity's annotated view fields to the inflated layout and detaches them again.
 * `bind` looks up each view by id in `source`, casts it to the field's type and stores it on
 * `target`. For six of those views it also installs a click listener that forwards to
 * `target.onClick`, so one switch in the activity handles every tap. `unbind` sets every bound
 * field back to null, so it must run only after `bind` and only when the views are no longer used.
 */
package cn.obnovio.weitaixin.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Typed on the activity or a subclass, so the same binder serves any screen that extends it.
 */
public class GrowthRecordEditActivity$$ViewBinder<T extends GrowthRecordEditActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup is a required one: if an id is absent from `source`, Butter Knife fails with the
	 * quoted description instead of leaving the field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every view that needs both a field and a listener, so the listener goes on
		// the same instance that was stored in the field.
		View view;
		target.parentLl = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'"), R.id.ll_parent, "field 'parentLl'");
		target.rlBack = finder.castView(finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		// The description names both the field and `onClick`, so a missing view reports both uses
		// that depend on it.
		view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
		target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
		// The debouncing listener drops a second click that arrives before the first has been
		// dispatched, so rapid double taps reach `onClick` once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.heightEt = finder.castView(finder.findRequiredView(source, R.id.et_height, "field 'heightEt'"), R.id.et_height, "field 'heightEt'");
		target.weightEt = finder.castView(finder.findRequiredView(source, R.id.et_weight, "field 'weightEt'"), R.id.et_weight, "field 'weightEt'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTv' and method 'onClick'");
		target.dateTv = finder.castView(view, R.id.tv_date, "field 'dateTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.inputEt = finder.castView(finder.findRequiredView(source, R.id.et_words_input, "field 'inputEt'"), R.id.et_words_input, "field 'inputEt'");
		target.countTv = finder.castView(finder.findRequiredView(source, R.id.tv_input_count, "field 'countTv'"), R.id.tv_input_count, "field 'countTv'");
		target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.grid_photos, "field 'recyclerView'"), R.id.grid_photos, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.tv_back_qx, "field 'tv_back_qx' and method 'onClick'");
		target.tv_back_qx = finder.castView(view, R.id.tv_back_qx, "field 'tv_back_qx'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_baobao_title = finder.castView(finder.findRequiredView(source, R.id.et_baobao_title, "field 'et_baobao_title'"), R.id.et_baobao_title, "field 'et_baobao_title'");
		view = finder.findRequiredView(source, R.id.rl_slected_quanzi, "field 'rl_slected_quanzi' and method 'onClick'");
		target.rl_slected_quanzi = finder.castView(view, R.id.rl_slected_quanzi, "field 'rl_slected_quanzi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.rl_slected_type = finder.castView(finder.findRequiredView(source, R.id.rl_slected_type, "field 'rl_slected_type'"), R.id.rl_slected_type, "field 'rl_slected_type'");
		target.rl_share_niming = finder.castView(finder.findRequiredView(source, R.id.rl_share_niming, "field 'rl_share_niming'"), R.id.rl_share_niming, "field 'rl_share_niming'");
		view = finder.findRequiredView(source, R.id.tv_slect, "field 'tv_slect' and method 'onClick'");
		target.tv_slect = finder.castView(view, R.id.tv_slect, "field 'tv_slect'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.iv_slected_quanzi = finder.castView(finder.findRequiredView(source, R.id.iv_slected_quanzi, "field 'iv_slected_quanzi'"), R.id.iv_slected_quanzi, "field 'iv_slected_quanzi'");
		view = finder.findRequiredView(source, R.id.iv_share_niming, "field 'iv_share_niming' and method 'onClick'");
		target.iv_share_niming = finder.castView(view, R.id.iv_share_niming, "field 'iv_share_niming'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the same eighteen fields that `bind` set, in the same order, so the activity holds no
	 * references to views after teardown.
	 */
	@Override
	public void unbind(T target) {
		target.parentLl = null;
		target.rlBack = null;
		target.tvTitle = null;
		target.tvSave = null;
		target.heightEt = null;
		target.weightEt = null;
		target.dateTv = null;
		target.inputEt = null;
		target.countTv = null;
		target.recyclerView = null;
		target.tv_back_qx = null;
		target.et_baobao_title = null;
		target.rl_slected_quanzi = null;
		target.rl_slected_type = null;
		target.rl_share_niming = null;
		target.tv_slect = null;
		target.iv_slected_quanzi = null;
		target.iv_share_niming = null;
	}

}
