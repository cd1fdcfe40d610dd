/*
 * Drives a home-page list of mixed rows: each IndexPageBean reports a type number, getViewType
 * passes it on, and OnCreateViewHolder maps 0 to 6 to a holder class, with type 3 being the inner
 * answer card. The adapter keeps state that its holders share: a MediaPlayer handed to voice views
 * that should be playing, an optional view that spins whenever row 0 is bound, and a payListener
 * for purchase taps. setMediaPlayer and setListener should be called before rows bind or are
 * tapped, since the answer card uses both fields directly. Taps on a card post an EventBus event,
 * call the listener, open the login screen or open a question detail screen.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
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
import cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder0;
import cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder1;
import cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder2;
import cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolder4;
import cn.obnovio.weitaixin.fragment.viewholder.IndexViewHolderBottom;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.utils.CustomRotateAnim;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import java.security.InvalidParameterException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexAdapter extends RecyclerArrayAdapter<IndexPageBean> {
    private Context mContext;
    /**
     * Null until setMediaPlayer; the answer card passes this one player to any voice view whose
     * bean is in play state 1.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Called from the price button and voice taps when the user is logged in.
     */
    private payListener listener;
    /**
     * Null until setView; while null, binding row 0 starts no animation.
     */
    private View view;

    public IndexAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Each turn takes 1500 ms, the animation repeats without end, and the linear interpolator
     * keeps the spin at a constant speed. It is called on every bind of row 0, and startAnimation
     * replaces the view's running animation, so rebinding restarts the spin.
     */
    public void startAnim(View mAnimView) {
        CustomRotateAnim anim = CustomRotateAnim.getCustomRotateAnim();
        anim.setDuration(1500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());// 不停顿
        mAnimView.startAnimation(anim);
    }

    public void setListener(payListener listener) {
        this.listener = listener;
    }

    /**
     * The three values arrive as strings built by appending "" to numbers, for example question id
     * 12 becomes "12".
     */
    public interface payListener {
        void payForQues(String ques_id, String user_id, String result);
    }

    /**
     * viewType comes from getViewType. A value outside 0 to 6 throws InvalidParameterException, so
     * an unknown bean type fails when its holder is created instead of showing an empty row.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new IndexViewHolder0(mContext, parent);
            case 1:
                return new IndexViewHolder1(mContext, parent);
            case 2:
                return new IndexViewHolder2(mContext, parent);
            case 3:
                return new IndexViewHolder3(mContext, parent);
            case 4:
                return new IndexViewHolder4(mContext, parent);
            case 5:
                return new IndexViewHolderBottom(mContext, parent);
            case 6:
                return new IndexViewUntil(mContext, parent);
            default:
                throw new InvalidParameterException();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (position == 0) {
            if (null != view) {
                startAnim(view);
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Row holder for type 3, inflated from item_good_answer_index. As a non-static inner class it
     * reads the adapter's mediaPlayer and listener and calls gotoLogin.
     */
    class IndexViewHolder3 extends BaseViewHolder<IndexPageBean> {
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
        LinearLayout llAnswerInfo;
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
        FrameLayout llAnswer;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.hide_show)
        ImageView hideShow;
        @Bind(R.id.is_pay)
        ImageView isPay;

        /**
         * Hides the adapter's mContext; it is used for image loading and starting activities.
         */
        private Context mContext;

        public IndexViewHolder3(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_good_answer_index);
            // Must run after super has inflated itemView and before setData reads any bound field.
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(IndexPageBean bean, int position) {
            final GoodAnswerBean.DataBean data = bean.getGoodAnswerBean();
            //这里是最后一个item，不显示下划线
            if (bean.isLast()) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (data != null) {
                title.setText(data.getTitle());
                // is_show_paid 0 hides the paid mark; any other value shows it.
                if (data.getIs_show_paid() == 0) {
                    isPay.setVisibility(View.GONE);
                } else {
                    isPay.setVisibility(View.VISIBLE);
                }
                // With pictures, the text body is hidden and up to three thumbnails are loaded;
                // the count label appears only above three. For example, 5 pictures show "5图" and
                // fill img1 to img3, while 2 pictures hide the label, fill img1 and img2 and set
                // img3 to GONE.
                if(data.getQuestion_img()!=null && data.getQuestion_img().size()>0) {
                    int pic_num = data.getQuestion_img().size();
                    if (pic_num > 3) {
                        imgsNum.setVisibility(View.VISIBLE);
                        imgsNum.setText(pic_num + "图");
                    } else {
                        imgsNum.setVisibility(View.GONE);
                    }
                    content.setVisibility(View.GONE);
                    llImgs.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(0).getPath(), img1, R.mipmap.default_image);
                    if (pic_num > 1) {
                        WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(1).getPath(), img2, R.mipmap.default_image);
                        img2.setVisibility(View.VISIBLE);
                        if (pic_num > 2) {
                            WtxImageLoader.getInstance().displayImage(mContext, data.getQuestion_img().get(2).getPath(), img3, R.mipmap.default_image);
                            img3.setVisibility(View.VISIBLE);
                        } else {
                            img3.setVisibility(View.GONE);
                        }
                    } else {
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                    }
                }else{
                    // Without pictures, the body text shows only when it is non-empty; null or
                    // empty text hides it, and the image strip is hidden.
                    if(!TextUtils.isEmpty(data.getContent())) {
                        content.setText(data.getContent());
                        content.setVisibility(View.VISIBLE);
                    }else {
                        content.setVisibility(View.GONE);
                    }
                    llImgs.setVisibility(View.GONE);
                }

                // Each count is joined to its unit label, for example a reply_amount of 4 gives
                // "4个回答".
                replyNum.setText(data.getReply_amount() + "个回答");//回答数
                watchNum.setText(data.getView_amount() + "个浏览");//浏览数
                tooAskNum.setText(data.getTsq_amount() + "同问");//同问数
                //界面上显示老师回答，如果老师回答显示，沃米回答不显示，反之如此，如果都没有则全部都不显示
                if (data.getReply_data() != null && data.getReply_type() != 0) {
                    if (data.getReply_type() == 1) {
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.doctor_defult_bg);
                        ansName.setText(data.getReply_data().getU_name());
                        docLevel.setText(data.getReply_data().getOffice());
                        docHos.setText(data.getReply_data().getHospital_new());
                        weiguanNum.setText(data.getReply_data().getWatch_num() + "人围观过");
                        docHos.setVisibility(View.VISIBLE);
                        docLevel.setVisibility(View.VISIBLE);
                        weiguanNum.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.VISIBLE);
                        llBest.setVisibility(View.GONE);
                        ivGf.setVisibility(View.GONE);
                        // is_show 1 means the answer can already be seen, so the price button is
                        // hidden. The reply's own reply_type then picks the form: 0 shows text and
                        // hides the watch count, and any other value shows the voice view with the
                        // count.
                        if (data.getReply_data().getIs_show() == 1) {
                            tvBuy.setVisibility(View.GONE);
                            if (data.getReply_data().getReply_type() == 0) {
                                ansContent.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                weiguanNum.setVisibility(View.GONE);
                                ansContent.setText(data.getReply_data().getContent());
                                ansContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            } else {
                                weiguanNum.setVisibility(View.VISIBLE);
                                ansContent.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                // The play state is read from the bean on every bind, so a reused
                                // voice view follows the data: 1 attaches the shared player and
                                // plays, 2 pauses, and anything else resets it with init.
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
                            // The answer is not yet viewable. A text answer shows a price button,
                            // for example a watch_money of 3 gives "3元查看答案". A voice answer shows
                            // its length with the price through noPay.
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
                        // In this path ivGf is shown for every reply_type, and llBest only for 3.
                        // The paid area and the doctor details are hidden.
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.baby_girl);
                        ansName.setText(data.getReply_data().getNick_name());//其他人回复，只显示文字回复
                        ansContent.setText(data.getReply_data().getContent());
                        docHos.setVisibility(View.GONE);
                        docLevel.setVisibility(View.GONE);
                        ansContent.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.GONE);
                        //判断该回复的类型
                        if(data.getReply_type() == 2){
                            ivGf.setVisibility(View.VISIBLE);
                            llBest.setVisibility(View.GONE);
                        }else if(data.getReply_type() == 3){
                            llBest.setVisibility(View.VISIBLE);
                            ivGf.setVisibility(View.VISIBLE);
                        }else{
                            ivGf.setVisibility(View.VISIBLE);
                            llBest.setVisibility(View.GONE);
                        }
                    }
                    // Both answer containers follow whether an answer block exists.
                    llAnswerInfo.setVisibility(View.VISIBLE);
                    llAnswer.setVisibility(View.VISIBLE);
                } else {
                    llAnswerInfo.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind so that they capture the current row's
                // data. getReply_data() is read when the tap happens, not when the row is bound.
                // When logged in, the tap sends the reply's question id, the bean's user id and
                // the price; otherwise it opens login.
                tvBuy.setOnClickListener(new View.OnClickListener() {/*查看文字回答按钮*/
                    @Override
                    public void onClick(View v) {
                        if (SPUtil.isLogin(mContext)) {
                            listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "");
                        } else {/*跳转到登录*/
                            gotoLogin();
                        }
                    }
                });
                // For an answer that can already be seen, the tap posts an EventCenter with code
                // 1011 and a VoiceBean holding the voice path and question id, and playback is
                // left to whichever subscriber handles that event. Otherwise the tap follows the
                // same pay-or-login path as the price button.
                voice.setOnClickListener(new View.OnClickListener() {/*查看语音回答*/
                    @Override
                    public void onClick(View v) {
                        if (data.getReply_data().getIs_show() == 1) {/*已经购买过的，点击以后直接播放*/
                            VoiceBean voiceBean = new VoiceBean();
                            voiceBean.setPath(data.getReply_data().getVoice_path());
                            voiceBean.setId(data.getReply_data().getQuestion_id());
                            EventBus.getDefault().post(new EventCenter<VoiceBean>(1011, voiceBean));
                        } else {/*没有购买获取查看的，页面上应该显示为查看回复，点击之后执行购买动作*/
                            if (SPUtil.isLogin(mContext)) {
                                listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "");
                            } else {/*跳转到登录*/
                                gotoLogin();
                            }
                        }
                    }
                });
                // The tap opens QuesDetailActivity with the question id as a string extra
                // "ques_id". When WTXUtils.isHuaWei() returns true, it does nothing.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!WTXUtils.isHuaWei()) {
                            Intent postIntent = new Intent(mContext, QuesDetailActivity.class);
                            postIntent.putExtra("ques_id", data.getId() + "");
                            mContext.startActivity(postIntent);
                        }
                    }
                });
                // Runs after the answer block, so it overrides llBest's earlier visibility: when
                // is_hide is 1 and role is 1, the best mark is hidden and hideShow is shown.
                if (data.getIs_hide() == 1 && data.getRole() == 1) {
                    llBest.setVisibility(View.GONE);
                    hideShow.setVisibility(View.VISIBLE);
                } else {
                    hideShow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by both pay paths when SPUtil reports that no user is logged in. It starts
     * LoginActivity from the adapter's context.
     */
    private void gotoLogin() {
        Intent mIntent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(mIntent);
    }

}
