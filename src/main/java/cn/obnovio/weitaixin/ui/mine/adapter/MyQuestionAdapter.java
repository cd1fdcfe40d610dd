/*
 * Shows a list of GoodAnswerBean.DataBean entries and picks one row holder for the whole list from
 * the type passed in: 2 gives MyAnsViewHolder, any other value gives QuestionViewHolder.
 * QuestionViewHolder.setData fills a question row with the title, up to three thumbnails or the
 * text, the counts, and an answer block that differs by reply type. For type 1 it also adds the
 * post date and two feedback lines. Clicking the price or the voice view either asks the listener
 * to pay (after a login check) or posts event 1017 on EventBus so the voice reply can be played.
 * setMediaPlayer should be called before a row whose play status is 1 binds, since that player is
 * passed on to the row's VoiceView.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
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
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.MyAnsViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyQuestionAdapter extends RecyclerArrayAdapter<GoodAnswerBean.DataBean> {

    /**
     * The adapter's context, used by gotoLogin to start LoginActivity and passed to every holder
     * it creates.
     */
    private Context mContext;
    /**
     * The list mode, fixed at construction. 2 selects answer rows. In question rows, 1 adds the
     * date and the feedback counts.
     */
    private int type;
    /**
     * Handed to each holder. Pay requests from the price or the voice view reach it through
     * payForQues.
     */
    private MineQuesLinster mLister;

    /**
     * The player is kept and given to a row's VoiceView only when that row binds with play status
     * 1. Until this is called, the field is null.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    private MediaPlayer mediaPlayer;

    /**
     * i becomes type, which decides both the holder class and what QuestionViewHolder shows.
     */
    public MyQuestionAdapter(Context context, int i, MineQuesLinster lister) {
        super(context);
        mContext = context;
        mLister = lister;
        type = i;
    }

    public interface MineQuesLinster {
        void onClick(ArrayList<String> datas, int current);
        /**
         * All three arguments arrive as strings: each value is turned into text with + "" before
         * the call.
         */
        void payForQues(String questionId, String toUid,String money);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // type 2 shows answers, every other type shows questions
        if (type == 2) {
            return new MyAnsViewHolder(mContext, parent, type, mLister);
        } else {
            return new QuestionViewHolder(mContext, parent, type, mLister);
        }
    }

    /**
     * Called from the holders' click listeners when SPUtil reports no login, so a payment is never
     * requested for a user who is not logged in.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * A non-static inner class, so setData can read the adapter's mediaPlayer and call gotoLogin.
     * Its own mContext and type fields hide the adapter's fields of the same names.
     */
    class QuestionViewHolder extends BaseViewHolder<GoodAnswerBean.DataBean> {

        private Context mContext;
        private int type;
        @Bind(R.id.bottom_view)
        View bottomView;
        @Bind(R.id.ques_date)
        TextView quesDate;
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
        @Bind(R.id.weiguan_num)
        TextView weiguanNum;
        @Bind(R.id.rl_buy)
        RelativeLayout rlBuy;
        @Bind(R.id.ll_answer)
        LinearLayout llAnswer;
        @Bind(R.id.voice)
        VoiceView voice;
        @Bind(R.id.tv_will_num)
        TextView tvWillNum;
        @Bind(R.id.tv_ask_doc_num)
        TextView tvAskDocNum;
        @Bind(R.id.ll_num)
        LinearLayout llNum;
        @Bind(R.id.is_pay)
        ImageView isPay;

        private MineQuesLinster listener;

        /**
         * Inflates item_my_ques_ans through the base holder, then binds the annotated fields at
         * once, so they are set before setData first runs.
         */
        public QuestionViewHolder(Context context, ViewGroup parent, int type, MineQuesLinster listener) {
            super(parent, R.layout.item_my_ques_ans);
            ButterKnife.bind(this, itemView);
            mContext = context;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void setData(final GoodAnswerBean.DataBean data, int position) {
            if (data != null) {
                // Only the row at position 0 hides bottomView.
                if (position == 0) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
                // is_show_paid 0 hides the isPay badge. Any other value shows it.
                if (data.getIs_show_paid() == 0) {
                    isPay.setVisibility(View.GONE);
                } else {
                    isPay.setVisibility(View.VISIBLE);
                }

                // The date and the two feedback lines appear only in type 1 lists. Other types
                // hide them in the else branch.
                if (1 == type) {
                    quesDate.setText("发布于" + data.getDc_time());
                    quesDate.setVisibility(View.VISIBLE);

                    // Each feedback line shows only when its count is nonzero. For example,
                    // will_not_num 0 and ask_doctor_num 3 hide tvWillNum, show tvAskDocNum and
                    // show llNum.
                    if (data.getWill_not_num() == 0) {
                        tvWillNum.setVisibility(View.GONE);
                    } else {
                        tvWillNum.setVisibility(View.VISIBLE);
                    }
                    if (data.getAsk_doctor_num() == 0) {
                        tvAskDocNum.setVisibility(View.GONE);
                    } else {
                        tvAskDocNum.setVisibility(View.VISIBLE);
                    }

                    // If both counts are negative, neither condition holds and llNum keeps the
                    // visibility from the row's previous bind.
                    if (data.getWill_not_num() == 0 && data.getAsk_doctor_num() == 0) {
                        llNum.setVisibility(View.GONE);
                    }else if (data.getWill_not_num() > 0 || data.getAsk_doctor_num() > 0){
                        llNum.setVisibility(View.VISIBLE);
                    }



                    // The count is inserted between fixed text inside bold colored font tags.
                    // Html.fromHtml turns those tags into styled spans for the TextView.
                    String willNumHtml = "<html>" +
                            "  <font color=\"#4A4A4A\"> " +
                            " 你的问题有 " +
                            "</font >" +
                            " <strong><font color=\"#01CF97\"> " + data.getWill_not_num() + "</font >" +
                            "</strong> " +
                            " <font color=\"#4A4A4A\"> " +
                            "  人表示 " +
                            "</font> " +
                            " <strong><font color=\"#01CF97\"> " +
                            "  “太难了” " +
                            "</font> " +
                            "</strong>  " +
                            "</html>";
                    tvWillNum.setText(Html.fromHtml(willNumHtml));

                    String askDoctorHtml = "<html>" +
                            "  <font color=\"#4A4A4A\"> " +
                            " 你的问题有 " +
                            "</font >" +
                            " <strong><font color=\"#01CF97\"> " + data.getAsk_doctor_num() + "</font >" +
                            "</strong> " +
                            " <font color=\"#4A4A4A\"> " +
                            "  人建议您 " +
                            "</font> " +
                            " <strong><font color=\"#4A72FF\"> " +
                            "  【问医生】 " +
                            "</font> " +
                            "</strong>  " +
                            "</html>";
                    tvAskDocNum.setText(Html.fromHtml(askDoctorHtml));



                    // A new listener is attached on every bind. It opens DoctorListActivity with
                    // no extras.
                    tvAskDocNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, DoctorListActivity.class));
                        }
                    });
                } else {
                    llNum.setVisibility(View.GONE);
                    quesDate.setVisibility(View.GONE);
                }
                title.setText(data.getTitle());
                // Images take the place of the text. For example, 5 images show "5图" in imgsNum
                // and load the first three into img1 to img3. With 2 images, img3 is hidden and
                // imgsNum is hidden because the count is not above 3.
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
                    // The first image is always loaded when the list is non-empty, with
                    // R.mipmap.default_image as the placeholder.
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
                    // Without images, the text is shown only if it is non-empty, and the image
                    // strip is hidden.
                    if (!TextUtils.isEmpty(data.getContent())) {
                        content.setText(data.getContent());
                        content.setVisibility(View.VISIBLE);
                    } else {
                        content.setVisibility(View.GONE);
                    }
                    llImgs.setVisibility(View.GONE);
                }

                // The three counts are shown as numbers followed by fixed text, whatever their
                // values.
                replyNum.setText(data.getReply_amount() + "个回答");
                watchNum.setText(data.getView_amount() + "个浏览");
                tooAskNum.setText(data.getTsq_amount() + "同问");
                // The answer block shows only when reply_data is present and reply_type is
                // nonzero. Otherwise both answer containers are hidden.
                if (data.getReply_data() != null && data.getReply_type() != 0) {
                    // reply_type 1 fills the doctor layout: avatar with the doctor placeholder,
                    // name, hospital, office and the watch count, plus rlBuy. The other two badges
                    // are hidden.
                    if (data.getReply_type() == 1) {
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.doctor_defult_bg);
                        ansName.setText(data.getReply_data().getU_name());
                        docHos.setText(data.getReply_data().getHospital_new());
                        docLevel.setText(data.getReply_data().getOffice());
                        weiguanNum.setText(data.getReply_data().getWatch_num() + "人围观过");
                        docHos.setVisibility(View.VISIBLE);
                        docLevel.setVisibility(View.VISIBLE);
                        weiguanNum.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.VISIBLE);
                        llBest.setVisibility(View.GONE);
                        ivGf.setVisibility(View.GONE);

                        // is_show 1 means the answer may be seen. The inner reply_type 0 shows it
                        // as text, and any other value shows it as voice.
                        if (data.getReply_data().getIs_show() == 1) {
                            tvBuy.setVisibility(View.GONE);
                            if (data.getReply_data().getReply_type() == 0) {
                                ansContent.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.GONE);
                                ansContent.setText(data.getReply_data().getContent());
                            } else {
                                ansContent.setVisibility(View.GONE);
                                voice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getReply_data().getVoice_duration());
                                // Play status 1 gives the adapter's shared player to this
                                // VoiceView and starts it, 2 pauses it, and any other value resets
                                // it with init. A recycled row therefore never keeps another
                                // item's playback state.
                                if (data.getPlayStatus()==1){
                                    voice.setMediaPlayer(mediaPlayer);
                                    voice.startPlay();
                                }else if(data.getPlayStatus()==2){
                                    voice.onPause();
                                }else {
                                    voice.init();
                                }
                            }
                        } else {
                            // When the answer is not open to this user, a text answer shows tvBuy
                            // with watch_money and the word for the price. A voice answer instead
                            // shows the VoiceView in its unpaid state with the same amount.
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
                        // Any other nonzero reply_type shows a user answer: nickname, the
                        // baby_girl placeholder avatar and the text, with no hospital, office or
                        // price. reply_type 2 adds ivGf, 3 adds llBest, and other values show
                        // neither.
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.baby_girl);
                        ansName.setText(data.getReply_data().getNick_name());
                        ansContent.setText(data.getReply_data().getContent());
                        docHos.setVisibility(View.GONE);
                        docLevel.setVisibility(View.GONE);
                        ansContent.setVisibility(View.VISIBLE);
                        rlBuy.setVisibility(View.GONE);
                        if (data.getReply_type() == 2) {
                            ivGf.setVisibility(View.VISIBLE);
                            llBest.setVisibility(View.GONE);
                        } else if (data.getReply_type() == 3) {
                            llBest.setVisibility(View.VISIBLE);
                            ivGf.setVisibility(View.GONE);
                        } else {
                            ivGf.setVisibility(View.GONE);
                            llBest.setVisibility(View.GONE);
                        }
                    }
                    llAnswerInfo.setVisibility(View.VISIBLE);
                    llAnswer.setVisibility(View.VISIBLE);
                } else {
                    llAnswerInfo.setVisibility(View.GONE);
                    llAnswer.setVisibility(View.GONE);


                }
                // Attached on every bind, even when tvBuy is hidden. It reads reply_data only when
                // clicked and passes the question id, the asker's user_id and the price as
                // strings.
                tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtil.isLogin(mContext)) {
                            listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money()+"");
                        } else {
                            gotoLogin();
                        }
                    }
                });
                // An open answer is handed to the player through EventBus. A closed one follows
                // the same login-then-pay path as tvBuy.
                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getReply_data().getIs_show() == 1) {
                            // hand the voice reply to whoever plays it
                            VoiceBean vb = new VoiceBean();
                            vb.setPath(data.getReply_data().getVoice_path());
                            vb.setId(data.getReply_data().getQuestion_id());
                            // The list type travels as the tag, so the receiver of event 1017 can
                            // tell which list sent the request.
                            vb.setTag(type);
                            EventBus.getDefault().post(new EventCenter<VoiceBean>(1017, vb));
                        } else {
                            if (SPUtil.isLogin(mContext)) {
                                listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money()+"");
                            } else {
                                gotoLogin();
                            }
                        }

                    }
                });
            }
        }


    }
}
