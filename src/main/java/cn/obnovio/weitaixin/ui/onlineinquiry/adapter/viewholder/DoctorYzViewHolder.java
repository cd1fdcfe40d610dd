/*
 * Shows one doctor in a list row: setData fills the bound views from a DocListBean list entry and
 * makes the whole row open DoctorDetailsActivity for that doctor. The constructor binds the views
 * once through ButterKnife, and setData then runs for each item the holder is reused for. Because
 * of that reuse, each optional value is paired with an else branch that hides or resets its view;
 * without it, a recycled row would keep the previous doctor's text or visibility. The mContext
 * given at construction supplies resources, the image loader's context and the activity start.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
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
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views of one item_doctor_yz_list row, typed on the list entry bean that setData
 * receives.
 */
public class DoctorYzViewHolder extends BaseViewHolder<DocListBean.ResultBean.ListBean> {
    /**
     * Each field below is assigned by ButterKnife.bind in the constructor from the view with the
     * same id, and is null before that.
     */
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.iv_my_tag)
    ImageView ivMyTag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_doc_shenf)
    TextView tvDocShenf;
    @Bind(R.id.tv_docyear)
    TextView tvDocyear;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.tv_yyjib)
    TextView tvYyjib;
    @Bind(R.id.tv_yy_name)
    TextView tvYyName;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.tv_haoping)
    TextView tvHaoping;
    @Bind(R.id.tv_zx_text)
    TextView tvZxText;
    @Bind(R.id.tv_reply_time)
    TextView tvReplyTime;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.tv_question_count) //问诊次数
            TextView tvQuestionCount;
    @Bind(R.id.vuse)
            TextView vuse;
    @Bind(R.id.tv_yh_price)
    TextView tvYhPrice;
    @Bind(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @Bind(R.id.tv_newuse)
    TextView tvNewuse;
    @Bind(R.id.rl_new_user)
    RelativeLayout rlNewUser;
    @Bind(R.id.tv_noyh_price)
    TextView tvNoyhPrice;
    @Bind(R.id.tv_zixun_chance)
    TextView tvZixunChance;
    @Bind(R.id.tv_chance_num)
    TextView tvChanceNum;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.tv_online_time)
    TextView tvOnlineTime;//最后登录时间
    private Context mContext;

    public DoctorYzViewHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_doctor_yz_list);
        // ButterKnife.bind searches itemView, so it runs after super has set the holder up with
        // item_doctor_yz_list. Binding fails if that layout lacks any of the ids on the fields.
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(final DocListBean.ResultBean.ListBean data, int position) {
        // With null data nothing is changed, so the row keeps whatever the previous item put
        // there, including its click listener.
        if (data != null) {

            // Only the first row gets the corner_doc_lr drawable. The else restores plain white,
            // so a reused holder that once showed row 0 loses the corner background.
            if (data != null && position == 0) {
                rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.corner_doc_lr));
            } else {
                rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            //在线状态
            if (data.getLast_login_time_text() != null) {
                // Only a null text hides this view; an empty but non-null text still shows it,
                // unlike the TextUtils.isEmpty checks below.
                tvOnlineTime.setText(data.getLast_login_time_text());
                tvOnlineTime.setVisibility(View.VISIBLE);
            } else {
                tvOnlineTime.setVisibility(View.GONE);
            }

            WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), imgHead, R.mipmap.doctor_defult_bg);
            tvName.setText(data.getUser_name());
            // Degree, job title and work time follow the same pattern: each is shown with its text
            // when non-empty and set to GONE when null or empty, so the line closes up.
            if (!TextUtils.isEmpty(data.getDegree())) {
                tvHaoping.setVisibility(View.VISIBLE);
                tvHaoping.setText(data.getDegree());
            } else {
                tvHaoping.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getJob_title())) {
                tvDocShenf.setVisibility(View.VISIBLE);
                tvDocShenf.setText(data.getJob_title());
            } else {
                tvDocShenf.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getWork_time())) {
                tvDocyear.setVisibility(View.VISIBLE);
                tvDocyear.setText(data.getWork_time());
            } else {
                tvDocyear.setVisibility(View.GONE);
            }

            // The remaining free-clinic count is placed between fixed text, so a count of 3 reads
            // 还剩3个机会. The value is concatenated as it is, with no special case for zero.
            tvChanceNum.setText("还剩" + data.getFree_clinic_have_num() + "个机会");
            tvZxText.setText("平均回复时间：");
            SPUtils.getInt(mContext, "isNewUser", 0);
            // The pattern ##.## keeps at most two decimals and drops trailing zeros, so a price of
            // 20.0 shows as ¥20 and 19.5 as ¥19.5.
            DecimalFormat df = new DecimalFormat("##.##");
            String noyh = df.format(data.getFree_clinic_price());
            tvNoyhPrice.setText("\u00A5" + noyh);

            /**
             * 医院
             */
            //三级甲等
            if (data.getHospital_level() == 0) {
                // Level 0 is the only value that shows the 三甲 tag, and any other level hides it.
                // The tag ends in a separator so it reads in line before the hospital name.
                tvYyjib.setVisibility(View.VISIBLE);
                tvYyjib.setText("三甲 | ");
            } else {
                tvYyjib.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(data.getHospital())) {
                // The department text 产科 is fixed and appended to every non-empty hospital name,
                // with a padded bar between the two.
                tvYyName.setText(data.getHospital() + "  |  " + "产科");
                tvYyName.setVisibility(View.VISIBLE);
            } else {
                tvYyName.setVisibility(View.GONE);
            }


            List<DocListBean.ResultBean.ListBean.LabelsBean> lb = new ArrayList<>();
            if (data.getLabels() != null && data.getLabels().size() > 0) {
                for (int i = 0; i < data.getLabels().size(); i++) {
                    DocListBean.ResultBean.ListBean.LabelsBean l = new DocListBean.ResultBean.ListBean.LabelsBean();
                    l.setLabel_name(data.getLabels().get(i).getLabel_name());
                    lb.add(l);
                }
            }
            if (TextUtils.isEmpty(data.getTerritory_describe())) {
                desc.setVisibility(View.INVISIBLE);//保留占位
            } else {
                // When a description exists it is shown after the 擅长： prefix. The INVISIBLE branch
                // above keeps the row height the same for doctors without one.
                desc.setVisibility(View.VISIBLE);
                desc.setText("擅长：" + data.getTerritory_describe());

            }
            // The average reply time is set without an emptiness check and follows the fixed
            // 平均回复时间： label set earlier.
            tvReplyTime.setText(data.getAvg_answer_time());
            // A new listener is set on every call, replacing the one from the row this holder
            // showed before. It captures this call's data, so the doctor id sent is the one
            // currently displayed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged once per tap, before the activity starts.
                    MobclickAgent.onEvent(mContext, "liuyan_zixun_docdetials");
                    Intent docDetilesAty = new Intent(mContext, DoctorDetailsActivity.class);
                    // DoctorDetailsActivity receives the doctor id under docid, and isyz is always
                    // true for taps from this holder.
                    docDetilesAty.putExtra("docid", data.getDoctor_id());
                    docDetilesAty.putExtra("isyz", true);
                    mContext.startActivity(docDetilesAty);
                }
            });
        }
    }
}
