/*
 * Looks up the four views of an AirtleNoReadViewHolder by id, casts each into its field, and
 * clears those fields again on unbind.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AirtleNoReadViewHolder$$ViewBinder<T extends AirtleNoReadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the row, so every
    // bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'");
    target.browseNum = finder.castView(view, R.id.browse_num, "field 'browseNum'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'");
    target.adTag = finder.castView(view, R.id.ad_tag, "field 'adTag'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.browseNum = null;
    target.img = null;
    target.adTag = null;
  }
}
