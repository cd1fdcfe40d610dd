/*
 * Connects BabyDevLawActivity to its layout views: bind looks up the tab layout, pager and back
 * image by id through the Finder, casts each to its field type and wires the back image to
 * onViewClicked. unbind clears the same three fields so the activity no longer holds the views.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

public class BabyDevLawActivity$$ViewBinder<T extends BabyDevLawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = (MyTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_tab_layout, "field 'mTabLayout'"), R.id.my_tab_layout, "field 'mTabLayout'");
        target.mViewpager = (XViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = (ImageView) finder.castView(view, R.id.re_back, "field 'reBack'");
        // Clicks reach onViewClicked through doClick of ButterKnife's debouncing listener, not
        // through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewpager = null;
        target.reBack = null;
    }
}
