/*
 * Wires each view field of the fragment to the view with the matching layout id, and clears all of
 * them again in unbind. bind must run after the layout is inflated, and unbind when that view goes
 * away, so that bind and unbind handle the same seventeen fields. bind looks each id up in source
 * through the Finder, then casts the view to the field's declared type.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * Used by ButterKnife.bind and ButterKnife.unbind for NewGrowFragment and its subclasses. Each
 * description string, such as "field 'tvName'", shows up only in the error that Finder raises when
 * a view is missing or has the wrong type.
 */
public class NewGrowFragment$$ViewBinder<T extends NewGrowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout without any one of these
        // ids stops binding at that id.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.name_ll, "field 'nameLl'");
        target.nameLl = finder.castView(view, R.id.name_ll, "field 'nameLl'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_xian, "field 'viewXian'");
        // viewXian is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.viewXian = view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.grow_add, "field 'growAdd'");
        target.growAdd = finder.castView(view, R.id.grow_add, "field 'growAdd'");
        view = finder.findRequiredView(source, R.id.rl_tab, "field 'rlTab'");
        target.rlTab = finder.castView(view, R.id.rl_tab, "field 'rlTab'");
        view = finder.findRequiredView(source, R.id.img_head_1, "field 'imageView1'");
        target.imageView1 = finder.castView(view, R.id.img_head_1, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.img_head_2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.img_head_2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_heigth, "field 'tvHeigth'");
        target.tvHeigth = finder.castView(view, R.id.tv_heigth, "field 'tvHeigth'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.tv_baby, "field 'tvBaby'");
        target.tvBaby = finder.castView(view, R.id.tv_baby, "field 'tvBaby'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields in the same order as bind, so the fragment's code can test a
        // single field for null to tell whether its views are still bound.
        target.tvName = null;
        target.nameLl = null;
        target.tvTitle = null;
        target.viewXian = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.appBar = null;
        target.viewpager = null;
        target.growAdd = null;
        target.rlTab = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.tvBirthday = null;
        target.tvHeigth = null;
        target.ivBack = null;
        target.llBack = null;
        target.tvBaby = null;
    }
}
