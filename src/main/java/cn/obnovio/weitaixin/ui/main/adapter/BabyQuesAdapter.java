/*
 * Shows a list of questions, each with a summary of its answer, as RecyclerView rows. The adapter
 * creates one QuesViewHolder per row from the item_ques_dev layout. setData then picks between a
 * doctor answer and a parent answer, free and paid, and text and voice, and toggles the row's
 * views to match. A MediaPlayer passed in through setMediaPlayer is handed to the row's VoiceView
 * when an item is marked as playing. Taps on a row or on its voice view open QuesDetailActivity
 * with the question id.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

/**
 * 问答
 */

public class BabyQuesAdapter extends RecyclerArrayAdapter<GoodAnswerBean.DataBean> {

    private Context mContext;
    /**
     * This player is read each time a row is bound with play status 1. It should be set before
     * items are marked as playing; otherwise the VoiceView receives whatever is held, which is
     * null if it was never set.
     */
    private MediaPlayer mediaPlayer;

    public BabyQuesAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuesViewHolder(mContext, parent);
    }


    /**
     * A non-static inner class, so it can read the adapter's mediaPlayer field during setData.
     */
    class QuesViewHolder extends BaseViewHolder<GoodAnswerBean.DataBean> {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.ans_content)
        TextView ansContent;
        @Bind(R.id.ans_head)
        CircleImageView ansHead;
        @Bind(R.id.tv_buy)
        TextView tvBuy;
        @Bind(R.id.voice)
        VoiceView voice;
        @Bind(R.id.rl_buy)
        LinearLayout rlBuy;
        @Bind(R.id.ll_answer)
        RelativeLayout llAnswer;
        @Bind(R.id.ans_name)
        TextView ansName;
        @Bind(R.id.doc_level)
        TextView docLevel;
        @Bind(R.id.doc_hos)
        TextView docHos;
        @Bind(R.id.ll_answer_info)
        LinearLayout llAnswerInfo;
        @Bind(R.id.reply_num)
        TextView replyNum;
        @Bind(R.id.ll_bottom)
        RelativeLayout llBottom;
        private Context mContext;

        public QuesViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_ques_dev);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        /**
         * Holders are recycled, so each branch sets visibility explicitly for the views it depends
         * on rather than relying on layout defaults. This keeps a row that last showed a doctor's
         * voice answer from carrying those views into a parent's text answer.
         */
        @Override
        public void setData(final GoodAnswerBean.DataBean data, int position) {
            if (data != null) {
                title.setText(data.getTitle());
                // For example, reply_amount 3 gives "3个回答".
                replyNum.setText(data.getReply_amount() + "个回答");
                if (data.getReply_data() != null) {

                    // reply_type 1 selects the doctor layout: the avatar falls back to
                    // doctor_defult_bg, and the hospital line, office line and buy area are shown.
                    // Any other value uses the parent layout with the baby_girl placeholder and
                    // the nickname instead of the name.
                    if (data.getReply_type() == 1) {//医生
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(),
                                ansHead, R.mipmap.doctor_defult_bg);
                        ansName.setText(data.getReply_data().getU_name());
                        docHos.setText(data.getReply_data().getHospital_new());
                        docLevel.setText(data.getReply_data().getOffice());

                        docHos.setVisibility(View.VISIBLE);
                        docLevel.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.VISIBLE);

                        if (data.getReply_data().getIs_show() == 1) {//是否显示详细答案 1代表可以查看
                            tvBuy.setVisibility(View.GONE);
                            if (data.getReply_data().getReply_type() == 0) {//文字
                                ansContent.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                ansHead.setVisibility(View.GONE);
                                ansContent.setText(data.getReply_data().getContent());
                            } else {//语音
                                ansHead.setVisibility(View.VISIBLE);
                                ansContent.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                // Status 1 hands over the shared player and starts playback,
                                // status 2 pauses, and any other value calls init. Each rebinding
                                // therefore restores the playback state recorded in the item.
                                if (data.getPlayStatus() == 1) {
                                    voice.setMediaPlayer(mediaPlayer);
                                    voice.startPlay();
                                } else if (data.getPlayStatus() == 2) {
                                    voice.onPause();
                                } else {
                                    voice.init();
                                }
                            }
                        } else {//付费
                            ansContent.setVisibility(View.GONE);

                            if (data.getReply_data().getReply_type() == 0) {//文字
                                tvBuy.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                // For example, watch_money 9.9 yields "9.9元查看答案". For voice
                                // answers the price goes to VoiceView.noPay instead of this buy
                                // text.
                                tvBuy.setText(data.getReply_data().getWatch_money() + "元查看答案");
                            } else {//语音
                                tvBuy.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                voice.noPay(data.getReply_data().getWatch_money());
                            }
                        }
                        llBottom.setVisibility(View.GONE);
                        llAnswerInfo.setVisibility(View.VISIBLE);
                    } else {//宝宝
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(),
                                ansHead, R.mipmap.baby_girl);
                        ansName.setText(data.getReply_data().getNick_name());
                        ansContent.setText(data.getReply_data().getContent());

                        docHos.setVisibility(View.GONE);
                        docLevel.setVisibility(View.GONE);
                        ansContent.setVisibility(View.VISIBLE);
                        ansHead.setVisibility(View.GONE);
                        rlBuy.setVisibility(View.GONE);


                        llBottom.setVisibility(View.VISIBLE);
                        llAnswerInfo.setVisibility(View.GONE);
                    }
                    llAnswer.setVisibility(View.VISIBLE);
                } else {
                    // With no reply data, the answer block and the doctor info are hidden and only
                    // the bottom bar stays visible.
                    llAnswerInfo.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                }


                // Listeners are replaced on every bind, so the captured data is always the item
                // currently in this row. When WTXUtils.isHuaWei() returns true, both taps do
                // nothing.
                itemView.setOnClickListener(new View.OnClickListener() {//去问答详情
                    @Override
                    public void onClick(View view) {
                        if (!WTXUtils.isHuaWei()) {
                            Intent intent = new Intent(mContext, QuesDetailActivity.class);
                            // The id is sent as a string; for example, id 42 becomes "42".
                            intent.putExtra("ques_id", "" + data.getId());
                            mContext.startActivity(intent);
                        }
                    }
                });

                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!WTXUtils.isHuaWei()) {

                            Intent intent = new Intent(mContext, QuesDetailActivity.class);
                            intent.putExtra("ques_id", "" + data.getId());
                            // play_voice is added only for viewable answers, so tapping a paid
                            // voice answer opens the detail page without that flag.
                            if (data.getReply_data().getIs_show() == 1) {//是否显示详细答案 1代表可以查看
                                intent.putExtra("play_voice", true);
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
