/*
 * Connects the four views of a DevQuesViewHolder to its fields and nulls them on unbind. bind
 * requires each id to be present and casts title and loadMore to TextView, while bottomView and
 * topView are stored as plain View.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class DevQuesViewHolder$$ViewBinder<T extends DevQuesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.bottomView = null;
    target.loadMore = null;
    target.topView = null;
  }
}
