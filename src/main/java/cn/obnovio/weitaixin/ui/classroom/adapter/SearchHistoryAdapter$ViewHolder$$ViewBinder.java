/*
 * Connects SearchHistoryAdapter.ViewHolder's tvHotTopic to the required R.id.tv_hot_topic view,
 * cast to TextView. unbind sets it back to null so the holder drops the view reference.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot_topic, "field 'tvHotTopic'");
    target.tvHotTopic = (TextView) finder.castView(view, R.id.tv_hot_topic, "field 'tvHotTopic'");
  }

  @Override public void unbind(T target) {
    target.tvHotTopic = null;
  }
}
