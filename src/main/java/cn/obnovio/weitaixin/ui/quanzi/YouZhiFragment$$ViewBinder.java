/*
 * A ButterKnife binder for YouZhiFragment. bind looks up the three required views change_city,
 * list_view and search_layout in the source and casts them to TextView, EasyRecyclerView and
 * EditText before storing them in the matching fields. unbind sets all three fields back to null,
 * so the fragment drops its references to the destroyed view hierarchy.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class YouZhiFragment$$ViewBinder<T extends YouZhiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.change_city, "field 'changeCity'");
        target.changeCity = (TextView) finder.castView(view, R.id.change_city, "field 'changeCity'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.searchLayout = (EditText) finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    }

    @Override
    public void unbind(T target) {
        target.changeCity = null;
        target.listView = null;
        target.searchLayout = null;
    }
}
