/*
 * Connects a QzListViewHolder to its row view. For each of its six fields, bind finds the required
 * view by id inside source and casts it to the field's widget type; topView needs no cast. unbind
 * sets the same six fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QzListViewHolder$$ViewBinder<T extends QzListViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The string names the field, so a missing id is reported against qzImg.
		view = (View) finder.findRequiredView(source, R.id.qz_img,
				"field 'qzImg'");
		target.qzImg = (CircleImageView) finder.castView(view, R.id.qz_img,
				"field 'qzImg'");
		view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
		view = (View) finder.findRequiredView(source, R.id.tv_liulan,
				"field 'tvLiulan'");
		target.tvLiulan = (TextView) finder.castView(view, R.id.tv_liulan,
				"field 'tvLiulan'");
		view = (View) finder.findRequiredView(source, R.id.tz_size,
				"field 'tzSize'");
		target.tzSize = (TextView) finder.castView(view, R.id.tz_size,
				"field 'tzSize'");
		view = (View) finder.findRequiredView(source, R.id.join_type,
				"field 'joinType'");
		target.joinType = (ImageView) finder.castView(view, R.id.join_type,
				"field 'joinType'");
		view = (View) finder.findRequiredView(source, R.id.top_view,
				"field 'topView'");
		// topView is declared as a plain View, so the found view is assigned without castView.
		target.topView = view;
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind filled, in the same order.
		target.qzImg = null;
		target.name = null;
		target.tvLiulan = null;
		target.tzSize = null;
		target.joinType = null;
		target.topView = null;
	}
}
