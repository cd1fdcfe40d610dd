/*
 * Resolves the twenty-six views of a VoteAndJoinQzViewHolder by resource id and assigns them to
 * the holder's fields, then sets all of them to null on unbind. The fields fall into two groups.
 * The first covers the poll: a title, four option rows that each have a progress bar, a label, a
 * count text and a clickable container, plus a vote total and the layout that wraps the poll. The
 * second covers the circle card: a date, an image, a title, a member and post count line, a join
 * row, a parent container and a status label.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QuanziDetailAdapter$VoteAndJoinQzViewHolder$$ViewBinder<T extends QuanziDetailAdapter.VoteAndJoinQzViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each finder call requires its id to exist in the inflated row and its view to match the
     * field's declared type. If either check fails, the error names the quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Every option row gets all four of its views from this method, even when fewer than four
        // options will be shown. The holder hides surplus rows only later, in setData.
        target.voteTitle = finder.castView((View) finder.findRequiredView(source, R.id.vote_title, "field 'voteTitle'"), R.id.vote_title, "field 'voteTitle'");
        target.votePb1 = finder.castView((View) finder.findRequiredView(source, R.id.vote_pb_1, "field 'votePb1'"), R.id.vote_pb_1, "field 'votePb1'");
        target.tvVote1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_1, "field 'tvVote1'"), R.id.tv_vote_1, "field 'tvVote1'");
        target.tvNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'"), R.id.tv_num_1, "field 'tvNum1'");
        target.rlVote1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_vote_1, "field 'rlVote1'"), R.id.rl_vote_1, "field 'rlVote1'");
        target.votePb2 = finder.castView((View) finder.findRequiredView(source, R.id.vote_pb_2, "field 'votePb2'"), R.id.vote_pb_2, "field 'votePb2'");
        target.tvVote2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_2, "field 'tvVote2'"), R.id.tv_vote_2, "field 'tvVote2'");
        target.tvNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_2, "field 'tvNum2'"), R.id.tv_num_2, "field 'tvNum2'");
        target.rlVote2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_vote_2, "field 'rlVote2'"), R.id.rl_vote_2, "field 'rlVote2'");
        target.votePb3 = finder.castView((View) finder.findRequiredView(source, R.id.vote_pb_3, "field 'votePb3'"), R.id.vote_pb_3, "field 'votePb3'");
        target.tvVote3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_3, "field 'tvVote3'"), R.id.tv_vote_3, "field 'tvVote3'");
        target.tvNum3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_3, "field 'tvNum3'"), R.id.tv_num_3, "field 'tvNum3'");
        target.rlVote3 = finder.castView((View) finder.findRequiredView(source, R.id.rl_vote_3, "field 'rlVote3'"), R.id.rl_vote_3, "field 'rlVote3'");
        target.votePb4 = finder.castView((View) finder.findRequiredView(source, R.id.vote_pb_4, "field 'votePb4'"), R.id.vote_pb_4, "field 'votePb4'");
        target.tvVote4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_4, "field 'tvVote4'"), R.id.tv_vote_4, "field 'tvVote4'");
        target.tvNum4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_4, "field 'tvNum4'"), R.id.tv_num_4, "field 'tvNum4'");
        target.rlVote4 = finder.castView((View) finder.findRequiredView(source, R.id.rl_vote_4, "field 'rlVote4'"), R.id.rl_vote_4, "field 'rlVote4'");
        // voteNum, voteLayout and the fields after them are looked up just like the option views,
        // so a layout without the poll block would fail here even for items that have no poll.
        target.voteNum = finder.castView((View) finder.findRequiredView(source, R.id.vote_num, "field 'voteNum'"), R.id.vote_num, "field 'voteNum'");
        target.voteLayout = finder.castView((View) finder.findRequiredView(source, R.id.vote_layout, "field 'voteLayout'"), R.id.vote_layout, "field 'voteLayout'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        // ivQzImg is stored into a CircleImageView field, so castView needs the view with this id
        // to have that type.
        target.ivQzImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_qz_img, "field 'ivQzImg'"), R.id.iv_qz_img, "field 'ivQzImg'");
        target.tvQzTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_qz_title, "field 'tvQzTitle'"), R.id.tv_qz_title, "field 'tvQzTitle'");
        target.tvQzNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_qz_num, "field 'tvQzNum'"), R.id.tv_qz_num, "field 'tvQzNum'");
        target.rlJoin = finder.castView((View) finder.findRequiredView(source, R.id.rl_join, "field 'rlJoin'"), R.id.rl_join, "field 'rlJoin'");
        target.rlParentUse = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent_use, "field 'rlParentUse'"), R.id.rl_parent_use, "field 'rlParentUse'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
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
        target.tvDate = null;
        target.ivQzImg = null;
        target.tvQzTitle = null;
        target.tvQzNum = null;
        target.rlJoin = null;
        target.rlParentUse = null;
        target.tvStatus = null;
    }
}
