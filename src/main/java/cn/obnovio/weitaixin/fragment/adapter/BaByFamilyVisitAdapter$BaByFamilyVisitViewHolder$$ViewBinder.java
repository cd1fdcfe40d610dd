/*
 * Binds the family-visit row's avatar, name and visit-time views from the row layout onto the
 * holder's fields, and clears them again on unbind. Binding must happen before setData touches
 * these fields. If the layout lacks one of the ids, findRequiredView fails and quotes the field
 * name.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BaByFamilyVisitAdapter$BaByFamilyVisitViewHolder$$ViewBinder<T extends BaByFamilyVisitAdapter.BaByFamilyVisitViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views, so the holder must not
   * display data after this.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
