/*
 * Connects a PagerHolder to its sliding tab strip and its ViewPager by id when the row binds, and
 * clears both fields on unbind. The adapter later hands the pager to the tab strip.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.flyco.tablayout.SlidingTabLayout;

public class QuanziDetailAdapter$PagerHolder$$ViewBinder<T extends QuanziDetailAdapter.PagerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Both ids are required, so a row layout that lacks either one fails at bind time and the
        // error message names the missing field.
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.sliding_tab, "field 'tabLayout'"), R.id.sliding_tab, "field 'tabLayout'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
