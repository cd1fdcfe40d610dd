/*
 * Fills one row of an evaluation list from a DoctorZhuYeBean.EvaluateBean.ListBean, using the
 * item_doctor_pingjia layout. The constructor inflates the row through the base class and binds
 * the view fields with ButterKnife. setData, called for each position, writes a masked name, the
 * comment, the time, the score and a five-image star rating, plus optional question text and
 * comma-separated labels. It also installs a click listener that opens NoChatActivity with the
 * row's question and doctor values as extras.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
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
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.LineBreakLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorDetilsViewHolder extends BaseViewHolder<DoctorZhuYeBean.EvaluateBean.ListBean> {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.tv_pj_fenshu)
    TextView tvPjFenshu;
    @Bind(R.id.tv_pingjia_content)
    TextView tvPingjiaContent;
    @Bind(R.id.tv_laizi)
    TextView tvLaizi;
    @Bind(R.id.ll_laizi)
    LinearLayout llLaizi;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.eva_tips)
    LineBreakLayout evaTips;
    @Bind(R.id.tv_ask_question)
    TextView tvAskQuestion;
    /**
     * Kept from construction; the click listener uses it both to build the Intent and to start the
     * activity.
     */
    private Context mContext;

    /**
     * The base class receives parent and the layout and supplies itemView. ButterKnife.bind must
     * come after super so that itemView exists when the fields are looked up.
     */
    public DoctorDetilsViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_doctor_pingjia);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final DoctorZhuYeBean.EvaluateBean.ListBean data, int position) {
        super.setData(data, position);
        if (data != null) {
            // Masks the name to its first char plus two asterisks, so "Abc" shows as "A**". An
            // empty or null name shows just "**", which also keeps substring off an empty string.
            if (!TextUtils.isEmpty(data.getUser_name())) {
                String username = data.getUser_name().substring(0, 1);
                tvName.setText(username + "**");
            } else {
                tvName.setText("**");
            }
            tvPingjiaContent.setText("就诊评价：" + data.getEvaluate_comment());
            tvPingjia.setText(data.getCreate_time());
            tvPjFenshu.setText(data.getLast_score()+"");
            // Rounds the score to whole stars at the .5 marks. For 3.7: it fails <1.5, <2.5 and
            // <3.5 but passes <4.5, so img1–img4 get iv_piajia_wjxed and img5 gets iv_piajia_wjx.
            // A score of 5.1 or more, or NaN, matches no branch and leaves the images as they
            // were.
            double evaluate_score = data.getLast_score();
            if (evaluate_score < 1.5) {
                img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                img2.setImageResource(R.mipmap.iv_piajia_wjx);
                img3.setImageResource(R.mipmap.iv_piajia_wjx);
                img4.setImageResource(R.mipmap.iv_piajia_wjx);
                img5.setImageResource(R.mipmap.iv_piajia_wjx);
            } else if (evaluate_score < 2.5) {
                img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                img3.setImageResource(R.mipmap.iv_piajia_wjx);
                img4.setImageResource(R.mipmap.iv_piajia_wjx);
                img5.setImageResource(R.mipmap.iv_piajia_wjx);
            } else if (evaluate_score < 3.5) {
                img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                img4.setImageResource(R.mipmap.iv_piajia_wjx);
                img5.setImageResource(R.mipmap.iv_piajia_wjx);
            } else if (evaluate_score < 4.5) {
                img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                img4.setImageResource(R.mipmap.iv_piajia_wjxed);
                img5.setImageResource(R.mipmap.iv_piajia_wjx);
            } else if (evaluate_score < 5.1) {
                img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                img4.setImageResource(R.mipmap.iv_piajia_wjxed);
                img5.setImageResource(R.mipmap.iv_piajia_wjxed);
            }
            // Visibility is set in both branches because holders are reused: a row without
            // question text must hide a view that an earlier row showed.
            if (!TextUtils.isEmpty(data.getQuestion_detail())) {
                tvAskQuestion.setText("问题描述：" + data.getQuestion_detail());
                tvAskQuestion.setVisibility(View.VISIBLE);
            }else{
                tvAskQuestion.setVisibility(View.GONE);
            }
            // A new listener is set on each bind and captures this call's final data, so a click
            // opens the item currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NoChatActivity.class);
                    intent.putExtra("questionids", data.getQuestion_id() + "");
                    intent.putExtra("wherefrom", 102);
                    intent.putExtra("doctor_name", data.getDoctor_name());
                    // doctor_id goes out as an int. Integer.parseInt throws NumberFormatException
                    // on click if the id is null or not a decimal integer.
                    intent.putExtra("doctor_id", Integer.parseInt(data.getDoctor_id()));
                    intent.putExtra("Delete_dialog", data.getAll_choose() + "");
                    intent.putExtra("delete", data.getDelete_dialog() + "");
                    intent.putExtra("dhead_pic", data.getDoc_headpic());
                    mContext.startActivity(intent);
                }
            });
            // Splits the labels on commas, so "a,b" gives [a, b]. Arrays.asList returns a
            // fixed-size list, so it is copied into an ArrayList before setLables gets it.
            if (!TextUtils.isEmpty(data.getChoose_label())) {
                List<String> s= Arrays.asList(data.getChoose_label().split(","));
                ArrayList<String> list=new ArrayList(s);
                evaTips.setLables(list, 2);
                evaTips.setVisibility(View.VISIBLE);
            } else {
                evaTips.setVisibility(View.GONE);
            }
        }
    }
}
