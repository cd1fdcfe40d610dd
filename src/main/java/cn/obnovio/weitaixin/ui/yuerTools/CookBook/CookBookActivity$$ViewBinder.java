/*
 * Binds the back button, tab layout and view pager of CookBookActivity, and routes back-button
 * clicks to onViewClicked.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class CookBookActivity$$ViewBinder<T extends CookBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
        // DebouncingOnClickListener passes a tap on to doClick but drops taps that follow too
        // quickly, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.my_tab_layout, "field 'myTabLayout'");
        target.myTabLayout = finder.castView(view, R.id.my_tab_layout, "field 'myTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    /**
     * Only the fields are cleared; the click listener stays set on the back view.
     */
    @Override public void unbind(T target) {
        target.reBack = null;
        target.myTabLayout = null;
        target.viewpager = null;
    }
}
