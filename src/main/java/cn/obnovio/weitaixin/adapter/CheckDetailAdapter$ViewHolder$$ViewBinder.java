/*
 * Resolves the single image view of a check-detail row by its id and casts it into the holder's
 * image field, throwing if the view is missing or of another type. unbind sets the field back to
 * null.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.obnovio.weitaixin.R;

public class CheckDetailAdapter$ViewHolder$$ViewBinder<T extends CheckDetailAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
