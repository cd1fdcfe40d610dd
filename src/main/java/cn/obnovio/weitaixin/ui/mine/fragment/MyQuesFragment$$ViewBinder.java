/*
 * Copies the list view and empty-state view from the inflated layout into the fragment's fields,
 * and sets them back to null on unbind. Both views are required, so a layout missing either id
 * fails inside bind.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MyQuesFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.fragment.MyQuesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are cleared, the handler in MyQuesFragment finds listView null and
        // skips its page-1 view updates.
        target.listView = null;
        target.rlNodata = null;
    }
}
