/*
 * Binds the nine views of a ComTwoViewHolder to its fields and clears them again. bind looks up
 * each required view id in the source and casts it to the field's declared type, and unbind sets
 * every one of those fields back to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ComTwoAdapter$ComTwoViewHolder$$ViewBinder<T extends ComTwoAdapter.ComTwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated item, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    // topView, bottomLine and bottomView are declared as plain View, so the found view is stored
    // without a cast.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'");
    target.ivGuanli = finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'");
    target.hideShow = finder.castView(view, R.id.hide_show, "field 'hideShow'");
  }

  @Override public void unbind(T target) {
    target.headImg = null;
    target.name = null;
    target.tvDate = null;
    target.content = null;
    target.topView = null;
    target.ivGuanli = null;
    target.bottomLine = null;
    target.bottomView = null;
    target.hideShow = null;
  }
}
