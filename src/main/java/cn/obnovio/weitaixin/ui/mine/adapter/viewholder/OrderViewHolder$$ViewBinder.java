/*
 * Connects the eight views of an order list row to the fields of an OrderViewHolder. bind looks up
 * each id in the source view and casts the view to the field's declared type. If a required view
 * is missing, it fails with the quoted field name. unbind sets the same eight fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class OrderViewHolder$$ViewBinder<T extends OrderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup reuses the single view variable; each field is assigned on its own, so the
        // order of lookups has no effect.
        view = (View) finder.findRequiredView(source, R.id.tv_toptextleft, "field 'tvToptextleft'");
        target.tvToptextleft = finder.castView(view, R.id.tv_toptextleft, "field 'tvToptextleft'");
        view = (View) finder.findRequiredView(source, R.id.tv_toptextright, "field 'tvToptextright'");
        target.tvToptextright = finder.castView(view, R.id.tv_toptextright, "field 'tvToptextright'");
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_buttwo, "field 'tvButtwo'");
        target.tvButtwo = finder.castView(view, R.id.tv_buttwo, "field 'tvButtwo'");
        view = (View) finder.findRequiredView(source, R.id.tv_butone, "field 'tvButone'");
        target.tvButone = finder.castView(view, R.id.tv_butone, "field 'tvButone'");
        // rlBtn is the container that OrderViewHolder shows or hides as one unit for the button
        // row.
        view = (View) finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
        target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the holder keeps no reference to the row's
        // views afterwards.
        target.tvToptextleft = null;
        target.tvToptextright = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvButtwo = null;
        target.tvButone = null;
        target.rlBtn = null;
    }
}
