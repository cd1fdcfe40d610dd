/*
 * Fills a MyTimeAdapter.ViewHolder with the row's time label and selection marker, found by id in
 * the inflated row, and nulls them again in unbind. A row layout missing either view makes bind
 * fail at once.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MonitorSettingActivity$MyTimeAdapter$ViewHolder$$ViewBinder<T extends MonitorSettingActivity.MyTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvState = null;
  }
}
