/*
 * Binds EatActivity's back button and list view from the given source into its fields and nulls
 * them on unbind; a missing or wrongly typed view raises an error quoting the field name.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class EatActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
        target.reBack = finder.castView(view, R.id.re_back,
                "field 'reBack'");
        view = finder.findRequiredView(source, R.id.list_view,
                "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view,
                "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops only these two references; the header views are bound by their own
        // binder.
        target.reBack = null;
        target.mListView = null;
    }
}
