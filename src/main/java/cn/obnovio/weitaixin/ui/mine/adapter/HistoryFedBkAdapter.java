/*
 * Shows a feedback history as a RecyclerView list with two row kinds, the user's questions and the
 * replies to them, chosen per item by getItemViewType from its message type. onCreateViewHolder
 * inflates the layout and holder for that kind. onBindViewHolder then fills the holder from the
 * same position in mDataList, which every callback indexes. Question rows may hold a nested
 * ImgAdapter grid of images, and reply rows may show an underlined link that opens
 * WebViewActivity.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.askdoc.WebViewActivity;
import cn.obnovio.weitaixin.ui.mine.bean.FBHistoryInfo;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.RoundImageView;

import java.util.List;

public class HistoryFedBkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType: ASK_TYPE rows use the question layout and
     * ANSWER_TYPE rows use the reply layout.
     */
    private static final int ASK_TYPE = 1;
    private static final int ANSWER_TYPE = 2;

    final LayoutInflater inflater;
    Context mContext;
    List<String> mList;
    /**
     * Source of every row, held as the reference passed to the constructor; its size is the item
     * count.
     */
    List<FBHistoryInfo.DataBean> mDataList;

    public HistoryFedBkAdapter(Context context, List<FBHistoryInfo.DataBean> dataList) {
        mContext = context;
        mDataList = dataList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ASK_TYPE) {
            return new AskHolder(inflater.inflate(R.layout.reply_history_fedbk_user, parent, false));
        } else if (viewType == ANSWER_TYPE) {
            return new AnswerHolder(inflater.inflate(R.layout.reply_answer_fedbk, parent, false));
        }
        // Not reached with the current getItemViewType, which returns only ASK_TYPE or
        // ANSWER_TYPE; any other code would get a question row.
        return new AskHolder(inflater.inflate(R.layout.reply_history_fedbk_user, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the same type code that onCreateViewHolder used, so each cast below
        // matches the holder that was created for this position.
        switch (getItemViewType(position)) {
            case ASK_TYPE:
                AskHolder viewHolder = (AskHolder) holder;
                viewHolder.tvAskTime.setText(mDataList.get(position).getFeedTime());
                viewHolder.userName.setText(mDataList.get(position).getUsername());
                viewHolder.tvAskPurpose.setText(mDataList.get(position).getContent());
                // The avatar comes from the logged-in user's stored profile, not from the item, so
                // every question row shows the same picture.
                WtxImageLoader.getInstance().displayImage(mContext, SPUtil.getCurrentUserInfo(mContext).headpic, viewHolder.headIcon, R.mipmap.default_image);
                // Rows without images hide the grid; because holders are reused, the else branch
                // must set it VISIBLE again.
                if (CommonUtil.isListEmpty(mDataList.get(position).getQuestionImgs())) {
                    viewHolder.img_listview.setVisibility(View.GONE);
                } else {
                    viewHolder.img_listview.setVisibility(View.VISIBLE);
                    // The span count equals the image count, so all images sit in one row; with 3
                    // images the grid has 3 columns, each a third of the width.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, mDataList.get(position).getQuestionImgs().size(), GridLayoutManager.VERTICAL, false);
                    viewHolder.img_listview.setLayoutManager(layoutManager);
                    // A new ImgAdapter is made on every bind, replacing whatever images the
                    // recycled holder showed before.
                    ImgAdapter imgAdapter = new ImgAdapter(mContext, mDataList.get(position).getQuestionImgs());
                    viewHolder.img_listview.setAdapter(imgAdapter);
                }
                break;
            case ANSWER_TYPE:
                AnswerHolder viewHolder1 = (AnswerHolder) holder;
                viewHolder1.tvReplyTime.setText(mDataList.get(position).getFeedTime());
                viewHolder1.tvDoctorName.setText(mDataList.get(position).getUsername());
                viewHolder1.tvDoctorTitle.setText(mDataList.get(position).getContent());
                // The link shows only when both URL and link text are non-empty; otherwise it is
                // hidden so a recycled holder does not keep an earlier row's link.
                if (TextUtils.isEmpty(mDataList.get(position).getLinkUrl()) || TextUtils.isEmpty(mDataList.get(position).getLinkText())) {
                    viewHolder1.tvReplyLinkUrl.setVisibility(View.GONE);
                } else {
                    viewHolder1.tvReplyLinkUrl.setVisibility(View.VISIBLE);
                    viewHolder1.tvReplyLinkUrl.setText(mDataList.get(position).getLinkText());
                    // setFlags replaces every paint flag with the underline flag alone, which
                    // drops anti-aliasing; the next line turns it back on.
                    viewHolder1.tvReplyLinkUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    viewHolder1.tvReplyLinkUrl.getPaint().setAntiAlias(true);
                    viewHolder1.tvReplyLinkUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the item's link URL in WebViewActivity, with the page title
                            // passed under title_name.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title_name", "帮助详情");
                            intent.putExtra("web_view_url", mDataList.get(position).getLinkUrl());
                            mContext.startActivity(intent);
                        }
                    });
                }
                // Reply rows use the item's own avatar, with docpic as the fallback image.
                WtxImageLoader.getInstance().displayImage(mContext, mDataList.get(position).getHeadpic(), viewHolder1.ivDoctorHeadPic, R.mipmap.docpic);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return mDataList.size();
    }


    /**
     * Holder for question rows; ButterKnife.bind in the constructor fills the annotated fields
     * from the item view.
     */
    public class AskHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvAskTime)
        TextView tvAskTime;
        @Bind(R.id.tvAskPurpose)
        TextView tvAskPurpose;
        @Bind(R.id.iv_wo_head_icon_user)
        RoundImageView headIcon;
        @Bind(R.id.tv_wo_head_name)
        TextView userName;
        @Bind(R.id.ask_layout)
        LinearLayout ask_layout;
        @Bind(R.id.img_listview)
        RecyclerView img_listview;

        public AskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AnswerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvReplyTime)
        TextView tvReplyTime;
        @Bind(R.id.tvDoctorTitle)
        TextView tvDoctorTitle;
        @Bind(R.id.tvReplyLinkUrl)
        TextView tvReplyLinkUrl;
        @Bind(R.id.ivDoctorHeadPic)
        RoundImageView ivDoctorHeadPic;
        @Bind(R.id.tvDoctorName)
        TextView tvDoctorName;

        public AnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Message type 1 marks a question; every other value, including 0 or an unknown code, is
        // shown as a reply.
        if (mDataList.get(position).getMessageType() == 1) {
            return ASK_TYPE;
        }
        return ANSWER_TYPE;
    }
}
