/*
 * Generated binder that fills ToolsYZFragment's grid and selector fields from the inflated view.
 * It sets no click listener, the fragment hides that selector, and unbind clears both fields.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ToolsYZFragment$$ViewBinder<T extends ToolsYZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    // A missing id makes findRequiredView fail with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = (RelativeLayout) finder.castView(view, R.id.rl_select, "field 'rlSelect'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.rlSelect = null;
  }
}
