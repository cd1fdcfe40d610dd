/*
 * Binds the single tv_select_content text view into CkHeaderViewHolder's field and clears it on
 * unbind. The id must exist in the layout, because findRequiredView is used.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CkHeaderViewHolder$$ViewBinder<T extends CkHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_content, "field 'tvSelectContent'");
        target.tvSelectContent = finder.castView(view, R.id.tv_select_content, "field 'tvSelectContent'");
    }

    @Override public void unbind(T target) {
        target.tvSelectContent = null;
    }
}
