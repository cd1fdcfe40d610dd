/*
 * Connects EatViewHolder's six view fields to the views of its row layout, and clears them in
 * unbind. bind runs from the holder's constructor, so setData can use every field.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CollectOtherAdapter$EatViewHolder$$ViewBinder<T extends CollectOtherAdapter.EatViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSubTitile = finder.castView(finder.findRequiredView(source, R.id.tv_sub_titile, "field 'tvSubTitile'"), R.id.tv_sub_titile, "field 'tvSubTitile'");
        // rlLayoutUse and laRoot are cast to RelativeLayout, the type EatViewHolder declares for
        // them. A layout using another class for these ids fails the cast.
        target.rlLayoutUse = finder.castView(finder.findRequiredView(source, R.id.rl_layout_use, "field 'rlLayoutUse'"), R.id.rl_layout_use, "field 'rlLayoutUse'");
        target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.laRoot = finder.castView(finder.findRequiredView(source, R.id.la_root, "field 'laRoot'"), R.id.la_root, "field 'laRoot'");
        target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, in the same order.
        target.tvTitle = null;
        target.tvSubTitile = null;
        target.rlLayoutUse = null;
        target.ivImage = null;
        target.laRoot = null;
        target.bottomLayout = null;
    }
}
