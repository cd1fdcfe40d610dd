/*
 * Binds QzRecFragment's mRecyclerView to the view with id list_view under the given source,
 * failing when that view is absent, and sets the field back to null on unbind.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QzRecFragment$$ViewBinder<T extends QzRecFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
