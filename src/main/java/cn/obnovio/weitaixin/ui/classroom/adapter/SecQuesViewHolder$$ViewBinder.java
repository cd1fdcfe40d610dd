/*
 * Binds SecQuesViewHolder's title field to the required title view in source on bind, and sets it
 * to null on unbind.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SecQuesViewHolder$$ViewBinder<T extends SecQuesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
    }
}
