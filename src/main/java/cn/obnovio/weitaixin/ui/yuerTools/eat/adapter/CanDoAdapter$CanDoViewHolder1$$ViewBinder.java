/*
 * Binds and clears the single name text view of CanDoAdapter.CanDoViewHolder1, which its
 * constructor reaches through ButterKnife.bind. It uses the same required lookup and cast as the
 * detail-row binder.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CanDoAdapter$CanDoViewHolder1$$ViewBinder<T extends CanDoAdapter.CanDoViewHolder1>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
    }
}
