/*
 * Attaches the circle row holder's image and title fields to views in its row by id and nulls both
 * on unbind; either id missing from the layout makes findRequiredView fail with the quoted field
 * name.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MineQzAdapter$MineQzViewHolder$$ViewBinder<T extends MineQzAdapter.MineQzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.tvTitle = null;
  }
}
