/*
 * Fills the avatar, name, details, follow text and follow animation fields of a
 * FollowListViewHolder from its row and nulls them on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class FollowListViewHolder$$ViewBinder<T extends FollowListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All five views are required; a missing id throws with the field name, and castView gives each
   * field its declared type, such as GifImageView for follow_anim.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.details = finder.castView((View) finder.findRequiredView(source, R.id.details, "field 'details'"), R.id.details, "field 'details'");
    target.follow = finder.castView((View) finder.findRequiredView(source, R.id.follow, "field 'follow'"), R.id.follow, "field 'follow'");
    target.follow_anim = finder.castView((View) finder.findRequiredView(source, R.id.follow_anim, "field 'follow_anim'"), R.id.follow_anim, "field 'follow_anim'");
  }

  /**
   * Clearing the fields lets the holder drop its view references.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.details = null;
    target.follow = null;
    target.follow_anim = null;
  }
}
