/*
 * Binds the single image view iv_bbpic into a QuanZiPicViewHolder, failing with an error naming
 * ivBbpic when the id is absent. unbind nulls that field again.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZiPicViewHolder$$ViewBinder<T extends QuanZiPicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bbpic, "field 'ivBbpic'");
        target.ivBbpic = finder.castView(view, R.id.iv_bbpic, "field 'ivBbpic'");
    }

    @Override
    public void unbind(T target) {
        target.ivBbpic = null;
    }
}
