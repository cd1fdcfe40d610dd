/*
 * Connects the three child views of a SubjectListAdapter MineQzViewHolder row to its fields: bind
 * finds image, tv_title and tv_num in the source view, casts each to its field type
 * (CircleImageView or TextView) and assigns it, and unbind sets all three fields back to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SubjectListAdapter$MineQzViewHolder$$ViewBinder<T extends SubjectListAdapter.MineQzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name instead of leaving the
    // field null.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (CircleImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.tvTitle = null;
    target.tvNum = null;
  }
}
