/*
 * Copies the five views of a TransViewHolder row into the holder's fields when ButterKnife.bind
 * runs, and nulls them again in unbind. Each lookup uses findRequiredView, so a layout missing any
 * of these ids fails at bind time with the quoted field name in the error. line is kept as a plain
 * View and needs no cast.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TransViewHolder$$ViewBinder<T extends TransViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.<TextView>castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clears exactly the fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
    target.tvExplain = null;
    target.tvTime = null;
    target.line = null;
  }
}
