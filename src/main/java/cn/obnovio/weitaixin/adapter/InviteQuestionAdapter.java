/*
 * Lists invitations to answer questions. Each row shows who sent the invite, their avatar, the
 * question content, its time text and a red point while it is unread. OnCreateViewHolder creates
 * one InviteQuestionViewHolder per row, and setData fills it from an
 * AskQuestionMessageBean.DataBean. A tap anywhere on a row passes its position to the listener set
 * through setCancelpoit. A public Handler parses reply strings that arrive with message code 100.
 */
package cn.obnovio.weitaixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.AskQuestionMessageBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.ExpandTextView;

public class InviteQuestionAdapter extends RecyclerArrayAdapter<AskQuestionMessageBean.DataBean> {
    private Context mContext;


    public InviteQuestionAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The lint warning is about a non-static inner Handler, which holds a reference to this
     * adapter for as long as messages are pending.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data;
            // Only what == 100 is handled. msg.obj is turned into text by appending an empty
            // string, so a null obj becomes the four-letter text "null" before it is parsed.
            if (msg.what == 100) {
                try {
                    data = msg.obj + "";
                    String error = ParserNetsData.parser(mContext, data);
                    if (TextUtils.isEmpty(error)) {

                    }
                } catch (Exception e) {
                    // Any exception from parsing is printed and dropped, so one bad reply does not
                    // stop later messages from being handled.
                    e.printStackTrace();
                }
            }
        }
    };



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new InviteQuestionViewHolder(mContext, parent);
    }

    /**
     * Declared as an inner class so that setData can reach the adapter's cancelpoit field from the
     * row click listener.
     */
    class InviteQuestionViewHolder extends BaseViewHolder<AskQuestionMessageBean.DataBean> {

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
        @Bind(R.id.red_point)
        CircleImageView redPoint;
        /**
         * Shadows the adapter's mContext; the adapter passes its own context in, so both hold the
         * same value.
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
            // itemView exists only after super has run, so the binding has to come after it.
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        @Override
        public void setData(final AskQuestionMessageBean.DataBean dataBean, final int position) {
            super.setData(dataBean, position);

            // The sender name is followed by a fixed suffix; a null name is shown as the text
            // "null".
            userName.setText(dataBean.getFromUserName() + " 邀请你来回答");
            WtxImageLoader.getInstance().displayImage(mContext, dataBean.getFromUserHeadpic(), civHeader, R.mipmap.home_head_icon);
            // isRead 0 shows the red point and any other value hides it. Both cases set the
            // visibility, because recycled rows keep the last value.
            if (dataBean.getIsRead() == 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
            // Null content is replaced by fixed placeholder text; an empty string is passed
            // through unchanged.
            if (dataBean.getContent()!= null) {
                etvContent.setExpandText(dataBean.getContent(), false, callback);
            }else {
                etvContent.setExpandText("暂无内容", false, callback);
            }
            tvTime.setText(dataBean.getCreateTimeText());
            // The position captured here is the value cancelpoit receives. With no listener set,
            // the tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelpoit != null) {
                        cancelpoit.point(position);
                    }
                }
            });

        }
    }

    /**
     * Both listeners start as null; only cancelpoit is read by the rows.
     */
    cancelpoit cancelpoit;
    SetReplay setReplay;

    public void SetReplay(SetReplay setReplay) {
        this.setReplay = setReplay;
    }

    public void setCancelpoit(InviteQuestionAdapter.cancelpoit cancelpoit) {
        this.cancelpoit = cancelpoit;
    }

    /**
     * postion is the adapter position of the tapped row as it was when the row was last bound.
     */
    public interface cancelpoit {
        void point(int postion);
    }

    public interface SetReplay {
        void setReplay(AskQuestionMessageBean.DataBean datas);
    }
}
