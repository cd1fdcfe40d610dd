/*
 * Renders one answered question: the title, optional body text, answer time, a paid marker, a
 * badge for certain reply types, the reply author and reply text, and the reply, view and
 * same-question counts. For non-null data, setData sets the visibility of each optional view in
 * both branches, so a recycled row does not keep the previous item's visibility. The constructor
 * binds the annotated fields first, and setData depends on them.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.mine.adapter.MyQuestionAdapter;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MyAnsViewHolder extends BaseViewHolder<GoodAnswerBean.DataBean> {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.head_img)
    CircleImageView headImg;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.reply_num)
    TextView replyNum;
    @Bind(R.id.watch_num)
    TextView watchNum;
    @Bind(R.id.too_ask_num)
    TextView tooAskNum;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Separator that is hidden on the first row only.
     */
    @Bind(R.id.bottom_view)
    View bottomView;
    private Context mContext;
    private int type;
    private MyQuestionAdapter.MineQuesLinster mLister;
    @Bind(R.id.reply_time)
    TextView replyTime;
    @Bind(R.id.is_pay)
    ImageView isPay;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.iv_gf)
    ImageView ivGf;

    /**
     * Passes the item_my_ans layout to the base holder and binds the annotated fields to itemView.
     * The context is kept for image loading.
     */
    public MyAnsViewHolder(Context context,
                           ViewGroup parent, int type
            , MyQuestionAdapter.MineQuesLinster linster) {
        super(parent, R.layout.item_my_ans);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mLister = linster;
        this.type = type;
    }

    @Override
    public void setData(final GoodAnswerBean.DataBean data, int position) {
        if (data != null) {
            // Position 0 hides bottomView and every later row shows it; for example, position 3
            // shows it.
            if (position == 0) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            // Any nonzero is_show_paid shows the paid icon, not only 1.
            if (data.getIs_show_paid() == 0) {
                isPay.setVisibility(View.GONE);
            } else {
                isPay.setVisibility(View.VISIBLE);
            }
            // The raw dc_time string follows the label with no formatting.
            replyTime.setText("回答于" + data.getDc_time());
            title.setText(data.getTitle());

            // Null or empty content hides the text view. Otherwise the text view is set and shown
            // again, which matters when a hidden row is reused.
            if (TextUtils.isEmpty(data.getContent())) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(data.getContent());
                content.setVisibility(View.VISIBLE);
            }

            // reply_type 2 and 3 choose different badge images. Any other value, including 0,
            // hides the badge.
            if (data.getReply_type() == 2) {
                ivGf.setImageResource(R.mipmap.icon_gf);
                ivGf.setVisibility(View.VISIBLE);
            } else if (data.getReply_type() == 3) {
                ivGf.setImageResource(R.mipmap.icon_jiangbei);
                ivGf.setVisibility(View.VISIBLE);
            } else {
                ivGf.setVisibility(View.GONE);
            }
            // Without reply_data the whole answer block is hidden, and its avatar, text and
            // nickname keep their earlier values. baby_girl is the placeholder image handed to the
            // loader.
            if (data.getReply_data() != null) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getReply_data().getAvatar_file(), headImg, R.mipmap.baby_girl);
                tvAnswer.setText(data.getReply_data().getContent());
                tvNickname.setText(data.getReply_data().getNick_name());
                llAnswer.setVisibility(View.VISIBLE);
            } else {
                llAnswer.setVisibility(View.GONE);
            }

            // Counts are appended as they are; for example, 5 yields "5 个回答".
            replyNum.setText(data.getReply_amount() + " 个回答");
            watchNum.setText(data.getView_amount() + " 个浏览");
            tooAskNum.setText(data.getTsq_amount() + " 同问");
        }
    }

}
