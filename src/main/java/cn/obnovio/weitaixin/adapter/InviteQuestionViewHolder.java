/*
 * A standalone row holder for an invite-to-answer item. Its constructor inflates
 * item_invite_question into the parent and binds the views with ButterKnife. setData then fills in
 * the sender name, avatar, content and time from an AskQuestionMessageBean.DataBean. Unlike the
 * holder inside InviteQuestionAdapter, it has no unread red point and sets no row click listener.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.bean.AskQuestionMessageBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.ExpandTextView;

public class InviteQuestionViewHolder extends BaseViewHolder<AskQuestionMessageBean.DataBean>{

    @Bind(R.id.civ_header)
    public CircleImageView civHeader;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.etv_content)
    public ExpandTextView etvContent;
    @Bind(R.id.tv_answer)
    public TextView tvAnswer;
    @Bind(R.id.tv_time)
    public TextView tvTime;
    /**
     * Kept from the constructor so that setData can pass it to WtxImageLoader with the avatar URL.
     */
    private Context mContext;
    ExpandTextView.Callback callback = new ExpandTextView.Callback() {
        @Override
        public void onExpand() {


        }

        @Override
        public void onCollapse() {

        }

        @Override
        public void onLoss() {

        }
    };

    public InviteQuestionViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_invite_question);
        // itemView is set only by the super constructor, so ButterKnife can bind only after that
        // call.
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final AskQuestionMessageBean.DataBean dataBean, final int position) {
        super.setData(dataBean, position);
        // A null sender name is shown as the text "null" in front of the fixed suffix.
        userName.setText(dataBean.getFromUserName() + " 邀请你来回答");
        WtxImageLoader.getInstance().displayImage(mContext, dataBean.getFromUserHeadpic(), civHeader, R.mipmap.home_head_icon);
        // Null content is replaced by fixed placeholder text, while an empty string is shown as it
        // is.
        if (dataBean.getContent()!= null) {
            etvContent.setExpandText(dataBean.getContent(), false, callback);
        }else {
            etvContent.setExpandText("暂无内容", false, callback);
        }
        tvTime.setText(dataBean.getCreateTimeText());
        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }
}
