/*
 * Assigns the fragment's listView from the required view with id list_view during bind and sets it
 * to null in unbind, so the fragment stops referencing that view.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ReplyBrandListFragment$$ViewBinder<T extends ReplyBrandListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
