/*
 * Connects a PersonageVideoFragment to its layout: bind looks up each required view by id, casts
 * it into the matching target field and hooks the retry button to onViewClicked, while unbind
 * clears the same six fields so the fragment no longer holds the views.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class PersonageVideoFragment$$ViewBinder<T extends PersonageVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, rather than
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_status_exception, "field 'ivStatusException'");
        target.ivStatusException = finder.castView(view, R.id.iv_status_exception, "field 'ivStatusException'");
        view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_Tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo' and method 'onViewClicked'");
        target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
        // A debouncing listener drops taps that arrive in quick succession, so a burst of clicks
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'exceptionNetLayout'");
        target.exceptionNetLayout = finder.castView(view, R.id.exception_net_layout, "field 'exceptionNetLayout'");
        view = finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'exceptionNodataLayout'");
        target.exceptionNodataLayout = finder.castView(view, R.id.exception_nodata_layout, "field 'exceptionNodataLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind; the fragment's handler checks recyclerView for null to
        // tell that this has run.
        target.ivStatusException = null;
        target.tvTips = null;
        target.btnTodo = null;
        target.exceptionNetLayout = null;
        target.exceptionNodataLayout = null;
        target.recyclerView = null;
    }
}
