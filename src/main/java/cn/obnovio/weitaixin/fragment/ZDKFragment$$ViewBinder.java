/*
 * Binds the fragment's list view and monitor-reminder image from the inflated layout, and fails if
 * either id is missing or has the wrong type.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ZDKFragment$$ViewBinder<T extends ZDKFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.iv_monitor_remind, "field 'ivMonitorRemind'");
        target.ivMonitorRemind = finder.castView(view, R.id.iv_monitor_remind, "field 'ivMonitorRemind'");
    }

    /**
     * Clearing both fields releases the destroyed layout's views, so they must not be used until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.ivMonitorRemind = null;
    }
}
