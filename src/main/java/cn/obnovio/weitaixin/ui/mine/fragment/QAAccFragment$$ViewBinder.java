/*
 * Connects the fragment's list and tips fields to the views with matching ids in the inflated
 * layout, and clears both fields again on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QAAccFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.fragment.QAAccFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming this field if the layout has no
    // such id, so a renamed id shows up as soon as the fragment binds.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tips = null;
  }
}
