/*
 * A ButterKnife binder for QzListFragment. bind looks up the required list_view view in the source
 * and stores it in listView as an EasyRecyclerView, and unbind clears that field again.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QzListFragment$$ViewBinder<T extends QzListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
