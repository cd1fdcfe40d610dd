/*
 * Looks up the fragment's list view, selection text and selection row by id in the given source,
 * casts each to its field's type and stores it on the target. unbind sets the same three fields
 * back to null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.view.View;

import cn.obnovio.weitaixin.R;

public class PtYZFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PtYZFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Each description string names the field in the error that findRequiredView or castView
    // reports when the view is missing or of the wrong type.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.tvSelectContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_content, "field 'tvSelectContent'"), R.id.tv_select_content, "field 'tvSelectContent'");
    target.rlSelect = finder.castView((View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'"), R.id.rl_select, "field 'rlSelect'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvSelectContent = null;
    target.rlSelect = null;
  }
}
