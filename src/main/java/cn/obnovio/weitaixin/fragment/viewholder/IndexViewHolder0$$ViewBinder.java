/*
 * Wires IndexViewHolder0's three view fields to views found under source by id, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type; unbind nulls
 * the same fields so the holder stops holding those views.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class IndexViewHolder0$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder0> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.show_more, "field 'showMore'");
    target.showMore = (ImageView) finder.castView(view, R.id.show_more, "field 'showMore'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.showMore = null;
    target.rlTitle = null;
  }
}
