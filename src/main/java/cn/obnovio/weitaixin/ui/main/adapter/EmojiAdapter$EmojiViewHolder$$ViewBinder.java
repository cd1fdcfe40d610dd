/*
 * Links the single emoji ImageView of an EmojiViewHolder to its field on bind, requiring the id
 * and casting it to ImageView, and nulls the field on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class EmojiAdapter$EmojiViewHolder$$ViewBinder<T extends EmojiAdapter.EmojiViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emoji, "field 'emoji'");
    target.emoji = finder.castView(view, R.id.emoji, "field 'emoji'");
  }

  @Override public void unbind(T target) {
    target.emoji = null;
  }
}
