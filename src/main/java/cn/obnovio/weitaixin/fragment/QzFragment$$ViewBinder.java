/*
 * Binds the single list view of a QzFragment with Butter Knife's Finder: bind looks up and casts
 * R.id.list_view from the source, and unbind sets the field back to null.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QzFragment$$ViewBinder<T extends QzFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'"), R.id.list_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
