/*
 * Binds the single page-number text view into a QuanZdelPageNumViewHolder. bind fails with an
 * error naming tvPagenum if tv_pagenum is missing, and unbind nulls that field.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZdelPageNumViewHolder$$ViewBinder<T extends QuanZdelPageNumViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pagenum, "field 'tvPagenum'");
        target.tvPagenum = finder.castView(view, R.id.tv_pagenum, "field 'tvPagenum'");
    }

    @Override
    public void unbind(T target) {
        target.tvPagenum = null;
    }
}
