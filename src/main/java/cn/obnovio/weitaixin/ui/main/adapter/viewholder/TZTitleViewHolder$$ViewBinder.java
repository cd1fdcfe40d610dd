/*
 * Binds TZTitleViewHolder's task label and its surrounding layout from source by id for
 * ButterKnife, failing on a missing view. unbind nulls both fields.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TZTitleViewHolder$$ViewBinder<T extends TZTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'");
        target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
        view = finder.findRequiredView(source, R.id.rl_tiaozhan, "field 'rlTiaozhan'");
        target.rlTiaozhan = finder.castView(view, R.id.rl_tiaozhan, "field 'rlTiaozhan'");
    }

    @Override
    public void unbind(T target) {
        target.tvTask = null;
        target.rlTiaozhan = null;
    }
}
