/*
 * Binds the four fields of one topic row holder by id and clears them again. It follows the same
 * required lookup and cast sequence as the activity's binder. A missing or mistyped view throws,
 * naming the field.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AllSubjectActivity$ViewHolder$$ViewBinder<T extends AllSubjectActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    // The id la_root fills the field rlRoot, so the failure text uses the field name rather than
    // the id name.
    view = finder.findRequiredView(source, R.id.la_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.la_root, "field 'rlRoot'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.rlRoot = null;
  }
}
