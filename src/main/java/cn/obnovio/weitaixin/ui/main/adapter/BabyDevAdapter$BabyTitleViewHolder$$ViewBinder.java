/*
 * Binds the title and bg_view views of the title-row holder by resource id, each looked up as
 * required and cast to its field's type, and clears both fields to null on unbind so the holder
 * stops referencing them.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyDevAdapter$BabyTitleViewHolder$$ViewBinder<T extends BabyDevAdapter.BabyTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bg_view, "field 'bgView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.bgView = null;
  }
}
