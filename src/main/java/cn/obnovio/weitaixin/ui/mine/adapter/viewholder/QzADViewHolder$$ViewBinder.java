/*
 * Looks up the view with id view_pager in the given source and stores it in the holder's viewPager
 * field as an AutoScrollerViewPager. unbind clears that same field.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

public class QzADViewHolder$$ViewBinder<T extends QzADViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.view_pager,
				"field 'viewPager'");
		target.viewPager = (AutoScrollerViewPager) finder.castView(view,
				R.id.view_pager, "field 'viewPager'");
	}

	@Override
	public void unbind(T target) {
		// Nulls the one field that bind set, so the holder no longer refers to the row's pager.
		target.viewPager = null;
	}
}
