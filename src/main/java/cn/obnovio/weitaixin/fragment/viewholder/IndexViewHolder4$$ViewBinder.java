/*
 * Binds IndexViewHolder4's ask text view and rl_parent container from views found under source,
 * failing if either id is absent or has another type, and nulls both fields on unbind.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class IndexViewHolder4$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ask is the view that IndexViewHolder4 later gives its click listener.
    view = finder.findRequiredView(source, R.id.ask, "field 'ask'");
    target.ask = (TextView) finder.castView(view, R.id.ask, "field 'ask'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = (RelativeLayout) finder.castView(view, R.id.rl_parent, "field 'rlParent'");
  }

  @Override
  public void unbind(T target) {
    target.ask = null;
    target.rlParent = null;
  }
}
