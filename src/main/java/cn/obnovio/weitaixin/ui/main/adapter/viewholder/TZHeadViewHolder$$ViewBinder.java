/*
 * Binds TZHeadViewHolder's two text views for ButterKnife. bind fetches each required id from
 * source and casts it into its field, and unbind sets both fields back to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TZHeadViewHolder$$ViewBinder<T extends TZHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_go_shopping, "field 'tvGoShopping'");
        target.tvGoShopping = finder.castView(view, R.id.tv_go_shopping, "field 'tvGoShopping'");
        view = finder.findRequiredView(source, R.id.tv_jf_center, "field 'tvJfCenter'");
        target.tvJfCenter = finder.castView(view, R.id.tv_jf_center, "field 'tvJfCenter'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. Click listeners already set on these views stay
        // on the views.
        target.tvGoShopping = null;
        target.tvJfCenter = null;
    }
}
