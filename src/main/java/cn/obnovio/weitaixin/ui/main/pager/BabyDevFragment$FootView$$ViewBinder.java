/*
 * Looks up two titles and two recycler lists in a FootView's source view and stores them in its
 * fields; unbind sets all four back to null so the holder no longer references those views.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyDevFragment$FootView$$ViewBinder<T extends BabyDevFragment.FootView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: a missing id or a view of the wrong type stops bind with an error
    // that quotes the field name given in the string argument.
    target.listTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_title, "field 'listTitle'"), R.id.list_title, "field 'listTitle'");
    target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.otherTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_title, "field 'otherTitle'"), R.id.other_title, "field 'otherTitle'");
    target.listViewOther = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_other, "field 'listViewOther'"), R.id.list_view_other, "field 'listViewOther'");
  }

  @Override
  public void unbind(T target) {
    target.listTitle = null;
    target.listView = null;
    target.otherTitle = null;
    target.listViewOther = null;
  }
}
