/*
 * Wires the fragment's three bound views to the inflated layout and clears them again. bind looks
 * each view up by id, casts it to the field's type and stores it on the target. It also routes
 * debounced clicks on the selector row to the target's onViewClicked. unbind sets the same fields
 * back to null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class PtYQFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PtYQFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.tv_select_content, "field 'tvSelectContent'");
        target.tvSelectContent = (TextView) finder.castView(view, R.id.tv_select_content, "field 'tvSelectContent'");
        // The description string names both the field and the click method, because this one view
        // serves both.
        view = (View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onViewClicked'");
        target.rlSelect = (RelativeLayout) finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls only the fields; the click listener stays on the view.
        target.listView = null;
        target.tvSelectContent = null;
        target.rlSelect = null;
    }
}
