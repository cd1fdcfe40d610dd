/*
 * Assigns the fragment's mListView from the required view with id recycleview when bind runs, and
 * sets it back to null in unbind, so the fragment drops that view reference.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MomChangeFragment$$ViewBinder<T extends MomChangeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'mListView'"), R.id.recycleview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
