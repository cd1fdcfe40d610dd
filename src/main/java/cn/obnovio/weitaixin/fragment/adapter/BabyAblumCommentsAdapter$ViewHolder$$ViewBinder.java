/*
 * Binds the comment row's single text view onto the holder's tvComment field, and nulls it on
 * unbind; a layout without tv_comment makes findRequiredView fail and quote the field name.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyAblumCommentsAdapter$ViewHolder$$ViewBinder<T extends BabyAblumCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
  }

  @Override public void unbind(T target) {
    target.tvComment = null;
  }
}
