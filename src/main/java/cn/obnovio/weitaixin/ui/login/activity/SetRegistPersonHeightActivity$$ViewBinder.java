/*
 * Connects the height screen's views to its activity. bind looks up five views by id from source
 * and casts each into the matching field of target. The back view and the next view each get a
 * debounced click listener that passes the click to target.onClick. unbind clears the same five
 * fields, so the activity must not touch them outside a bind and unbind pair.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class SetRegistPersonHeightActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.SetRegistPersonHeightActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails with the quoted description if the layout has no view with this
		// id. A renamed or removed view therefore shows up as an error at bind time, not as a null
		// field later.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// DebouncingOnClickListener drops taps that arrive too close together, so a fast double
		// tap calls onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View view) {
				
				target.onClick(view);
				
			}
		});

           view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");

           view = finder.findRequiredView(source, R.id.tvpersonheight, "field 'tvpersonheight'");
		target.tvpersonheight = finder.castView(view, R.id.tvpersonheight, "field 'tvpersonheight'");

           view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
		target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");

           view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
		target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View view) {
				
				target.onClick(view);
				
			}
		});

	}

	@Override
	public void unbind(T target) {

		// After this, every bound field is null until bind runs again.
		target.back = null;
		target.titleText = null;
		target.tvpersonheight = null;
		target.rulerView = null;
		target.tvNext = null;

	}

}
