/*
 * Binds IndexViewHolderBottom's single rlParent field to the required rl_parent view under source,
 * cast to RelativeLayout, and sets it back to null on unbind.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class IndexViewHolderBottom$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolderBottom> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = (RelativeLayout) finder.castView(view, R.id.rl_parent, "field 'rlParent'");
  }

  @Override
  public void unbind(T target) {
    target.rlParent = null;
  }
}
