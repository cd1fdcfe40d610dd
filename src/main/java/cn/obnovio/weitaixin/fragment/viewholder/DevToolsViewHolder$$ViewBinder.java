/*
 * Finds the icon, title and new-tag views of a DevToolsViewHolder by id, casts them into its
 * fields, and nulls the three fields on unbind.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class DevToolsViewHolder$$ViewBinder<T extends DevToolsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when the row lacks the id.
    view = finder.findRequiredView(source, R.id.tools_icon, "field 'toolsIcon'");
    target.toolsIcon = finder.castView(view, R.id.tools_icon, "field 'toolsIcon'");
    view = finder.findRequiredView(source, R.id.tools_title, "field 'toolsTitle'");
    target.toolsTitle = finder.castView(view, R.id.tools_title, "field 'toolsTitle'");
    view = finder.findRequiredView(source, R.id.new_tag, "field 'newTag'");
    target.newTag = finder.castView(view, R.id.new_tag, "field 'newTag'");
  }

  @Override public void unbind(T target) {
    target.toolsIcon = null;
    target.toolsTitle = null;
    target.newTag = null;
  }
}
