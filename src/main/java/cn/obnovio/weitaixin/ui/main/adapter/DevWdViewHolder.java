/*
 * Renders one answered question from a BabyDevListBean: the title and answer count, then an answer
 * preview whose form depends on reply type and visibility. isFirst and isLast on the bean, not the
 * adapter position, decide the top and bottom spacers. Row and voice taps open QuesDetailActivity
 * with the question id; the voice tap also requests playback when the answer is shown. Both taps
 * do nothing when the WTXUtils check returns true or the bean has no answer data.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

public class DevWdViewHolder extends BaseViewHolder<BabyDevListBean> {


    @Bind(R.id.top_view)
    View topView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.ans_head)
    CircleImageView ansHead;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.voice)
    VoiceView voice;
    @Bind(R.id.weiguan_num)
    TextView weiguanNum;
    @Bind(R.id.ll_answer_info)
    LinearLayout llAnswerInfo;
    @Bind(R.id.ans_name)
    TextView ansName;
    @Bind(R.id.doc_level)
    TextView docLevel;
    @Bind(R.id.doc_hos)
    TextView docHos;
    @Bind(R.id.ans_num)
    TextView ansNum;
    @Bind(R.id.bottom_view)
    RelativeLayout bottomView;
    private Context mContext;

    public DevWdViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_wd_dev);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(BabyDevListBean bean, int position) {
        if (bean == null) {
            return;
        }

        // The first row hides topView and the last row hides bottomView, so a single row that is
        // both first and last shows neither spacer.
        if (bean.isFirst()) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }


        if (bean.isLast()) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }


        final GoodAnswerBean.DataBean data = bean.getAnswerBean();
        if (data != null) {
            title.setText(data.getTitle());
            // The reply amount is joined to a fixed text suffix, so 5 shows as 5 followed by that
            // label.
            ansNum.setText(data.getReply_amount() + "个回答");
        }

        // The preview is filled only when an answer exists and the outer reply type is nonzero.
        // Type 1 shows the responder's avatar, name, hospital, office and watch count. Any other
        // nonzero type shows only the avatar and the answer text.
        if (data != null && data.getReply_data() != null && data.getReply_type() != 0) {
            if (data.getReply_type() == 1) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.doctor_defult_bg);
                ansName.setText(data.getReply_data().getU_name());
                docHos.setText(data.getReply_data().getHospital_new());
                docLevel.setText(data.getReply_data().getOffice());
                weiguanNum.setText(data.getReply_data().getWatch_num() + "人围观过");
                ansName.setVisibility(View.VISIBLE);
                docHos.setVisibility(View.VISIBLE);
                docLevel.setVisibility(View.VISIBLE);
                weiguanNum.setVisibility(View.VISIBLE);

                // With is_show equal to 1 the answer is viewable and the purchase label stays
                // hidden. An inner reply type of 0 shows the answer text; any other type shows the
                // voice player with its duration.
                if (data.getReply_data().getIs_show() == 1) {
                    tvBuy.setVisibility(View.GONE);
                    if (data.getReply_data().getReply_type() == 0) {
                        tvAnswer.setVisibility(View.VISIBLE);
                        llAnswerInfo.setVisibility(View.GONE);
                        tvAnswer.setText(data.getReply_data().getContent());
                    } else {
                        llAnswerInfo.setVisibility(View.VISIBLE);
                        tvAnswer.setVisibility(View.GONE);
                        voice.setVisibility(View.VISIBLE);
                        voice.setTime(data.getReply_data().getVoice_duration());
                    }
                } else {
                    // Otherwise the answer is locked. Text answers show a purchase label of
                    // watch_money followed by a fixed phrase, so 3 shows as 3 and that phrase.
                    // Voice answers show the player with its duration and pass the price to noPay.
                    tvAnswer.setVisibility(View.GONE);
                    llAnswerInfo.setVisibility(View.VISIBLE);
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
                // For nonzero reply types other than 1, a different default avatar is used, and
                // the name, hospital, office, watch count and answer info block are hidden.
                WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), ansHead, R.mipmap.baby_girl);
                tvAnswer.setText(data.getReply_data().getContent());
                llAnswerInfo.setVisibility(View.GONE);
                ansName.setVisibility(View.GONE);
                docHos.setVisibility(View.GONE);
                docLevel.setVisibility(View.GONE);
                tvAnswer.setVisibility(View.VISIBLE);
                weiguanNum.setVisibility(View.GONE);
            }

        }

        // data is final and captured, so the listener acts on the answer bean from this bind.
        // play_voice is added only when the answer is already viewable.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WTXUtils.isHuaWei() && data != null) {
                    Intent intent = new Intent(mContext, QuesDetailActivity.class);
                    intent.putExtra("ques_id", "" + data.getId());
                    if (data.getReply_data() != null && data.getReply_data().getIs_show() == 1) {
                        intent.putExtra("play_voice", true);
                    }
                    mContext.startActivity(intent);
                }
            }
        });


        // Row taps open the same detail screen without the playback flag.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WTXUtils.isHuaWei() && data != null) {
                    Intent intent = new Intent(mContext, QuesDetailActivity.class);
                    intent.putExtra("ques_id", "" + data.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
