/*
 * Connects MyADViewHolder's single img field to the required R.id.img view, cast to ImageView.
 * unbind sets it back to null so the holder drops its view reference.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ArtPinLunOneAdapter$MyADViewHolder$$ViewBinder<T extends ArtPinLunOneAdapter.MyADViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
