/*
 * Connects ArticleViewHolder's view fields to the views in its row layout, and clears them again.
 * bind looks up each id under source through the finder and stores the view in the matching field
 * of target. unbind sets the same thirteen fields back to null. ArticleViewHolder's constructor
 * calls ButterKnife.bind right after super, so every field is set before setData reads it.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CollectOtherAdapter$ArticleViewHolder$$ViewBinder<T extends CollectOtherAdapter.ArticleViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent under
        // source. castView then casts the view to the field's declared type. A layout that lacks
        // tv_title, or uses another view class for it, breaks binding when the holder is
        // constructed.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSubTitile = finder.castView(finder.findRequiredView(source, R.id.tv_sub_titile, "field 'tvSubTitile'"), R.id.tv_sub_titile, "field 'tvSubTitile'");
        target.tvTagone = finder.castView(finder.findRequiredView(source, R.id.tv_tagone, "field 'tvTagone'"), R.id.tv_tagone, "field 'tvTagone'");
        target.tvTagtwo = finder.castView(finder.findRequiredView(source, R.id.tv_tagtwo, "field 'tvTagtwo'"), R.id.tv_tagtwo, "field 'tvTagtwo'");
        target.tvTagthree = finder.castView(finder.findRequiredView(source, R.id.tv_tagthree, "field 'tvTagthree'"), R.id.tv_tagthree, "field 'tvTagthree'");
        target.tvTagfour = finder.castView(finder.findRequiredView(source, R.id.tv_tagfour, "field 'tvTagfour'"), R.id.tv_tagfour, "field 'tvTagfour'");
        target.tvTagfive = finder.castView(finder.findRequiredView(source, R.id.tv_tagfive, "field 'tvTagfive'"), R.id.tv_tagfive, "field 'tvTagfive'");
        target.tvCollectNo = finder.castView(finder.findRequiredView(source, R.id.tv_collect_no, "field 'tvCollectNo'"), R.id.tv_collect_no, "field 'tvCollectNo'");
        target.tvLiulanNo = finder.castView(finder.findRequiredView(source, R.id.tv_liulan_no, "field 'tvLiulanNo'"), R.id.tv_liulan_no, "field 'tvLiulanNo'");
        target.rl = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
        target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.rlLayoutUse = finder.castView(finder.findRequiredView(source, R.id.rl_layout_use, "field 'rlLayoutUse'"), R.id.rl_layout_use, "field 'rlLayoutUse'");
        // bottomLayout is declared as a plain View, so it is stored without a cast.
        target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to its views.
        target.tvTitle = null;
        target.tvSubTitile = null;
        target.tvTagone = null;
        target.tvTagtwo = null;
        target.tvTagthree = null;
        target.tvTagfour = null;
        target.tvTagfive = null;
        target.tvCollectNo = null;
        target.tvLiulanNo = null;
        target.rl = null;
        target.ivImage = null;
        target.rlLayoutUse = null;
        target.bottomLayout = null;
    }
}
