/*
 * Shows a list of patient evaluations, each row drawn by the inner CYDoctorDetilsViewHolder. The
 * adapter holds the Context and passes it to each holder it creates, and the holder later uses it
 * to open CYNoChatActivity. For each row, setData masks the user name, sets the text fields, fills
 * five star images from the score, shows or hides the question text and the label strip, and sets
 * a click listener that opens the chat screen.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYNoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocZhuYeBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.LineBreakLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items are CYDocZhuYeBean.EvaluateBean.ListBean entries, and RecyclerArrayAdapter passes each one
 * to the holder's setData.
 */
public class CYDoctorDetailsAdapter extends RecyclerArrayAdapter<CYDocZhuYeBean.EvaluateBean.ListBean> {

    private Context mContext;

    public CYDoctorDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Every view type gets the same holder, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CYDoctorDetilsViewHolder(mContext, parent);
    }

    public class CYDoctorDetilsViewHolder extends BaseViewHolder<CYDocZhuYeBean.EvaluateBean.ListBean> {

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
         * This field hides the adapter's mContext of the same name, and the click listener uses
         * this one.
         */
        private Context mContext;


        /**
         * The super call inflates item_doctor_pingjia into itemView, so the ButterKnife.bind that
         * follows can find the ids.
         */
        public CYDoctorDetilsViewHolder(Context context, ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_doctor_pingjia);
            mContext = context;
            ButterKnife.bind(this, itemView); //绑定控件
        }

        /**
         * A null item sets nothing, and the row's views keep whatever an earlier bind left in
         * them.
         */
        @Override
        public void setData(final CYDocZhuYeBean.EvaluateBean.ListBean data, int position) {
            super.setData(data, position);
            if (data != null) {
                if (!TextUtils.isEmpty(data.getUser_name())) {
                    // Only the first character of the name is kept and "**" is added after it, so
                    // "abc" shows as "a**". The empty check above keeps substring(0, 1) from
                    // throwing on an empty name.
                    String substring = data.getUser_name().substring(0, 1);
                    tvName.setText(substring + "**");
                }else {
                    tvName.setText("**");
                }
                tvPingjiaContent.setText("就诊评价：" + data.getEvaluate_comment());
                tvPingjia.setText(data.getCreate_time());
                tvPjFenshu.setText("" + data.getLast_score());
                //设置五角星数量
                double last_score = data.getLast_score();
                // Each score band sets five images, using the wjxed image for the first N stars
                // and the wjx image for the rest. All five are set each time because row views are
                // reused. For example, 3.7 is not below 1.5, 2.5 or 3.5 but is below 4.5, so it
                // gets four wjxed images and one wjx image. Any score below 1.5, including 0, gets
                // one wjxed image. A score of 5.1 or more matches no branch and leaves the images
                // as they were.
                if (last_score < 1.5) {
                    //1颗
                    img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img2.setImageResource(R.mipmap.iv_piajia_wjx);
                    img3.setImageResource(R.mipmap.iv_piajia_wjx);
                    img4.setImageResource(R.mipmap.iv_piajia_wjx);
                    img5.setImageResource(R.mipmap.iv_piajia_wjx);
                } else if (last_score < 2.5) {
                    //2
                    img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img3.setImageResource(R.mipmap.iv_piajia_wjx);
                    img4.setImageResource(R.mipmap.iv_piajia_wjx);
                    img5.setImageResource(R.mipmap.iv_piajia_wjx);
                } else if (last_score < 3.5) {
                    //3
                    img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img4.setImageResource(R.mipmap.iv_piajia_wjx);
                    img5.setImageResource(R.mipmap.iv_piajia_wjx);
                } else if (last_score < 4.5) {
                    //4
                    img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img4.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img5.setImageResource(R.mipmap.iv_piajia_wjx);
                } else if (last_score < 5.1) {
                    //5
                    img1.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img2.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img3.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img4.setImageResource(R.mipmap.iv_piajia_wjxed);
                    img5.setImageResource(R.mipmap.iv_piajia_wjxed);
                }

                // The question text is hidden with GONE when empty, so it takes up no space. It is
                // set visible again when a reused row has text.
                if(!TextUtils.isEmpty(data.getQuestion_detail())){
                    tvAskQuestion.setText("问题描述："+data.getQuestion_detail());
                    tvAskQuestion.setVisibility(View.VISIBLE);
                }else {
                    tvAskQuestion.setVisibility(View.GONE);
                }

                //跳到咨询中
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is replaced on every bind, and it captures the final data
                        // parameter, so each click reads the item currently shown in the row.
                        Intent intent = new Intent(mContext, CYNoChatActivity.class);
                        // The question id is joined to an empty string so the extra is stored as a
                        // String.
                        intent.putExtra("questionids",""+data.getQuestion_id()); //问题ID
                        intent.putExtra("wherefrom", "102");
                        intent.putExtra("doctor_name", data.getDoctor_name());
                        intent.putExtra("doctor_id", data.getDoctor_id());
                        // Both values are turned into Strings by joining them to an empty string
                        // before they are put into the intent.
                        intent.putExtra("Delete_dialog", data.getAll_choose()+"");
                        intent.putExtra("delete", data.getDelete_dialog()+"");
                        intent.putExtra("dhead_pic",data.getDoc_headpic());
                        mContext.startActivity(intent);
                    }
                });

                //标签显示
                if (!TextUtils.isEmpty(data.getChoose_label())){
                    String s = data.getChoose_label();
                    // Splitting on commas turns a value like "a,b,c" into three labels; Java's
                    // split drops trailing empty pieces, so "a,b," gives two. Arrays.asList
                    // returns a fixed-size list, so it is copied into an ArrayList before it is
                    // passed to setLables.
                    List<String> list = Arrays.asList(s.split(","));
                    ArrayList<String> strings = new ArrayList<>(list);
                    evaTips.setLables(strings,2);
                    evaTips.setVisibility(View.VISIBLE);
                }else {
                    evaTips.setVisibility(View.GONE);
                }

            }

        }
    }

}
