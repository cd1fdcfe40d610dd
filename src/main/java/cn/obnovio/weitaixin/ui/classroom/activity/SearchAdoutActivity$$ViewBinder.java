/*
 * ButterKnife binder for SearchAdoutActivity. bind looks up four required views in source, casts
 * each into the activity's package-private fields, and wires the back image to onViewClicked.
 * unbind clears those fields. Writing package-private fields only works because this class sits in
 * the same package as the activity.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class SearchAdoutActivity$$ViewBinder<T extends SearchAdoutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field and method in that error. castView likewise fails if the view is not of
        // the target type.
        view = (View) finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = (ImageView) finder.castView(view, R.id.re_back, "field 'reBack'");
        // A debouncing listener ignores a second click delivered before the first has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        target.listView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"),R.id.list_view, "field 'listView'");
        target.frameLayout =(FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'"),R.id.frameLayout, "field 'frameLayout'");
        target.title =(TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"),R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener stays attached to the view
        // itself.
        target.reBack = null;
        target.listView = null;
        target.frameLayout = null;
        target.title = null;
    }
}
