/*
 * Wires the six views of a CYQViewHolder's item layout into the holder's fields when ButterKnife
 * binds it, and clears them again on unbind.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CYQViewHolder$$ViewBinder<T extends CYQViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by its resource id in source and cast to the field's type.
     * findRequiredView fails if an id is absent and puts the quoted field name in the error, so
     * the layout must contain all six ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
        target.tvFoodName = finder.castView(view, R.id.tv_food_name, "field 'tvFoodName'");
        view = finder.findRequiredView(source, R.id.pause_button, "field 'pauseButton'");
        target.pauseButton = finder.castView(view, R.id.pause_button, "field 'pauseButton'");
        view = finder.findRequiredView(source, R.id.ll_pause, "field 'llPause'");
        target.llPause = finder.castView(view, R.id.ll_pause, "field 'llPause'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    }

    /**
     * Sets each field back to null so the holder stops referencing the views it was bound to.
     */
    @Override public void unbind(T target) {
        target.ivImage = null;
        target.rlParent = null;
        target.tvFoodName = null;
        target.pauseButton = null;
        target.llPause = null;
        target.tvTag = null;
    }
}
