/*
 * Connects AnsQuesActivity's five view fields to the views in the given source. Clicks on the back
 * and submit views go to its onViewClicked, and unbind clears the same fields again.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class AnsQuesActivity$$ViewBinder<T extends AnsQuesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must hold every id bound here.
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
        // Both listeners call the one onViewClicked, which tells the views apart by id. The
        // debouncing base ignores a repeat click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.list_photos, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list_photos, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from holding views after unbinding.
        target.reBack = null;
        target.submit = null;
        target.tv_title = null;
        target.etContent = null;
        target.recyclerView = null;
    }
}
