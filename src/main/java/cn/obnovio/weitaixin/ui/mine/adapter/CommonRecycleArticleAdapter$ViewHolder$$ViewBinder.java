/*
 * Connects the fields of CommonRecycleArticleAdapter.ViewHolder to the views of an inflated
 * article row. bind looks up each required view by id and casts it to the field's type; unbind
 * clears the same six fields so the holder stops referring to the views.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class CommonRecycleArticleAdapter$ViewHolder$$ViewBinder<T extends CommonRecycleArticleAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    // findRequiredView fails with the quoted field description if the id is absent from the row
    // layout, so a layout missing any of these ids cannot be bound.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tabs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.browseNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'"), R.id.browse_num, "field 'browseNum'");
    target.img = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.adTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'"), R.id.ad_tag, "field 'adTag'");
    // The divider line is kept as a plain View, so no cast is needed.
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
   
    target.title = null;
    target.tabs = null;
    target.browseNum = null;
    target.img = null;
    target.adTag = null;
    target.line = null;
  }
}
