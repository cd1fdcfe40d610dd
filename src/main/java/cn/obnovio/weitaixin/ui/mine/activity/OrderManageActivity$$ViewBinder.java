/*
 * Connects the order-manage screen to its layout: bind finds the back image, tab strip and pager
 * in the source, casts each to the type of the target's field and stores it, and gives the back
 * image a debounced click that calls onViewClicked. Because findRequiredView is used, a layout
 * lacking any of the three ids fails during bind, before the activity touches these fields.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    }

    /**
     * Clears exactly the three fields set in bind; the click listener is left on the view itself.
     */
    @Override public void unbind(T target) {
        target.reBack = null;
        target.mTabLayout = null;
        target.mViewpager = null;
    }
}
