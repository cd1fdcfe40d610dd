/*
 * Wires a week row holder to its layout: bind finds the frame and text views by id in the source,
 * failing if either is absent, and casts each into the holder's field; unbind sets both fields
 * back to null.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class WeekAdapter$MyViewHolder$$ViewBinder<T extends WeekAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_view, "field 'flView'");
    target.flView = finder.castView(view, R.id.fl_view, "field 'flView'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.flView = null;
    target.tvText = null;
  }
}
