/*
 * Fills the six view fields of an AskDocRemindViewHolder, including the red point image, from the
 * consultation message row, and clears them on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class AskDocRemindViewHolder$$ViewBinder<T extends AskDocRemindViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout without one of these ids makes findRequiredView throw with
   * the field name in its message, and castView supplies the declared type, such as
   * CircleImageView for redPoint.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.redPoint = finder.castView((View) finder.findRequiredView(source, R.id.red_point, "field 'redPoint'"), R.id.red_point, "field 'redPoint'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.from = finder.castView((View) finder.findRequiredView(source, R.id.from, "field 'from'"), R.id.from, "field 'from'");
    target.tvCkxq = finder.castView((View) finder.findRequiredView(source, R.id.tv_ckxq, "field 'tvCkxq'"), R.id.tv_ckxq, "field 'tvCkxq'");
  }

  /**
   * Nulling the fields releases the row views held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.title = null;
    target.redPoint = null;
    target.content = null;
    target.from = null;
    target.tvCkxq = null;
  }
}
