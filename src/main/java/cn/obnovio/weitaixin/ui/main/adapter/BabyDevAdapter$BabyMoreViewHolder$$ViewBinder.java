/*
 * Finds the load_more view in the source, casts it to the type of the holder's loadMore field and
 * stores it there; unbind clears that field to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyDevAdapter$BabyMoreViewHolder$$ViewBinder<T extends BabyDevAdapter.BabyMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
  }

  @Override public void unbind(T target) {
    target.loadMore = null;
  }
}
