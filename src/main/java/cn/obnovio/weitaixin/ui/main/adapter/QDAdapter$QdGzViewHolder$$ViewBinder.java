/*
 * Attaches a sign-in reward row holder's day and points text fields to views in its row by id and
 * nulls both on unbind; either id missing makes findRequiredView fail with the quoted field name.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QDAdapter$QdGzViewHolder$$ViewBinder<T extends QDAdapter.QdGzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qd_day, "field 'qdDay'");
    target.qdDay = finder.castView(view, R.id.qd_day, "field 'qdDay'");
    view = finder.findRequiredView(source, R.id.jl_jifen, "field 'jlJifen'");
    target.jlJifen = finder.castView(view, R.id.jl_jifen, "field 'jlJifen'");
  }

  @Override public void unbind(T target) {
    target.qdDay = null;
    target.jlJifen = null;
  }
}
