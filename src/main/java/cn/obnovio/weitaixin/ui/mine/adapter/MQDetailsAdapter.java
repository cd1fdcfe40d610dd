/*
 * Shows one list row per question-and-reply entry and decides how much of the reply to reveal from
 * a reply type fixed at construction. setData fills the name, time, description and avatar for
 * every entry. It then branches on the reply type and, for type "5", on the entry's payment flag
 * and content type. Unlocked voice replies share the one MediaPlayer given to the constructor.
 * Taps on the lock area go to an optional PayListener, and taps on the voice area are posted on
 * the default EventBus as event 1015.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.mine.bean.MessQuestionDetailsBean;
import cn.obnovio.weitaixin.widget.RoundImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class MQDetailsAdapter extends RecyclerArrayAdapter<MessQuestionDetailsBean.DataBean> {
    private Context mContext;
    /**
     * Compared only with the strings "5" and "6"; any other value, null included, falls through to
     * the layout in which the answer text is hidden.
     */
    private String mReplyType;

    /**
     * The caller's player is handed to the VoiceView of any row whose entry has play status 1, so
     * all such rows share this one instance.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Holds one row's views, bound through ButterKnife in the constructor. Most branches of
     * setData set all three answer areas explicitly, because a recycled holder still carries the
     * previous entry's visibility.
     */
    public class MQViewHolder extends BaseViewHolder<MessQuestionDetailsBean.DataBean> {
        @Bind(R.id.iv_head)
        RoundImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_wg)
        TextView tvWg;
        @Bind(R.id.voice)
        VoiceView voice;
        @Bind(R.id.la_voice)
        LinearLayout laVoice;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_theme)
        TextView tvTheme;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.iv_wg)
        ImageView ivWg;
        @Bind(R.id.tv_wg_time)
        TextView tvWgTime;
        @Bind(R.id.la_wg)
        LinearLayout laWg;
        @Bind(R.id.line)
        View line;

        public MQViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.activity_messquestion_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MessQuestionDetailsBean.DataBean data, int pos) {
            super.setData(data, pos);
            if (data != null) {
                // Shows the divider on every row but the last. With three entries, pos 0 and 1
                // satisfy 2 > pos and show it, while pos 2 gives 2 > 2, false, and hides it.
                if (getAllData().size() - 1 > pos) {
                    line.setVisibility(View.VISIBLE);
                } else {
                        line.setVisibility(View.GONE);
                }
                tvName.setText(data.getFromNickname());
                tvTime.setText(data.getNewReplyTime());
                // The description is written only when office and hospital name are both
                // non-empty, and cleared otherwise. The two are joined by two spaces.
                if (!TextUtils.isEmpty(data.getOffice())&&!TextUtils.isEmpty(data.getHospatilName())){
                    String str=data.getOffice()+"  "+data.getHospatilName();
                    tvDescription.setText(str);
                }else {
                    tvDescription.setText("");
                }

                Log.e("mReplyType", "setData: "+mReplyType );
                // An entry with hospital id 0 gets the home head icon as its default image; any
                // other id gets the doctor default image.
                WtxImageLoader.getInstance().displayImage(mContext, data.getFromHeadpic(), ivHead, data.getHospitalId() == 0 ? R.mipmap.home_head_icon : R.mipmap.doctor_defult_bg);
                if ("5".equals(mReplyType)) {
                    // An empty or null payment flag shows the whole answer as text, with no lock
                    // area and no player.
                    if (TextUtils.isEmpty(data.getIsPay())){
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("回答: " + data.getContent());
                        // Bolds indexes 0 to 3, the two-character label and its colon, so the
                        // space and the answer stay in normal weight.
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvContent.setText(spannableStringBuilder);
                        tvContent.setVisibility(View.VISIBLE);
                        laWg.setVisibility(View.GONE);
                        laVoice.setVisibility(View.GONE);
                    }else {
                        // Flag "0" shows the lock area with its price. Voice answers, content type
                        // 2, add the duration in seconds and an icon, while other answers show
                        // only the price. A flag other than "0" or "1" changes no visibility,
                        // leaving what an earlier binding of this holder set.
                        if (data.getIsPay().equals("0")) {
                            tvContent.setVisibility(View.GONE);
                            laWg.setVisibility(View.VISIBLE);
                            laVoice.setVisibility(View.GONE);
                            if (data.getContentType() == 2) {
                                tvWg.setText(data.getByAmount() + "元围观");
                                tvWgTime.setText(data.getSoundTime() + "s");
                                tvWgTime.setVisibility(View.VISIBLE);
                                ivWg.setVisibility(View.VISIBLE);
                            } else {
                                tvWg.setText(data.getByAmount() + "元查看答案");
                                tvWgTime.setVisibility(View.GONE);
                                ivWg.setVisibility(View.GONE);
                            }
                        }
                        Log.d("TAG", "setData: -----id"+data.getContengUrl()+"---status"+data.getPlayStatus());
                        // Flag "1" unlocks the answer: a voice answer shows the player with its
                        // duration, and any other answer shows bold-labelled text as in the
                        // empty-flag case.
                        if (data.getIsPay().equals("1")) {
                            if (data.getContentType() == 2) {
                                tvContent.setVisibility(View.GONE);
                                laWg.setVisibility(View.GONE);
                                laVoice.setVisibility(View.VISIBLE);
                                voice.setTime(data.getSoundTime());
                                // Play status 1 attaches the shared player and starts playback, 2
                                // pauses, and any other value resets the view.
                                if (data.getPlayStatus()==1){
                                    voice.setMediaPlayer(mediaPlayer);
                                    voice.startPlay();
                                }else if (data.getPlayStatus()==2)
                                    voice.onPause();
                                else voice.init();
                            } else {
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("回答: " + data.getContent());
                                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvContent.setText(spannableStringBuilder);
                                tvContent.setVisibility(View.VISIBLE);
                                laWg.setVisibility(View.GONE);
                                laVoice.setVisibility(View.GONE);
                            }
                        }
                        // Attached for any non-empty flag. A tap does nothing until setPayListener
                        // has supplied a listener, and both ids are passed as strings built from
                        // the entry.
                        laWg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (payListener!=null){
                                    payListener.pay(""+data.getQuestionId(),""+data.getUserId(),data.getByAmount());
                                }
                            }
                        });
                        // The tap does not play anything here. It posts event 1015 carrying the
                        // voice path and question id, leaving playback to whatever handles that
                        // code.
                        laVoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VoiceBean voiceBean=new VoiceBean();
                                voiceBean.setPath(data.getContengUrl());
                                voiceBean.setId(data.getQuestionId());
                                EventBus.getDefault().post(new EventCenter<>(1015,voiceBean));
                            }
                        });
                    }
                    // The bold-labelled question is written for every type "5" entry, after the
                    // payment branches.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("问题: " + data.getQuestionContent());
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvTheme.setText(spannableStringBuilder);
                } else if ("6".equals(mReplyType)) {
                    tvContent.setText(data.getContent());
                    tvTheme.setText(data.getQuestionContent());
                    tvContent.setVisibility(View.VISIBLE);
                    laWg.setVisibility(View.GONE);
                    laVoice.setVisibility(View.GONE);
                } else {
                    tvContent.setText(data.getContent());
                    tvTheme.setText(data.getQuestionContent());
                    tvContent.setVisibility(View.GONE);
                    laWg.setVisibility(View.GONE);
                    laVoice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reply type and player stay fixed for the adapter's lifetime, and every holder reads them
     * from this instance.
     */
    public MQDetailsAdapter(Context context, String replyType, MediaPlayer mediaPlayer) {
        super(context);
        this.mContext = context;
        this.mReplyType = replyType;
        this.mediaPlayer=mediaPlayer;
    }

    /**
     * Ignores viewType, so every row uses the same holder and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MQViewHolder(mContext, parent);
    }
    /**
     * Receives the question id, the user id and the amount shown when a row's lock area is tapped.
     */
    public interface  PayListener{
        void pay(String id,String userId,BigDecimal amount);
    }
    private PayListener payListener;
    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
}
