/*
 * Shows a list of answered questions, one row per DataBean: the title, up to three question
 * images, answer, view and same-question counts, and one doctor reply that may be text or voice
 * and may be locked behind a payment. Adapter state is shared with every holder: the payListener
 * from setListener gets pay requests from logged-in users, the MediaPlayer from setMediaPlayer
 * goes to the VoiceView of an item whose play status is 1, and type is copied into each voice
 * event posted to EventBus with code 1016. Call setListener before the list can be tapped, because
 * pay taps call it directly.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import org.greenrobot.eventbus.EventBus;

public class GoodAskAdapter extends RecyclerArrayAdapter<DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean> {
    private Context mContext;
    /**
     * Set only through setListener and read when a pay tap happens, not when a row is bound; it
     * stays null until a caller sets it.
     */
    private payListener listener;
    /**
     * Stays null until setMediaPlayer is called; only passed on to a VoiceView whose item has play
     * status 1.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Fixed in the constructor and copied into the tag of every VoiceBean this adapter posts.
     */
    private int type;

    public GoodAskAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    /**
     * Only forwards to the superclass, so the row count is exactly the number of items held.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodAskViewHolder(mContext, parent);
    }

    class GoodAskViewHolder extends BaseViewHolder<DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean> {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.img1)
        RoundConerImageView img1;
        @Bind(R.id.img2)
        RoundConerImageView img2;
        @Bind(R.id.img3)
        RoundConerImageView img3;
        @Bind(R.id.imgs_num)
        TextView imgsNum;
        @Bind(R.id.ll_imgs)
        LinearLayout llImgs;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.reply_num)
        TextView replyNum;
        @Bind(R.id.watch_num)
        TextView watchNum;
        @Bind(R.id.too_ask_num)
        TextView tooAskNum;
        @Bind(R.id.ll_bottom)
        LinearLayout llBottom;
        @Bind(R.id.ans_head)
        CircleImageView ansHead;
        @Bind(R.id.ans_name)
        TextView ansName;
        @Bind(R.id.doc_level)
        TextView docLevel;
        @Bind(R.id.doc_hos)
        TextView docHos;
        @Bind(R.id.ll_best)
        LinearLayout llBest;
        @Bind(R.id.iv_gf)
        ImageView ivGf;
        @Bind(R.id.ll_answer_info)
        RelativeLayout llAnswerInfo;
        @Bind(R.id.ans_content)
        TextView ansContent;
        @Bind(R.id.tv_buy)
        TextView tvBuy;
        @Bind(R.id.voice)
        VoiceView voice;
        @Bind(R.id.weiguan_num)
        TextView weiguanNum;
        @Bind(R.id.rl_buy)
        RelativeLayout rlBuy;
        @Bind(R.id.ll_answer)
        RelativeLayout llAnswer;
        @Bind(R.id.hide_show)
        ImageView hideShow;

        /**
         * Shadows the adapter's mContext but is the same object, because OnCreateViewHolder passes
         * the adapter's context in.
         */
        private Context mContext;

        public GoodAskViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_good_ask);
            // Must run in the constructor, before any setData call, because setData uses the bound
            // fields without checking them for null.
            ButterKnife.bind(this, itemView);
            mContext = context;

        }

        @Override
        public void setData(final DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean data, int postion) {
            super.setData(data, postion);
            if (data != null) {

                title.setText(data.getTitle());
                // The hide marker appears only when both flags are 1; any other combination hides
                // it.
                if (data.getIs_hide() == 1 && data.getRole() == 1) {
                    hideShow.setVisibility(View.VISIBLE);
                } else {
                    hideShow.setVisibility(View.GONE);
                }
                // Image count example: 5 images show img1 to img3 and the label "5图"; 2 images
                // hide the label, show img1 and img2 and hide img3. With images present, the text
                // line is hidden.
                if (data.getQuestion_img() != null && data.getQuestion_img().size() > 0) {
                    int size = data.getQuestion_img().size();
                    if (size > 3) {
                        imgsNum.setVisibility(View.VISIBLE);
                        imgsNum.setText(size + "图");
                    } else {
                        imgsNum.setVisibility(View.GONE);
                    }
                    content.setVisibility(View.GONE);
                    llImgs.setVisibility(View.VISIBLE);
                    // img1's visibility is never set here, so it keeps whatever the layout gives
                    // it while llImgs is shown.
                    WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(0).getPath(), img1, R.mipmap.default_image);

                    if (size > 1) {
                        WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(1).getPath(), img2, R.mipmap.default_image);
                        img2.setVisibility(View.VISIBLE);
                        if (size > 2) {
                            WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(2).getPath(), img3, R.mipmap.default_image);
                            img3.setVisibility(View.VISIBLE);
                        } else {
                            img3.setVisibility(View.GONE);
                        }
                    } else {
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                    }

                } else {
                    content.setVisibility(View.VISIBLE);
                    // With no images, the text line repeats the title rather than a separate body.
                    content.setText(data.getTitle());
                    llImgs.setVisibility(View.GONE);
                }

                // Each count is the raw number followed by a fixed suffix; for example a reply
                // amount of 12 gives "12个回答".
                replyNum.setText(data.getReply_amount() + "个回答");
                watchNum.setText(data.getView_amount() + "个浏览");
                tooAskNum.setText(data.getTsq_amount() + "同问");


                // The reply section needs both reply data and a nonzero reply_type. Only
                // reply_type 1 fills it in; any other nonzero value hides it, yet the click
                // listeners below are still attached.
                if (data.getReply_data() != null && data.getReply_type() != 0) {
                    if (data.getReply_type() == 1) {
                        llAnswerInfo.setVisibility(View.VISIBLE);
                        llAnswer.setVisibility(View.VISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.doctor_defult_bg);
                        ansName.setText(data.getReply_data().getU_name());
                        docHos.setText(data.getReply_data().getHospital_new());
                        docLevel.setText(data.getReply_data().getOffice());
                        // Example: a watch count of 8 shows "8人围观过".
                        weiguanNum.setText(data.getReply_data().getWatch_num() + "人围观过");
                        docHos.setVisibility(View.VISIBLE);
                        docLevel.setVisibility(View.VISIBLE);
                        weiguanNum.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.VISIBLE);
                        // The best-answer block and ivGf are hidden for every type-1 reply, so
                        // this adapter never shows them.
                        llBest.setVisibility(View.GONE);
                        ivGf.setVisibility(View.GONE);
                        if (data.getReply_data().getIs_show() == 1) {
                            // 已购买
                            tvBuy.setVisibility(View.GONE);
                            // The inner reply_type 0 means a text answer; any other value is
                            // treated as voice.
                            if (data.getReply_data().getReply_type() == 0) {
                                ansContent.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                ansContent.setText(data.getReply_data().getContent());
                            } else {
                                ansContent.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                // Play status 1 hands the adapter's MediaPlayer to the view and
                                // starts playing, 2 pauses, and any other value resets the view
                                // through init().
                                if (data.getPlayStatus() == 1) {
                                    voice.setMediaPlayer(mediaPlayer);
                                    voice.startPlay();
                                } else if (data.getPlayStatus() == 2) {
                                    voice.onPause();
                                } else {
                                    voice.init();
                                }
                            }
                        } else {
                            // For a locked reply the text is never shown: a text reply shows a
                            // price button (for example a watch_money of 5 gives "5元查看答案"), and a
                            // voice reply shows its duration and the price through noPay.
                            ansContent.setVisibility(View.GONE);
                            if (data.getReply_data().getReply_type() == 0) {
                                tvBuy.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                tvBuy.setText(data.getReply_data().getWatch_money() + "元查看答案");
                            } else {
                                tvBuy.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                voice.noPay(data.getReply_data().getWatch_money());

                            }
                        }
                    } else {
                        llAnswerInfo.setVisibility(View.GONE);
                        llAnswer.setVisibility(View.GONE);
                    }
                    // Listeners are replaced on every bind and capture the current data, so a
                    // recycled holder always acts on the item it now shows. The second argument to
                    // payForQues is the question's user_id, not the reply author's.
                    tvBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SPUtil.isLogin(mContext)) {
                                listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "");
                            } else {
                                gotoLogin();
                            }
                        }
                    });
                    voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unlocked voice reply posts event 1016 with its path, question id
                            // and this adapter's type. A locked one takes the same login or pay
                            // path as the price button.
                            if (data.getReply_data().getIs_show() == 1) {
                                VoiceBean voiceBean = new VoiceBean();
                                voiceBean.setPath(data.getReply_data().getVoice_path());
                                voiceBean.setId(data.getReply_data().getQuestion_id());
                                voiceBean.setTag(type);
                                EventBus.getDefault().post(new EventCenter<>(1016, voiceBean));
                            } else {
                                if (SPUtil.isLogin(mContext)) {
                                    listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "");
                                } else {
                                    gotoLogin();
                                }
                            }
                        }
                    });
                    ansHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the avatar of the current user's own reply does nothing; the
                            // ids are compared as strings, with the numeric id turned into text by
                            // concatenation.
                            if ((data.getReply_data().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonActivity.class);
                            // The user id is passed to PersonActivity as a String extra named
                            // "user_id".
                            intent.putExtra("user_id", data.getReply_data().getUser_id() + "");
                            mContext.startActivity(intent);
                        }
                    });
                    // Same behavior as tapping the avatar, so the name and the avatar both open
                    // the author's profile.
                    ansName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((data.getReply_data().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonActivity.class);
                            intent.putExtra("user_id", data.getReply_data().getUser_id() + "");
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    llAnswerInfo.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the adapter's context, not the holder's; both are the same object because of how
     * holders are created.
     */
    private void gotoLogin() {
        Intent intent;
        intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * All three values are sent as strings, built by concatenating the numeric fields with "".
     */
    public interface payListener {
        void payForQues(String questionId, String doctorId, String money);
    }

    public void setListener(payListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for items bound after this call whose play status is 1; rows already on
     * screen keep the player they were given.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
