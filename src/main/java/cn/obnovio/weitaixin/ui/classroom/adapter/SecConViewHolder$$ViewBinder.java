/*
 * Connects a SecConViewHolder to its layout. bind looks up the required img, title, tabs, ad_tab
 * and line views in source and stores them in the matching fields. unbind sets all five fields
 * back to null.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SecConViewHolder$$ViewBinder<T extends SecConViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.ad_tab, "field 'adTab'");
        target.adTab = finder.castView(view, R.id.ad_tab, "field 'adTab'");
        // The line field is declared as a plain View, so the found view is assigned without
        // castView.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.title = null;
        target.tabs = null;
        target.adTab = null;
        target.line = null;
    }
}
