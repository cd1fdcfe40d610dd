/*
 * Shows one doctor entry in a list row. The constructor inflates item_doctor_list and binds the
 * annotated fields with ButterKnife, and setData then fills them from a ListBean. Which price
 * block appears depends on an "isNewUser" int read through SPUtils, on the entry's is_ask flag and
 * on its first-ask discount fields. Tapping the row logs an analytics event and opens
 * DoctorDetailsActivity with the doctor id.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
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
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 妇产科
 */
public class ObsterViewHolder extends BaseViewHolder<DocListBean.ResultBean.ListBean> {

    /**
     * Shown instead of any price whenever the entry's is_ask equals 1.
     */
    @Bind(R.id.tv_zixun_chance)
    TextView tvZixunChance;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_haoping)
    TextView tvHaoping;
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
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.vuse)
    TextView vuse;
    @Bind(R.id.tv_reply_time)
    TextView tvReplyTime;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    /**
     * tvYhPrice, tvYuanPrice and tvNewuse live inside rlNewUser and are only seen when the
     * discount branch makes that group visible.
     */
    @Bind(R.id.tv_yh_price)
    TextView tvYhPrice;
    @Bind(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @Bind(R.id.tv_newuse)
    TextView tvNewuse;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    /**
     * Holds the single full price shown in every non-discount, not-yet-asked case.
     */
    @Bind(R.id.tv_noyh_price)
    TextView tvNoyhPrice;
    @Bind(R.id.rl_new_user)
    RelativeLayout rlNewUser;
    @Bind(R.id.tv_zx_text)
    TextView tvZxText;
    /**
     * Background container whose look differs for the first row.
     */
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.tv_question_count)
    TextView tvQuestionCount;
    @Bind(R.id.tv_online_time)
    TextView tvOnlineTime;
    /**
     * Used for resources, preferences, image loading and starting the details screen.
     */
    private Context mContext;

    public ObsterViewHolder(Context mContext, ViewGroup parent) {
        // The superclass inflates the layout into itemView, so ButterKnife.bind must come after
        // it.
        super(parent, R.layout.item_doctor_list);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(final DocListBean.ResultBean.ListBean data, int position) {
        // A null entry returns without touching any view, leaving whatever the row last showed.
        if (data != null) {
            // Both branches set the background, so a recycled row never keeps the first-row
            // drawable.
            if (data != null && position == 0) {
                rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.corner_doc_lr));
            } else {
                rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Only null hides the online time; an empty string still leaves the view visible.
            if (data.getLast_login_time_text() != null) {
                tvOnlineTime.setText(data.getLast_login_time_text());
                tvOnlineTime.setVisibility(View.VISIBLE);
            } else {
                tvOnlineTime.setVisibility(View.GONE);
            }

            tvQuestionCount.setText(data.getTag());

            WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), imgHead, R.mipmap.doctor_defult_bg);
            tvName.setText(data.getUser_name());
            // TextUtils.isEmpty treats null and "" alike, so either hides the view.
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
            tvZxText.setText("平均回复时间：");
            // The preference defaults to 0 when unset. When it is above 0, no discount is ever
            // shown: the row shows either the consulted label or the full price.
            if (SPUtils.getInt(mContext, "isNewUser", 0) > 0) {
                if (1 == data.getIs_ask()) {
                    rlNewUser.setVisibility(View.GONE);
                    tvNoyhPrice.setVisibility(View.GONE);
                    tvZixunChance.setVisibility(View.VISIBLE);
                } else {
                    rlNewUser.setVisibility(View.GONE);
                    tvNoyhPrice.setVisibility(View.VISIBLE);
                    tvZixunChance.setVisibility(View.GONE);

                    // "##.##" keeps at most two decimals and drops trailing zeros, so a price of
                    // 30.0 shows as "¥30" and 12.5 as "¥12.5".
                    DecimalFormat format = new DecimalFormat("##.##");
                    tvNoyhPrice.setText("¥" + format.format(data.getPrice()));
                }
            } else {
                if (1 == data.getIs_ask()) { //咨询过
                    rlNewUser.setVisibility(View.GONE);
                    tvNoyhPrice.setVisibility(View.GONE);
                    tvZixunChance.setVisibility(View.VISIBLE);
                }else{
                    // The discount block appears only when first_ask_discounts is 0 and
                    // first_preferential is not 10. For example, first_preferential 8 shows the
                    // preferential price, the struck-through full price and "新用户首次8折".
                    if(data.getFirst_ask_discounts()==0){
                        if(data.getFirst_preferential()==10){
                            rlNewUser.setVisibility(View.GONE);
                            tvNoyhPrice.setVisibility(View.VISIBLE);
                            tvZixunChance.setVisibility(View.GONE);

                            DecimalFormat format = new DecimalFormat("##.##");
                            tvNoyhPrice.setText("¥" + format.format(data.getPrice()));

                        }else{
                            //优惠
                            rlNewUser.setVisibility(View.VISIBLE);
                            tvNoyhPrice.setVisibility(View.GONE);
                            tvZixunChance.setVisibility(View.GONE);

                            DecimalFormat format = new DecimalFormat("##.##");
                            tvYhPrice.setText("¥" + format.format(data.getPreferential_price()));
                            tvYuanPrice.setText("¥" + format.format(data.getPrice()));
                            // setFlags replaces the paint's flags rather than adding to them,
                            // leaving exactly fake-bold, strike-through and anti-alias.
                            tvYuanPrice.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            tvNewuse.setVisibility(View.VISIBLE);
                            tvNewuse.setText("新用户首次" + data.getFirst_preferential() + "折");
                        }
                    }else{
                        // A nonzero first_ask_discounts falls back to the plain full price.
                        rlNewUser.setVisibility(View.GONE);
                        tvNoyhPrice.setVisibility(View.VISIBLE);
                        tvZixunChance.setVisibility(View.GONE);

                        DecimalFormat format = new DecimalFormat("##.##");
                        tvNoyhPrice.setText("¥" + format.format(data.getPrice()));
                    }
                }
            }
            // Only a hospital_level of 0 shows the fixed level prefix; every other value hides it.
            if (data.getHospital_level() == 0) {
                tvYyjib.setVisibility(View.VISIBLE);
                tvYyjib.setText("三甲 | ");
            } else {
                tvYyjib.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getHospital())) {
                // The hospital name is always followed by the same fixed department suffix.
                tvYyName.setText(data.getHospital() + "  |  产科");
                tvYyName.setVisibility(View.VISIBLE);
            } else {
                tvYyName.setVisibility(View.GONE);
            }

            List<DocListBean.ResultBean.ListBean.LabelsBean> list = new ArrayList<>();
            if (data.getLabels() != null && data.getLabels().size() > 0) {
                for (int i = 0; i < data.getLabels().size(); i++) {
                    DocListBean.ResultBean.ListBean.LabelsBean l_bean = new DocListBean.ResultBean.ListBean.LabelsBean();
                    l_bean.setLabel_name(data.getLabels().get(i).getLabel_name());
                    list.add(l_bean);
                }
            }
            if (TextUtils.isEmpty(data.getTerritory_describe())) {
                // INVISIBLE keeps the line's space, unlike the GONE used elsewhere, so the row
                // height does not shrink when there is no description.
                desc.setVisibility(View.INVISIBLE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText("擅长：" + data.getTerritory_describe());
            }
            tvReplyTime.setText(data.getAvg_answer_time());
            // A new listener is set on each bind, capturing the final data so that a recycled row
            // opens the doctor it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "liuyan_zixun_docdetials");
                    Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                    // The doctor id travels under the key "docid".
                    intent.putExtra("docid", data.getDoctor_id());
                    mContext.startActivity(intent);
                }
            });
        }

    }

}
