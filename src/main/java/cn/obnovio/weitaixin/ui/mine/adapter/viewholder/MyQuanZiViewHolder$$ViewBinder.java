/*
 * Connects the three views of a circle list item to the fields of a MyQuanZiViewHolder. bind finds
 * each view by id in the source and casts it to the field's type. unbind clears the same fields.
 * The quoted field names only label the error raised when a required view is missing.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MyQuanZiViewHolder$$ViewBinder<T extends MyQuanZiViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.quanzi_title, "field 'quanziTitle'");
        target.quanziTitle = finder.castView(view, R.id.quanzi_title, "field 'quanziTitle'");
        view = (View) finder.findRequiredView(source, R.id.quanzi_img, "field 'quanziImg'");
        target.quanziImg = finder.castView(view, R.id.quanzi_img, "field 'quanziImg'");
        view = (View) finder.findRequiredView(source, R.id.quanzi_tag, "field 'quanziTag'");
        target.quanziTag = finder.castView(view, R.id.quanzi_tag, "field 'quanziTag'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop its references to the row's views after
        // unbinding.
        target.quanziTitle = null;
        target.quanziImg = null;
        target.quanziTag = null;
    }
}
