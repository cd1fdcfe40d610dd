/*
 * Binds the CanDoActivity back button and recycler list into its fields by id and clears both on
 * unbind. No click is wired here, since the activity sets its own listener on reBack.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CanDoActivity$$ViewBinder<T extends CanDoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.mListView = null;
  }
}
