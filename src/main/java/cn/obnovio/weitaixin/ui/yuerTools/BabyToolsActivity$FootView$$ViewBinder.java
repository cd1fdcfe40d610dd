/*
 * Binds the footer's two titles and two lists from the supplied source by id into FootView's
 * fields, with no click handlers. unbind nulls the same four fields, so the footer drops its view
 * references.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyToolsActivity$FootView$$ViewBinder<T extends BabyToolsActivity.FootView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from the source layout, ButterKnife throws with
    // the quoted field name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.list_title, "field 'listTitle'");
    target.listTitle = finder.castView(view, R.id.list_title, "field 'listTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.other_title, "field 'otherTitle'");
    target.otherTitle = finder.castView(view, R.id.other_title, "field 'otherTitle'");
    view = finder.findRequiredView(source, R.id.list_view_other, "field 'listViewOther'");
    target.listViewOther = finder.castView(view, R.id.list_view_other, "field 'listViewOther'");
  }

  @Override
  public void unbind(T target) {
    target.listTitle = null;
    target.listView = null;
    target.otherTitle = null;
    target.listViewOther = null;
  }
}
