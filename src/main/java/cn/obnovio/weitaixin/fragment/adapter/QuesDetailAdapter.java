/*
 * Fills a RecyclerView list of ReplyOneBean.DataBean rows that come in two layouts: reply rows
 * with votes, images, comment previews and an inline reply box, and question rows that show a
 * question with its answer, which may be paid text or voice. getViewType reads each item's own
 * view type, and OnCreateViewHolder picks the holder class from it. The adapter's fields hold
 * state shared by both holders: index is written during each reply-row bind and read by question
 * rows, while showSetBest, loadMoreFlag, mediaPlayer and type come from setters. User actions go
 * out through the QuesListener, an EventBus post for voice playback, or activity starts.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import cn.obnovio.weitaixin.ui.classroom.bean.ReplyOneBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

/**
 * The backing list belongs to RecyclerArrayAdapter and is read with getAllData; both holders
 * compute their positions against its current size.
 */
public class QuesDetailAdapter  extends RecyclerArrayAdapter<ReplyOneBean.DataBean> {
    /**
     * Set to getAllData().size() - 3 each time a QuesViewHolder binds, and compared with the
     * position of each QuesReCommendViewHolder to decide where tvTop appears. It stays 0 until a
     * reply row binds.
     */
    private int index;
    /**
     * May be null. The QuesViewHolder callbacks check it before each call.
     */
    private QuesListener listener;
    /**
     * Shows laMoreAnswer, together with the position check in QuesViewHolder.setData.
     */
    private boolean loadMoreFlag;
    /**
     * Handed to the VoiceView of a question row whose play status is 1, just before startPlay.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Copied into the VoiceBean tag posted when a playable voice answer is clicked.
     */
    private int type;
    /**
     * When true, reply rows show the set-best button and llSetBest clicks reach the listener; when
     * false, only the row marked best shows its label.
     */
    private boolean showSetBest;

    /**
     * Used to load images, read login and user data, and start activities. It also shadows the
     * holders' own mContext fields.
     */
    private Context mContext;

    public QuesDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setListener(QuesListener listener) {
        this.listener = listener;
    }

    /**
     * The reference is stored as given and passed to VoiceView on later binds, so set it before
     * rows with play status 1 are bound.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Only stores the flag and does not refresh the list, so it takes effect on rows bound after
     * this call.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMoreFlag = loadMore;
    }

    public boolean getLoadMore() {
        return loadMoreFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Delegates unchanged to RecyclerArrayAdapter.addAll.
     */
    @Override
    public void addAll(int index, Collection<? extends ReplyOneBean.DataBean> collection) {
        super.addAll(index, collection);
    }

    /**
     * The layout choice is carried by each item rather than derived from its position, so items
     * must have their view type set before they are added.
     */
    @Override
    public int getViewType(int position) {
        return getAllData().get(position).getViewType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gives the reply layout. Every other value, not only 1, gives the question
        // layout.
        if (viewType == 0) {
            return new QuesViewHolder(mContext, parent);
        } else {
            return new QuesReCommendViewHolder(mContext, parent);
        }
    }


    /**
     * Calls notifyDataSetChanged so every visible reply row rebinds and switches its set-best
     * display at once.
     */
    public void setShowSetBest(boolean select) {
        this.showSetBest = select;
        notifyDataSetChanged();
    }

    /**
     * QuesViewHolder passes the row's data id as the first argument of agree, reply, setBest,
     * commentClick and deleteReply, and watchImgs receives the list of all reply image paths with
     * the tapped thumbnail's index, 0 to 2.
     */
    public interface QuesListener {
        void watchImgs(ArrayList<String> list, int position);

        void agree(int position);

        void reply(int questionId, String content);

        void setBest(int questionId);

        void commentClick(int questionId);

        void loadMore();

        void deleteReply(int questionId, int role, int isPerson);

        /**
         * The ids and price are turned into strings by concatenating them with an empty string,
         * and position is the adapter position of the row that was clicked.
         */
        void payForQues(String questionId, String docId, String money, int position);
    }


    /**
     * Binds a question row built from item_good_answer: the title, up to three question images or
     * the text, counters, and, when present, an answer that may be a doctor's paid text or voice
     * answer.
     */
    class QuesReCommendViewHolder extends BaseViewHolder<ReplyOneBean.DataBean> {
        private Context mContext;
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
        LinearLayout llAnswer;
        @Bind(R.id.hide_show)
        ImageView hideShow;
        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.is_pay)
        ImageView isPay;

        /**
         * super inflates the layout into itemView; ButterKnife.bind must come after it so the
         * fields can be filled from that view.
         */
        public QuesReCommendViewHolder(final Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_good_answer);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(final ReplyOneBean.DataBean data, final int position) {
            super.setData(data, position);
            if (null != data) {
                // Only the row whose position equals index shows tvTop. With 10 items, a reply-row
                // bind sets index to 7, so the question row at position 7 shows it.
                if (index == position) {
                    tvTop.setVisibility(View.VISIBLE);
                } else {
                    tvTop.setVisibility(View.GONE);
                }
                title.setText(data.getTitle());
                // The hidden marker appears only when both is_hide and role are 1.
                if (data.getIs_hide() == 1 && data.getRole() == 1) {
                    hideShow.setVisibility(View.VISIBLE);
                } else {
                    hideShow.setVisibility(View.GONE);
                }
                if (data.getIs_show_paid() == 0) {
                    isPay.setVisibility(View.GONE);
                } else {
                    isPay.setVisibility(View.VISIBLE);
                }
                // Images take the place of the text. A count label appears only above three
                // images: with 5 images, img1 to img3 show the first three and imgsNum reads "5图".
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

                    // The first thumbnail is always loaded here, because size is at least 1 in
                    // this branch; img2 and img3 are shown or hidden by the nested size checks.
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
                    // Without images, the text shows only when it is non-empty, and the image
                    // strip is hidden either way.
                    if (!TextUtils.isEmpty(data.getContent())) {
                        content.setText(data.getContent());
                        content.setVisibility(View.VISIBLE);
                    } else {
                        content.setVisibility(View.GONE);
                    }
                    llImgs.setVisibility(View.GONE);
                }

                // The counters are written on every bind, whatever the answer state.
                replyNum.setText(data.getReply_amount() + "个回答");
                watchNum.setText(data.getView_amount() + "个浏览");
                tooAskNum.setText(data.getTsq_amount() + "同问");
                // A null reply_data or a reply_type of 0 hides the whole answer block in the else
                // branch at the end.
                if (data.getReply_data() != null && data.getReply_type() != 0) {
                    // reply_type 1 uses the doctor layout: hospital, office, watcher count and the
                    // buy row are shown, and the best and admin badges are hidden.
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
                        // is_show 1 means the answer can be viewed. reply_data's own reply_type
                        // then picks the form: 0 shows the text, any other value shows the voice
                        // player.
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
                                // The play status drives the player: 1 attaches the shared
                                // MediaPlayer and starts, 2 pauses, and any other value resets
                                // through init. A rebind restores the state the item carries.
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
                            // The answer is locked, so its text stays hidden. A text answer shows
                            // a price label, for example a watch_money of 9.9 gives "9.9元查看答案"; a
                            // voice answer shows the player in its unpaid state through noPay.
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
                        // Other reply types show a user's answer, using nick_name and a different
                        // default avatar. Type 2 adds the admin badge, type 3 adds the best-answer
                        // mark, and any other type shows neither.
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
                // A logged-in user is sent to payForQues with the answer's question id, the row's
                // user_id, the price and the row position; anyone else is sent to the login
                // screen.
                tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtil.isLogin(mContext)) {
                            listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "", position);
                        } else {
                            gotoLogin();
                        }
                    }
                });


                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A viewable voice answer is not played here: a VoiceBean carrying the
                        // path, the question id and the adapter's type is posted on the default
                        // EventBus with code 1020. A locked answer goes through the same
                        // login-then-pay path as tvBuy.
                        if (data.getReply_data().getIs_show() == 1) {
                            VoiceBean bean = new VoiceBean();
                            bean.setPath(data.getReply_data().getVoice_path());
                            bean.setId(data.getReply_data().getQuestion_id());
                            bean.setTag(type);
                            EventBus.getDefault().post(new EventCenter<VoiceBean>(1020, bean));
                        } else {
                            if (SPUtil.isLogin(mContext)) {
                                listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "", data.getReply_data().getWatch_money() + "", position);
                            } else {
                                gotoLogin();
                            }
                        }
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When WTXUtils.isHuaWei() returns true the click does nothing. Otherwise
                        // it logs an analytics event through MobclickAgent and opens
                        // QuesDetailActivity with the question id passed as a string under
                        // ques_id.
                        if (WTXUtils.isHuaWei()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00068");
                        Intent intent = new Intent(mContext, QuesDetailActivity.class);
                        intent.putExtra("ques_id", data.getId() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Binds a reply row built from item_reply: the author, time, vote state, text, up to three
     * images, two comment previews, the set-best and manage controls, and an inline reply box that
     * sends through the listener.
     */
    class QuesViewHolder extends BaseViewHolder<ReplyOneBean.DataBean> {
        private Context mContext;
        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.agree_num)
        TextView agreeNum;
        @Bind(R.id.agree_type)
        ImageView agreeType;
        @Bind(R.id.set_best)
        TextView setBest;
        @Bind(R.id.content)
        TextView content;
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
        @Bind(R.id.mine_header)
        CircleImageView mineHeader;
        @Bind(R.id.best_img)
        ImageView bestImg;
        @Bind(R.id.common_num)
        TextView commonNum;
        @Bind(R.id.fir_com)
        TextView firCom;
        @Bind(R.id.sec_com)
        TextView secCom;
        @Bind(R.id.ll_agree)
        RelativeLayout llAgree;
        @Bind(R.id.ll_setBest)
        LinearLayout llSetBest;
        @Bind(R.id.et_reply)
        EditText etReply;
        @Bind(R.id.ll_comment_one)
        LinearLayout llCommentOne;
        @Bind(R.id.img_gf)
        ImageView imgGf;
        @Bind(R.id.ll_guanli)
        LinearLayout llGuanli;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.hide_show)
        ImageView hideShow;
        @Bind(R.id.see_all)
        TextView seeAll;
        @Bind(R.id.la_more_answer)
        LinearLayout laMoreAnswer;

        public QuesViewHolder(final Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_reply);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(final ReplyOneBean.DataBean data, final int position) {
            super.setData(data, position);
            // The divider is hidden only on the last row: with 10 items, position 9 gets no line
            // and positions 0 to 8 do.
            if (getAllData().size() - 1 > position) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            // Recomputed on every reply-row bind from the current list size; a question row reads
            // it when it binds.
            index = getAllData().size() - 3;
            if (null != data) {
                if (data.getIs_hide() == 1 && data.getRole() == 1) {
                    hideShow.setVisibility(View.VISIBLE);
                } else {
                    hideShow.setVisibility(View.GONE);
                }
                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), headImg, R.mipmap.baby_girl);
                // Tapping the author's avatar logs an analytics event, then opens PersonActivity
                // for that user. The user_id is compared as a string with the stored id, so a tap
                // on the user's own avatar stops after the event.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00065");
                        if ((data.getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, PersonActivity.class);
                        intent.putExtra("user_id", data.getUser_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                name.setText(data.getNick_name());
                time.setText(data.getAdd_time());
                // In set-best mode every row shows the set-best button and hides the best image,
                // whatever its is_best_answer value.
                if (showSetBest) {
                    llSetBest.setVisibility(View.VISIBLE);
                    setBest.setVisibility(View.VISIBLE);
                    bestImg.setVisibility(View.GONE);
                    setBest.setText("设为最佳回答");
                    setBest.setTextColor(Color.parseColor("#0ECF97"));
                    llSetBest.setClickable(true);
                } else {

                    // Outside that mode the container is not clickable. Only the row with
                    // is_best_answer 1 shows the best label and image; other rows hide the whole
                    // container.
                    llSetBest.setClickable(false);
                    if (data.getIs_best_answer() == 1) {
                        setBest.setText("最佳答案");
                        setBest.setTextColor(Color.parseColor("#9B9B9B"));
                        bestImg.setVisibility(View.VISIBLE);
                        setBest.setVisibility(View.VISIBLE);
                        llSetBest.setVisibility(View.VISIBLE);
                    } else {
                        llSetBest.setVisibility(View.GONE);
                    }
                }
                // is_vote 1 means the current user voted, which selects the active icon and text
                // color; the count itself comes from reply_vote.
                if (data.getIs_vote() == 1) {
                    agreeType.setImageResource(R.mipmap.icon_agree);
                    agreeNum.setTextColor(Color.parseColor("#F5A623"));
                } else {
                    agreeType.setImageResource(R.mipmap.icon_disagree);
                    agreeNum.setTextColor(Color.parseColor("#9B9B9B"));
                }
                agreeNum.setText(data.getReply_vote() + "");
                if (!TextUtils.isEmpty(data.getContent())) {
                    content.setText(data.getContent());
                    content.setVisibility(View.VISIBLE);
                } else {
                    content.setVisibility(View.GONE);
                }

                if (data.getIs_admin() == 1) {
                    imgGf.setVisibility(View.VISIBLE);
                } else {
                    imgGf.setVisibility(View.GONE);
                }
                // Same thumbnail layout as the question rows, but loaded without a placeholder
                // image.
                if (data.getReply_img() != null && data.getReply_img().size() > 0) {
                    int size = data.getReply_img().size();
                    if (size > 3) {
                        imgsNum.setText(size + "图");
                        imgsNum.setVisibility(View.VISIBLE);
                    } else {
                        imgsNum.setVisibility(View.GONE);
                    }
                    llImgs.setVisibility(View.VISIBLE);

                    WtxImageLoader.getInstance().displayImage(mContext, data.getReply_img().get(0).getPath(), img1);
                    if (size > 1) {
                        WtxImageLoader.getInstance().displayImage(mContext, data.getReply_img().get(1).getPath(), img2);
                        img2.setVisibility(View.VISIBLE);
                        if (size > 2) {
                            WtxImageLoader.getInstance().displayImage(mContext, data.getReply_img().get(2).getPath(), img3);
                            img3.setVisibility(View.VISIBLE);
                        } else {
                            img3.setVisibility(View.GONE);
                        }
                    } else {
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                    }
                    if (data.getReply_img().size() > 0) {
                        // One path list is built per bind and shared by the three click listeners,
                        // which differ only in the start index they pass to watchImgs.
                        final ArrayList<String> imgs = new ArrayList<>();
                        for (GoodAnswerBean.DataBean.QuestionImgBean bean : data.getReply_img()) {
                            imgs.add(bean.getPath());
                        }
                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.watchImgs(imgs, 0);
                                }
                            }
                        });
                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.watchImgs(imgs, 1);
                                }
                            }
                        });
                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.watchImgs(imgs, 2);
                                }
                            }
                        });
                    }
                } else {
                    llImgs.setVisibility(View.GONE);
                }
                // commonNum shows comment_amount, the total, while only the first one or two
                // entries of comment_one are previewed. Nickname and content are HTML-escaped
                // before being wrapped in the font tag, so markup in user text appears as plain
                // characters.
                if (data.getComment_one().size() > 0) {
                    commonNum.setVisibility(View.VISIBLE);
                    commonNum.setText("共" + data.getComment_amount() + "个评论");
                    firCom.setText(Html.fromHtml("<font color=\"#336699\">" + TextUtils.htmlEncode(data.getComment_one().get(0).getNick_name() + "") + "</font>：" + TextUtils.htmlEncode(data.getComment_one().get(0).getContent() + "")));
                    firCom.setVisibility(View.VISIBLE);
                    if (data.getComment_one().size() > 1) {
                        secCom.setVisibility(View.VISIBLE);
                        secCom.setText(Html.fromHtml("<font color=\"#336699\">" + TextUtils.htmlEncode(data.getComment_one().get(1).getNick_name() + "") + "</font>：" + TextUtils.htmlEncode(data.getComment_one().get(1).getContent() + "")));
                    } else {
                        secCom.setVisibility(View.GONE);
                    }
                } else {
                    firCom.setVisibility(View.GONE);
                    secCom.setVisibility(View.GONE);
                    commonNum.setVisibility(View.GONE);
                }
                // The current user's avatar goes next to the reply box, and the block is skipped
                // when no user info is stored.
                if (SPUtil.getCurrentUserInfo(mContext) != null) {
                    WtxImageLoader.getInstance().displayImage(mContext, SPUtil.getCurrentUserInfo(mContext).headpic, mineHeader, R.mipmap.default_image);
                }

                // is_delete 1 shows the manage button that leads to deleteReply.
                if (data.getIs_delete() == 1) {
                    llGuanli.setVisibility(View.VISIBLE);
                } else {
                    llGuanli.setVisibility(View.GONE);
                }

                llSetBest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showSetBest is checked here as well as through setClickable, so a click
                        // has no effect when the mode is off.
                        if (listener != null && showSetBest) {
                            listener.setBest(data.getId());
                        }
                    }
                });
                llAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.agree(data.getId());
                        }
                    }
                });

                etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the send action is handled, and it is always consumed. Text that is
                        // empty after trimming gets the empty-input toast. The length test counts
                        // the untrimmed text, so "ab  " is rejected as too short while "  abc" is
                        // sent. A successful send clears the box and closes the keyboard.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            if (listener != null) {
                                if (!TextUtils.isEmpty(etReply.getText().toString().trim())) {
                                    if (etReply.getText().toString().length() < 5) {
                                        ToastUtil.show(mContext, "评论内容不能少于5个字");
                                    } else {
                                        listener.reply(data.getId(), etReply.getText().toString());
                                        etReply.setText("");
                                        CommonUtil.closeKeybord(etReply, mContext);
                                    }
                                } else {
                                    ToastUtil.show(mContext, "请输入评论内容");
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });

                llCommentOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.commentClick(data.getId());
                        }
                    }
                });

                llGuanli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The row's role and is_hide values are passed as the second and third
                            // arguments.
                            listener.deleteReply(data.getId(), data.getRole(), data.getIs_hide());
                        }
                    }
                });
                // The load-more button appears on one row only, the one at size - 4 while
                // loadMoreFlag is set: with 10 items that is position 6, just before index 7.
                if (position == getAllData().size() - 4 && loadMoreFlag) {
                    laMoreAnswer.setVisibility(View.VISIBLE);
                } else {
                    laMoreAnswer.setVisibility(View.GONE);
                }
                laMoreAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.loadMore();
                        }
                    }
                });

            }
        }
    }

    /**
     * Used by the locked-answer clicks in question rows when SPUtil reports that no user is logged
     * in.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }
}
