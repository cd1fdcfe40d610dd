/*
 * Connects the thirteen view fields of a QzYingJiViewHolder to views in its row. bind follows one
 * pattern for every field: findRequiredView looks up the id in source, then castView converts the
 * result to the field's declared type, and both calls carry the field's name for error messages.
 * unbind sets each of the same fields back to null, so the two methods must list the same fields.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class QzYingJiViewHolder$$ViewBinder<T extends QzYingJiViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local variable is reused for each lookup, because every result is cast and
		// stored before the next lookup.
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_head,
				"field 'ivHead'");
		target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head,
				"field 'ivHead'");
		// The split literal joins back into "field 'tvName'", the same text passed to castView.
		view = (View) finder.findRequiredView(source, R.id.tv_name, "field " +
				"'tvName'");
		target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field " +
				"'tvName'");
		view = (View) finder.findRequiredView(source, R.id.tv_album_title,
				"field 'tvAlbumTitle'");
		target.tvAlbumTitle = (TextView) finder.castView(view, R.id.tv_album_title,
				"field 'tvAlbumTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_album_content,
				"field 'tvAlbumContent'");
		target.tvAlbumContent = (TextView) finder.castView(view,
				R.id.tv_album_content, "field 'tvAlbumContent'");
		view = (View) finder.findRequiredView(source, R.id.img_album,
				"field 'imgAlbum'");
		// The cast has to match the RoundConerImageView type declared on imgAlbum, or castView
		// fails.
		target.imgAlbum = (RoundConerImageView) finder.castView(view, R.id.img_album,
				"field 'imgAlbum'");
		view = (View) finder.findRequiredView(source, R.id.tv_laizi, "field " +
				"'tvLaizi'");
		target.tvLaizi = (TextView) finder.castView(view, R.id.tv_laizi, "field " +
				"'tvLaizi'");
		// The two containers are cast to LinearLayout, the type of llLaizi and llUse.
		view = (View) finder.findRequiredView(source, R.id.ll_laizi, "field " +
				"'llLaizi'");
		target.llLaizi = (LinearLayout) finder.castView(view, R.id.ll_laizi,
				"field 'llLaizi'");
		view = (View) finder.findRequiredView(source, R.id.tv_liulan, "field " +
				"'tvLiulan'");
		target.tvLiulan = (TextView) finder.castView(view, R.id.tv_liulan, "field " +
				"'tvLiulan'");
		view = (View) finder.findRequiredView(source, R.id.ll_use, "field 'llUse'");
		target.llUse = (LinearLayout) finder.castView(view, R.id.ll_use, "field " +
				"'llUse'");
		view = (View) finder.findRequiredView(source, R.id.iv_album_tag,
				"field 'ivAlbumTag'");
		target.ivAlbumTag = (ImageView) finder.castView(view, R.id.iv_album_tag,
				"field 'ivAlbumTag'");
		// The tag icons are all plain ImageViews; setData switches their visibility.
		view = (View) finder.findRequiredView(source, R.id.iv_jinyangtag,
				"field 'ivJinyangtag'");
		target.ivJinyangtag = (ImageView) finder.castView(view, R.id.iv_jinyangtag,
				"field 'ivJinyangtag'");
		view = (View) finder.findRequiredView(source, R.id.iv_yincangtag,
				"field 'ivYincangtag'");
		target.ivYincangtag = (ImageView) finder.castView(view, R.id.iv_yincangtag,
				"field 'ivYincangtag'");
		view = (View) finder.findRequiredView(source, R.id.iv_jinghua_tag,
				"field 'ivJinghuaTag'");
		target.ivJinghuaTag = (ImageView) finder.castView(view, R.id.iv_jinghua_tag,
				"field 'ivJinghuaTag'");
	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order that bind assigned them.
		target.ivHead = null;
		target.tvName = null;
		target.tvAlbumTitle = null;
		target.tvAlbumContent = null;
		target.imgAlbum = null;
		target.tvLaizi = null;
		target.llLaizi = null;
		target.tvLiulan = null;
		target.llUse = null;
		target.ivAlbumTag = null;
		target.ivJinyangtag = null;
		target.ivYincangtag = null;
		target.ivJinghuaTag = null;
	}
}
