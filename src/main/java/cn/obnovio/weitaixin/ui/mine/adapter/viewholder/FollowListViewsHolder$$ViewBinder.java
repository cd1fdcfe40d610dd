/*
 * Connects a FollowListViewsHolder to its row layout. bind looks up each required view by resource
 * id in the source, casts it to the field's declared type and stores it on the target. unbind
 * clears the same five fields. setData reads these fields, so bind has to run first.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class FollowListViewsHolder$$ViewBinder<T extends FollowListViewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without one of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.follow_anim, "field 'follow_anim'");
    target.follow_anim = finder.castView(view, R.id.follow_anim, "field 'follow_anim'");
  }

  /**
   * Sets every field that bind assigned back to null, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.details = null;
    target.follow = null;
    target.follow_anim = null;
  }
}
