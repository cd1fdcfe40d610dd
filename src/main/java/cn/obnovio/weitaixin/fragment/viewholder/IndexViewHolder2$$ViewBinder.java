/*
 * Assigns IndexViewHolder2's seven view fields from views found under source, and clears them on
 * unbind. Each id is looked up as required and cast to the field's type, except line, which is
 * kept as a plain View. unbind nulls all seven fields, so the holder must be bound again before
 * its views are used.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class IndexViewHolder2$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TextView) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'");
    target.browseNum = (TextView) finder.castView(view, R.id.browse_num, "field 'browseNum'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundConerImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'");
    target.adTag = (TextView) finder.castView(view, R.id.ad_tag, "field 'adTag'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // There is no castView because the field is declared as View, so a view of any type under id
    // line is accepted.
    target.line = view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    // rlParent is the container whose background IndexViewHolder2 switches depending on whether
    // the row is last.
    target.rlParent = (RelativeLayout) finder.castView(view, R.id.rl_parent, "field 'rlParent'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tabs = null;
    target.browseNum = null;
    target.img = null;
    target.adTag = null;
    target.line = null;
    target.rlParent = null;
  }
}
