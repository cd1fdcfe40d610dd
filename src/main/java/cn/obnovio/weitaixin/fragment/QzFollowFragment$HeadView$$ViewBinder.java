/*
 * Finds the header's see-all view by id, stores it in seeAll and routes its clicks through a
 * debouncing listener to onViewClicked. unbind clears only the field; the listener stays on the
 * view itself.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QzFollowFragment$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.QzFollowFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onViewClicked'");
    target.seeAll = finder.castView(view, R.id.see_all, "field 'seeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.seeAll = null;
  }
}
