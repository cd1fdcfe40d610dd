/*
 * Connects the annotated view fields of QuanZiViewHolder to the views in its row layout. bind
 * looks up each id under source through the ButterKnife Finder and stores the cast view in the
 * matching field of target. unbind sets the same fields back to null. The holder's
 * ButterKnife.bind(this, itemView) call reaches this class by ButterKnife's naming convention, so
 * bind runs once per holder, with itemView as source, before setData reads any field.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * Has no fields of its own, so one instance can bind any number of holders. The type bound lets it
 * fill any subclass of QuanZiViewHolder as well.
 */
public class QuanZiViewHolder$$ViewBinder<T extends QuanZiViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored in its field before the next
        // lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.iv_jinyangtag, "field 'ivJinyangtag'");
        target.ivJinyangtag = finder.castView(view, R.id.iv_jinyangtag, "field 'ivJinyangtag'");
        view = finder.findRequiredView(source, R.id.iv_yincangtag, "field 'ivYincangtag'");
        target.ivYincangtag = finder.castView(view, R.id.iv_yincangtag, "field 'ivYincangtag'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_tiehuati, "field 'ivTiehuati'");
        target.ivTiehuati = finder.castView(view, R.id.iv_tiehuati, "field 'ivTiehuati'");
        view = finder.findRequiredView(source, R.id.iv_jinghua_tag, "field 'ivJinghuaTag'");
        target.ivJinghuaTag = finder.castView(view, R.id.iv_jinghua_tag, "field 'ivJinghuaTag'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // The three thumbnail views and their container, which setData shows or hides according to
        // how many image URLs the bean holds.
        view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
        target.imgLayout = finder.castView(view, R.id.img_layout, "field 'imgLayout'");
        view = finder.findRequiredView(source, R.id.tv_laizi, "field 'tvLaizi'");
        target.tvLaizi = finder.castView(view, R.id.tv_laizi, "field 'tvLaizi'");
        view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tvLiulan'");
        target.tvLiulan = finder.castView(view, R.id.tv_liulan, "field 'tvLiulan'");
        view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'");
        target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
        // The poll views come in groups of three per option: label text, HorProgressBar and row
        // container, for options 1 to 4 in order.
        view = finder.findRequiredView(source, R.id.vote_title, "field 'voteTitle'");
        target.voteTitle = finder.castView(view, R.id.vote_title, "field 'voteTitle'");
        view = finder.findRequiredView(source, R.id.tv_vote_1, "field 'tvVote1'");
        target.tvVote1 = finder.castView(view, R.id.tv_vote_1, "field 'tvVote1'");
        view = finder.findRequiredView(source, R.id.vote_pb_1, "field 'votePb1'");
        target.votePb1 = finder.castView(view, R.id.vote_pb_1, "field 'votePb1'");
        view = finder.findRequiredView(source, R.id.rl_vote_1, "field 'rlVote1'");
        target.rlVote1 = finder.castView(view, R.id.rl_vote_1, "field 'rlVote1'");
        view = finder.findRequiredView(source, R.id.tv_vote_2, "field 'tvVote2'");
        target.tvVote2 = finder.castView(view, R.id.tv_vote_2, "field 'tvVote2'");
        view = finder.findRequiredView(source, R.id.vote_pb_2, "field 'votePb2'");
        target.votePb2 = finder.castView(view, R.id.vote_pb_2, "field 'votePb2'");
        view = finder.findRequiredView(source, R.id.rl_vote_2, "field 'rlVote2'");
        target.rlVote2 = finder.castView(view, R.id.rl_vote_2, "field 'rlVote2'");
        view = finder.findRequiredView(source, R.id.tv_vote_3, "field 'tvVote3'");
        target.tvVote3 = finder.castView(view, R.id.tv_vote_3, "field 'tvVote3'");
        view = finder.findRequiredView(source, R.id.vote_pb_3, "field 'votePb3'");
        target.votePb3 = finder.castView(view, R.id.vote_pb_3, "field 'votePb3'");
        view = finder.findRequiredView(source, R.id.rl_vote_3, "field 'rlVote3'");
        target.rlVote3 = finder.castView(view, R.id.rl_vote_3, "field 'rlVote3'");
        view = finder.findRequiredView(source, R.id.tv_vote_4, "field 'tvVote4'");
        target.tvVote4 = finder.castView(view, R.id.tv_vote_4, "field 'tvVote4'");
        view = finder.findRequiredView(source, R.id.vote_pb_4, "field 'votePb4'");
        target.votePb4 = finder.castView(view, R.id.vote_pb_4, "field 'votePb4'");
        view = finder.findRequiredView(source, R.id.rl_vote_4, "field 'rlVote4'");
        target.rlVote4 = finder.castView(view, R.id.rl_vote_4, "field 'rlVote4'");
        view = finder.findRequiredView(source, R.id.vote_layout, "field 'voteLayout'");
        target.voteLayout = finder.castView(view, R.id.vote_layout, "field 'voteLayout'");
        // The divider field is declared as a plain View, so the found view is assigned directly
        // without castView.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.vote_num, "field 'voteNum'");
        target.voteNum = finder.castView(view, R.id.vote_num, "field 'voteNum'");
        // The four count views under the poll options, which setData fills only after the user has
        // voted.
        view = finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'");
        target.tvNum1 = finder.castView(view, R.id.tv_num_1, "field 'tvNum1'");
        view = finder.findRequiredView(source, R.id.tv_num_2, "field 'tvNum2'");
        target.tvNum2 = finder.castView(view, R.id.tv_num_2, "field 'tvNum2'");
        view = finder.findRequiredView(source, R.id.tv_num_3, "field 'tvNum3'");
        target.tvNum3 = finder.castView(view, R.id.tv_num_3, "field 'tvNum3'");
        view = finder.findRequiredView(source, R.id.tv_num_4, "field 'tvNum4'");
        target.tvNum4 = finder.castView(view, R.id.tv_num_4, "field 'tvNum4'");
    }

    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.ivJinyangtag = null;
        target.ivYincangtag = null;
        target.tvName = null;
        target.ivTiehuati = null;
        target.ivJinghuaTag = null;
        target.tvContent = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.imgLayout = null;
        target.tvLaizi = null;
        target.tvLiulan = null;
        target.tvPingjia = null;
        target.voteTitle = null;
        target.tvVote1 = null;
        target.votePb1 = null;
        target.rlVote1 = null;
        target.tvVote2 = null;
        target.votePb2 = null;
        target.rlVote2 = null;
        target.tvVote3 = null;
        target.votePb3 = null;
        target.rlVote3 = null;
        target.tvVote4 = null;
        target.votePb4 = null;
        target.rlVote4 = null;
        target.voteLayout = null;
        target.line = null;
        target.voteNum = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
        target.tvNum4 = null;
    }
}
