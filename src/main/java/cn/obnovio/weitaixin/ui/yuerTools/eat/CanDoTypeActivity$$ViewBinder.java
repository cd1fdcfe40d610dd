/*
 * Binds the three views that CanDoTypeActivity uses from the given source into the activity's
 * fields: the list, the back button and the title. unbind clears them again.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class CanDoTypeActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.yuerTools.eat.CanDoTypeActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // The quoted field name appears in the error raised when a view with this id is missing or
        // has the wrong type for the field.
        view = finder.findRequiredView(source, R.id.list_view,
                "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view,
                "field 'mListView'");
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
        target.reBack = finder.castView(view, R.id.re_back,
                "field 'reBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title,
                "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.reBack = null;
        target.tvTitle = null;
    }
}
