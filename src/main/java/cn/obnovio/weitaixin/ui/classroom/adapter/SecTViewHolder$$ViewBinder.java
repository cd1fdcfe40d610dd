/*
 * Binds SecTViewHolder's icon, title and more fields to their required views in source on bind,
 * and sets all three back to null on unbind.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SecTViewHolder$$ViewBinder<T extends SecTViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.title = null;
        target.more = null;
    }
}
