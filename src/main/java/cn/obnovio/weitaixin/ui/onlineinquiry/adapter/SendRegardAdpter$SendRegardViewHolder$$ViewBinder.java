/*
 * Connects the views of one regard row to the fields of SendRegardViewHolder, and clears them
 * again. The holder's constructor calls bind with its inflated row as the source. unbind sets each
 * field back to null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SendRegardAdpter$SendRegardViewHolder$$ViewBinder<T extends SendRegardAdpter.SendRegardViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. If an id is missing from the row, binding fails with an error that
     * uses the quoted field text. castView then converts the found view to the field's declared
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headImg = finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'tvContent'"), R.id.content, "field 'tvContent'");
        // The divider field is a plain View, so it is stored without a cast.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.name = null;
        target.price = null;
        target.tvContent = null;
        target.line = null;
    }
}
