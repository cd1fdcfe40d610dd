/*
 * Connects TieZiViewHolder's thirty-six view fields to the views of its row layout, and clears
 * them in unbind. bind resolves each id under source through the finder and stores the view in
 * target. unbind sets the same fields back to null. The fields cover the post header, two tag
 * badges, title and text, a strip of four images, a four-option vote block, three counters and the
 * root. TieZiViewHolder.setData fills them on every bind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The type bound T lets the binder write TieZiViewHolder's package-private fields directly from
 * the same package.
 */
public class CollectOtherAdapter$TieZiViewHolder$$ViewBinder<T extends CollectOtherAdapter.TieZiViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids makes binding throw and the
     * holder cannot be created.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // setData loads the poster's avatar into ivHead and writes the nickname and thread time to
        // tvName and tvTime.
        target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        // setData shows tvTag1 only when is_stick is "1" and tvTag2 only when is_recommend is "1".
        // Otherwise it hides them.
        target.tvTag1 = finder.castView(finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'"), R.id.tv_tag1, "field 'tvTag1'");
        target.tvTag2 = finder.castView(finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'"), R.id.tv_tag2, "field 'tvTag2'");
        target.tvTieziTitle = finder.castView(finder.findRequiredView(source, R.id.tv_tiezi_title, "field 'tvTieziTitle'"), R.id.tv_tiezi_title, "field 'tvTieziTitle'");
        // tvContent receives the topic link and the body text, with bracketed emoji keys turned
        // into images.
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        // iv1 to iv4 take images 0 to 3 of the post.
        target.iv1 = finder.castView(finder.findRequiredView(source, R.id.iv_1, "field 'iv1'"), R.id.iv_1, "field 'iv1'");
        target.iv2 = finder.castView(finder.findRequiredView(source, R.id.iv_2, "field 'iv2'"), R.id.iv_2, "field 'iv2'");
        target.iv3 = finder.castView(finder.findRequiredView(source, R.id.iv_3, "field 'iv3'"), R.id.iv_3, "field 'iv3'");
        target.iv4 = finder.castView(finder.findRequiredView(source, R.id.iv_4, "field 'iv4'"), R.id.iv_4, "field 'iv4'");
        // linearLayout holds the image strip and is set GONE when the post has no images.
        target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
        // The vote block starts here: voteTitle, then four groups of bar, label, count and row,
        // then voteNum and voteLayout.
        target.voteTitle = finder.castView(finder.findRequiredView(source, R.id.vote_title, "field 'voteTitle'"), R.id.vote_title, "field 'voteTitle'");
        // Group n serves option n-1 of vote_options. setData shows the bar and count only after
        // the user has voted.
        target.votePb1 = finder.castView(finder.findRequiredView(source, R.id.vote_pb_1, "field 'votePb1'"), R.id.vote_pb_1, "field 'votePb1'");
        target.tvVote1 = finder.castView(finder.findRequiredView(source, R.id.tv_vote_1, "field 'tvVote1'"), R.id.tv_vote_1, "field 'tvVote1'");
        target.tvNum1 = finder.castView(finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'"), R.id.tv_num_1, "field 'tvNum1'");
        // rlVote1 to rlVote4 are the tap targets that pass option indexes 0 to 3 to onClickVote.
        target.rlVote1 = finder.castView(finder.findRequiredView(source, R.id.rl_vote_1, "field 'rlVote1'"), R.id.rl_vote_1, "field 'rlVote1'");
        target.votePb2 = finder.castView(finder.findRequiredView(source, R.id.vote_pb_2, "field 'votePb2'"), R.id.vote_pb_2, "field 'votePb2'");
        target.tvVote2 = finder.castView(finder.findRequiredView(source, R.id.tv_vote_2, "field 'tvVote2'"), R.id.tv_vote_2, "field 'tvVote2'");
        target.tvNum2 = finder.castView(finder.findRequiredView(source, R.id.tv_num_2, "field 'tvNum2'"), R.id.tv_num_2, "field 'tvNum2'");
        target.rlVote2 = finder.castView(finder.findRequiredView(source, R.id.rl_vote_2, "field 'rlVote2'"), R.id.rl_vote_2, "field 'rlVote2'");
        // Groups 3 and 4 are bound even for two-option votes. setData hides their rows instead.
        target.votePb3 = finder.castView(finder.findRequiredView(source, R.id.vote_pb_3, "field 'votePb3'"), R.id.vote_pb_3, "field 'votePb3'");
        target.tvVote3 = finder.castView(finder.findRequiredView(source, R.id.tv_vote_3, "field 'tvVote3'"), R.id.tv_vote_3, "field 'tvVote3'");
        target.tvNum3 = finder.castView(finder.findRequiredView(source, R.id.tv_num_3, "field 'tvNum3'"), R.id.tv_num_3, "field 'tvNum3'");
        target.rlVote3 = finder.castView(finder.findRequiredView(source, R.id.rl_vote_3, "field 'rlVote3'"), R.id.rl_vote_3, "field 'rlVote3'");
        target.votePb4 = finder.castView(finder.findRequiredView(source, R.id.vote_pb_4, "field 'votePb4'"), R.id.vote_pb_4, "field 'votePb4'");
        target.tvVote4 = finder.castView(finder.findRequiredView(source, R.id.tv_vote_4, "field 'tvVote4'"), R.id.tv_vote_4, "field 'tvVote4'");
        target.tvNum4 = finder.castView(finder.findRequiredView(source, R.id.tv_num_4, "field 'tvNum4'"), R.id.tv_num_4, "field 'tvNum4'");
        target.rlVote4 = finder.castView(finder.findRequiredView(source, R.id.rl_vote_4, "field 'rlVote4'"), R.id.rl_vote_4, "field 'rlVote4'");
        // voteNum shows the total vote count with a suffix. voteLayout is hidden when the post has
        // no options.
        target.voteNum = finder.castView(finder.findRequiredView(source, R.id.vote_num, "field 'voteNum'"), R.id.vote_num, "field 'voteNum'");
        target.voteLayout = finder.castView(finder.findRequiredView(source, R.id.vote_layout, "field 'voteLayout'"), R.id.vote_layout, "field 'voteLayout'");
        // tvLiulan, tvPingjia and tvDianzan show pageview, comments and votes as text.
        target.tvLiulan = finder.castView(finder.findRequiredView(source, R.id.tv_liulan, "field 'tvLiulan'"), R.id.tv_liulan, "field 'tvLiulan'");
        target.tvPingjia = finder.castView(finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'"), R.id.tv_pingjia, "field 'tvPingjia'");
        target.tvDianzan = finder.castView(finder.findRequiredView(source, R.id.tv_dianzan, "field 'tvDianzan'"), R.id.tv_dianzan, "field 'tvDianzan'");
        // In setData a tap on laRoot opens the thread detail.
        target.laRoot = finder.castView(finder.findRequiredView(source, R.id.la_root, "field 'laRoot'"), R.id.la_root, "field 'laRoot'");
        target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above, so the holder keeps no views after unbind.
        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTieziTitle = null;
        target.tvContent = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.linearLayout = null;
        target.voteTitle = null;
        target.votePb1 = null;
        target.tvVote1 = null;
        target.tvNum1 = null;
        target.rlVote1 = null;
        target.votePb2 = null;
        target.tvVote2 = null;
        target.tvNum2 = null;
        target.rlVote2 = null;
        target.votePb3 = null;
        target.tvVote3 = null;
        target.tvNum3 = null;
        target.rlVote3 = null;
        target.votePb4 = null;
        target.tvVote4 = null;
        target.tvNum4 = null;
        target.rlVote4 = null;
        target.voteNum = null;
        target.voteLayout = null;
        target.tvLiulan = null;
        target.tvPingjia = null;
        target.tvDianzan = null;
        target.laRoot = null;
        target.bottomLayout = null;
    }
}
