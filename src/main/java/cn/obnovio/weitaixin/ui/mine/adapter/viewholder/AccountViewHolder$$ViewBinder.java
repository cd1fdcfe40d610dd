/*
 * Copies the views of an account record row into the four fields of an AccountViewHolder and later
 * clears them.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AccountViewHolder$$ViewBinder<T extends AccountViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up under source; findRequiredView throws if the id is missing and names the
   * field, and castView returns the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Drops all four view references.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.line = null;
  }
}
