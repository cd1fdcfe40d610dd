/*
 * Connects the weight screen's views to its activity. bind looks up six views by id from source
 * and casts each into the matching field of target. The back view, tv_back and tv_next each get a
 * debounced click listener that passes the click to target.onClick, where the view's id chooses
 * the action. Each lookup fails with its quoted description if the layout lacks that id. unbind
 * nulls all six fields, so they are usable only between bind and unbind.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class SetRegistPersonWeightActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.SetRegistPersonWeightActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View view) {
				
				target.onClick(view);
				
			}
		});

           view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");

           view = finder.findRequiredView(source, R.id.tvpersonweight, "field 'tvpersonweight'");
		target.tvpersonweight = finder.castView(view, R.id.tvpersonweight, "field 'tvpersonweight'");

           view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
		target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");

           // This is the second back control, next to the back view. Both reach the same onClick,
           // and the id decides what happens.
           view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
		target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View view) {
				
				target.onClick(view);
				
			}
		});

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

		// Every field set in bind is cleared here. A field added to bind also needs a line here,
		// or it keeps its view after unbind.
		target.back = null;
		target.titleText = null;
		target.tvpersonweight = null;
		target.rulerView = null;
		target.tvBack = null;
		target.tvNext = null;

	}

}
