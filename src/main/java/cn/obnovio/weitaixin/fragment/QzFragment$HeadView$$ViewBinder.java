/*
 * Binds the five header views of QzFragment.HeadView with Butter Knife's Finder and clears them
 * again on unbind. Each lookup goes through findRequiredView, so a layout without one of the five
 * ids fails inside bind instead of leaving a null field. unbind sets to null exactly the fields
 * that bind assigned.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;

public class QzFragment$HeadView$$ViewBinder<T extends QzFragment.HeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The source here is the view that HeadView.init inflates and passes to ButterKnife.bind,
        // not the HeadView frame, so the ids must exist in that inflated layout.
        target.listViewMy = (HorEasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_my, "field 'listViewMy'"), R.id.list_view_my, "field 'listViewMy'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.rlHot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'"), R.id.rl_hot, "field 'rlHot'");
        target.hisTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.his_title, "field 'hisTitle'"), R.id.his_title, "field 'hisTitle'");
        target.listViewHis = (HorEasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_his, "field 'listViewHis'"), R.id.list_view_his, "field 'listViewHis'");
    }

    @Override
    public void unbind(T target) {
        target.listViewMy = null;
        target.viewPager = null;
        target.rlHot = null;
        target.hisTitle = null;
        target.listViewHis = null;
    }
}
