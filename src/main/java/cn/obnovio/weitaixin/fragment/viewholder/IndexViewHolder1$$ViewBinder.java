/*
 * Connects IndexViewHolder1's four view fields to views found under source and releases them. bind
 * resolves title, browse_num, img and ad_tag as required views and casts each one to its declared
 * type, including RoundConerImageView. unbind sets the same four fields to null.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class IndexViewHolder1$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'");
    target.browseNum = (TextView) finder.castView(view, R.id.browse_num, "field 'browseNum'");
    // castView fails, naming field 'img', if the view with id img is not a RoundConerImageView.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundConerImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'");
    target.adTag = (TextView) finder.castView(view, R.id.ad_tag, "field 'adTag'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.browseNum = null;
    target.img = null;
    target.adTag = null;
  }
}
