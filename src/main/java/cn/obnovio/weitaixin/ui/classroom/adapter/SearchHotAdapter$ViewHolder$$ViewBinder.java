/*
 * Binds the hot-topic row's views for a SearchHotAdapter.ViewHolder. bind looks up the required
 * tv_hot_topic view in source and casts it into tvHotTopic; unbind sets that field back to null.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SearchHotAdapter$ViewHolder$$ViewBinder<T extends SearchHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hot_topic, "field 'tvHotTopic'");
        target.tvHotTopic = finder.castView(view, R.id.tv_hot_topic, "field 'tvHotTopic'");
    }

    @Override
    public void unbind(T target) {
        target.tvHotTopic = null;
    }
}
