/*
 * Lists answered questions in a RecyclerArrayAdapter, building each row as a QuesViewHolder over
 * the item_good_answer layout. setData fills the title, either up to three thumbnails or the text,
 * and three counters. It also fills an answer block that depends on the reply type: a priced
 * answer with text or voice behind a paywall, or a plain answer with badges. Taps go to the
 * payment listener, to LoginActivity when SPUtil reports no login, to voice playback through an
 * EventBus event, or to the answerer's profile. The listener, the MediaPlayer and the type are
 * adapter state that holders read when they bind or are tapped.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import org.greenrobot.eventbus.EventBus;

public class QuesAdapter extends RecyclerArrayAdapter<GoodAnswerBean.DataBean> {
    private Context mContext;
    private payListener listener;
    /**
     * The shared player is handed to a row's VoiceView only when that item's play status is 1; it
     * stays null until setMediaPlayer is called.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Copied into the tag of each VoiceBean posted from a voice tap.
     */
    private int type;

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Called with the question id, the item's user id and the answer price, each turned into a
     * string by appending an empty string.
     */
    public interface payListener {
        public void payForQues(String ques_id, String userClicked, String money);
    }

    /**
     * Must be set before a locked answer can be tapped, since both pay handlers call the listener
     * directly.
     */
    public void setListener(payListener listener) {
        this.listener = listener;
    }

    public QuesAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;

    }

    /**
     * The type parameter here is the view type and is ignored, and it shadows the field of the
     * same name; every row uses the same holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int type) {
        return new QuesViewHolder(mContext, viewGroup);
    }

    /**
     * 去登陆界面
     */
    private void gotoLogin() {
        // Reached only from tap handlers, when SPUtil.isLogin reports no logged-in user.
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * An inner class, so its handlers read the adapter's listener, mediaPlayer and type and can
     * call gotoLogin.
     */
    class QuesViewHolder extends BaseViewHolder<GoodAnswerBean.DataBean> {

        /**
         * The bound fields are package-private so the matching ViewBinder can assign them.
         */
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
        @Bind(R.id.is_pay)
        ImageView is_pay;

        /**
         * Shadows the adapter's mContext; it is the same context, passed in by OnCreateViewHolder.
         */
        private Context mContext;

        public QuesViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_good_answer);
            // Binding searches itemView for the annotated ids, so it has to follow the super call
            // that receives the row layout.
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final GoodAnswerBean.DataBean data, int position) {
            super.setData(data, position);
            // A null item updates nothing and sets no click handlers, so a reused row keeps the
            // views and handlers of its previous item.
            if (data != null) {
                title.setText(data.getTitle());
                    // The hide marker shows only when both is_hide and role are 1.
                    if (data.getIs_hide() == 1&&data.getRole()==1) {
                        hideShow.setVisibility(View.VISIBLE);
                    }else {
                        hideShow.setVisibility(View.GONE);
                    }
                    
                   if(data.getIs_show_paid()==0){
                       is_pay.setVisibility(View.GONE);
                   }else{
                       is_pay.setVisibility(View.VISIBLE);
                       
                   }
                    
              // With images, the text is hidden and up to three thumbnails are shown. For 5 images
              // the label reads 5 followed by the image suffix, and img1 to img3 get the first
              // three paths. For 2 images the label is hidden, img2 shows the second path and img3
              // is hidden. The visibility of img1 is never changed here.
              if(data.getQuestion_img()!=null&&data.getQuestion_img().size()>0){
                  int imgNum = data.getQuestion_img().size();
                  if(imgNum>3){
                      imgsNum.setVisibility(View.VISIBLE);
                      imgsNum.setText(imgNum+"图");
                  }else{
                      imgsNum.setVisibility(View.GONE);
                  }
                  content.setVisibility(View.GONE);
                  llImgs.setVisibility(View.VISIBLE);
                  
                  WtxImageLoader.getInstance().displayImage(mContext,data.getQuestion_img().get(0).getPath(),img1,R.mipmap.default_image);
                  if(imgNum>1){
                      WtxImageLoader.getInstance().displayImage(mContext,data.getQuestion_img().get(1).getPath(),img2,R.mipmap.default_image);
                      img2.setVisibility(View.VISIBLE);
                      if(imgNum>2){
                          WtxImageLoader.getInstance().displayImage(mContext,data.getQuestion_img().get(2).getPath(),img3,R.mipmap.default_image);
                          img3.setVisibility(View.VISIBLE);
                      }else{
                          img3.setVisibility(View.GONE);
                      }
                  }else{
                      img2.setVisibility(View.GONE);
                      img3.setVisibility(View.GONE);
                  }
              }else{
                  // Without images, the text shows only when it is non-empty, and the image strip
                  // is hidden.
                  if (!TextUtils.isEmpty(data.getContent())) {
                      content.setText(data.getContent());
                      content.setVisibility(View.VISIBLE);
                  }else {
                      content.setVisibility(View.GONE);
                  }
                  llImgs.setVisibility(View.GONE);
                  
              }

               replyNum.setText(data.getReply_amount()+"个回答");
               watchNum.setText(data.getView_amount()+"个浏览");
               tooAskNum.setText(data.getTsq_amount()+"同问");

                // The answer block appears only when reply data exists and the item's reply_type
                // is not 0; in every other case both answer containers are hidden.
                if (data.getReply_data()!=null && data.getReply_type()!=0) {
                  // Reply type 1 is the priced layout: avatar, name, hospital, office, watcher
                  // count and the buy area are shown, and the two badges are hidden.
                  if(data.getReply_type()==1){
                      WtxImageLoader.getInstance().displayImage(mContext,data.getReply_data().getAvatar_file(),ansHead,R.mipmap.doctor_defult_bg);
                      ansName.setText(data.getReply_data().getU_name());
                      docHos.setText(data.getReply_data().getHospital_new());
                      docLevel.setText(data.getReply_data().getOffice());
                      weiguanNum.setText(data.getReply_data().getWatch_num()+"人围观过");
                      docHos.setVisibility(View.VISIBLE);
                      docLevel.setVisibility(View.VISIBLE);
                      weiguanNum.setVisibility(View.VISIBLE);
                      rlBuy.setVisibility(View.VISIBLE);


                      llBest.setVisibility(View.GONE);
                      ivGf.setVisibility(View.GONE);
                      // An is_show of 1 means the answer can be viewed. An inner reply type of 0
                      // shows the text; any other value shows the voice player with its duration.
                      if(data.getReply_data().getIs_show()==1){
                        tvBuy.setVisibility(View.GONE);
                          if (data.getReply_data().getReply_type()==0) {
                              ansContent.setVisibility(View.VISIBLE);
                              voice.setVisibility(View.GONE);
                              ansContent.setText(data.getReply_data().getContent());
                          }else{
                              ansContent.setVisibility(View.GONE);
                              voice.setVisibility(View.VISIBLE);
                              voice.setTime(data.getReply_data().getVoice_duration());
                              // Play status 1 starts playback on the shared player, 2 pauses it,
                              // and anything else resets the view, so a recycled VoiceView never
                              // keeps another row's state.
                              if(data.getPlayStatus()==1){
                                  voice.setMediaPlayer(mediaPlayer);
                                  voice.startPlay();
                              }else if(data.getPlayStatus()==2){
                                  voice.onPause();
                              }else{
                                  voice.init();
                              }
                          }
                      }else{
                          // Locked answer: the text is hidden. A text reply shows the price
                          // button; a voice reply shows the voice view in its unpaid state with
                          // the price.
                          ansContent.setVisibility(View.GONE);
                          if (data.getReply_data().getReply_type()==0) {//文字
                              tvBuy.setVisibility(View.VISIBLE);
                              voice.setVisibility(View.GONE);
                              tvBuy.setText(data.getReply_data().getWatch_money()+"元查看答案");
                          }else{
                              tvBuy.setVisibility(View.GONE);
                              voice.setVisibility(View.VISIBLE);
                              voice.setTime(data.getReply_data().getVoice_duration());
                              voice.noPay(data.getReply_data().getWatch_money());

                          }

                      }

                  }else{

                      // Any other nonzero reply type shows the nickname and the full text and
                      // hides the doctor fields and the buy area. It then picks a badge: 2 shows
                      // ivGf, 3 shows llBest, and other values show neither.
                      WtxImageLoader.getInstance().displayImage(mContext,data.getReply_data().getAvatar_file(),ansHead,R.mipmap.baby_girl);
                      ansName.setText(data.getReply_data().getNick_name());
                      ansContent.setText(data.getReply_data().getContent());
                      docHos.setVisibility(View.GONE);
                      docLevel.setVisibility(View.GONE);
                      ansContent.setVisibility(View.VISIBLE);
                      rlBuy.setVisibility(View.GONE);
                      if (data.getReply_type()== 2) {
                          ivGf.setVisibility(View.VISIBLE);
                          llBest.setVisibility(View.GONE);
                      }else if(data.getReply_type()== 3){
                          llBest.setVisibility(View.VISIBLE);
                          ivGf.setVisibility(View.GONE);
                      }else{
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

                // Handlers are set on every bind, even when the answer block is hidden. They read
                // the reply data only at tap time and pass the reply's question id along with the
                // item's user id and price.
                tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                          if (SPUtil.isLogin(mContext)) {
                              listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "",data.getReply_data().getWatch_money() + "");
                                }else{
                                    gotoLogin();
                                }

                    }
                });

                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已购买，通知播放
                       if(data.getReply_data().getIs_show()==1){
                           // Viewable voice: builds a VoiceBean with the voice path, the question
                           // id and the adapter's type as its tag. It posts the bean on the
                           // default EventBus under code 1016 instead of playing it here, so every
                           // subscriber handling that code receives it.
                           VoiceBean bean = new VoiceBean();
                           bean.setPath(data.getReply_data().getVoice_path());
                           bean.setId(data.getReply_data().getQuestion_id());
                           bean.setTag(type);
                           // 所有播放声音的地方通知
                           EventBus.getDefault().post(new EventCenter<>(1016, bean));
                       }else{//未购买，先购买
                           // A locked voice reply takes the same payment-or-login path as the
                           // price button.
                           if (SPUtil.isLogin(mContext)) {
                             listener.payForQues(data.getReply_data().getQuestion_id() + "", data.getUser_id() + "",data.getReply_data().getWatch_money() + "");
                           }else{
                              gotoLogin();
                           }

                       }

                    }
                });

                //点击头像或者名字跳转到个人中心
                ansHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply author's id, as text, is compared with the stored login id.
                        // For the user's own answer the tap does nothing; otherwise PersonActivity
                        // opens with that id. For author 42 the compared string is "42".
                        String user_id = data.getReply_data().getUser_id() + "";
                        String user_id_login = SPUtil.getUserId(mContext);
                        if (user_id.equals(user_id_login)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, PersonActivity.class);
                        intent.putExtra("user_id", data.getReply_data().getUser_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                
                // Same rule as the avatar: taps on the user's own name are ignored, and other
                // names open the author's profile.
                ansName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String user_id = data.getReply_data().getUser_id() + "";
                        String user_id_login = SPUtil.getUserId(mContext);
                        if (user_id.equals(user_id_login)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, PersonActivity.class);
                        intent.putExtra("user_id", data.getReply_data().getUser_id() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

        }
    }


}
