/*
 * Binds ChangeCityActivity's back image and city list by id and casts each found view to its field
 * type. unbind nulls both fields again. No click handler is attached here, because the activity
 * sets its own on the back image.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ChangeCityActivity$$ViewBinder<T extends ChangeCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.reBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.re_back, "field 'reBack'"), R.id.re_back, "field 'reBack'");
        target.listView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.reBack = null;
        target.listView = null;
    }
}
