/*
 * Fills one row of the doctor list from a ComBean that wraps a doctor list item. The row shows the
 * avatar, name, rating, title, working years, hospital level and name, specialty text and average
 * reply time. Its price area takes one of several layouts, chosen from the stored "isNewUser"
 * preference together with the item's is_ask, first_ask_discounts and first_preferential values.
 * The constructor inflates item_doctor_list and binds the view fields before setData is called.
 * setData gives rlNewUser, tvNoyhPrice and tvZixunChance an explicit visibility on every branch,
 * and a tap on the row opens DoctorDetailsActivity for that doctor.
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
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SecDocViewHolder extends BaseViewHolder<ComBean> {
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
    @Bind(R.id.tv_zixun_chance)
    TextView tvZixunChance;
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
    @Bind(R.id.tv_yh_price)
    TextView tvYhPrice;
    @Bind(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @Bind(R.id.tv_newuse)
    TextView tvNewuse;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.tv_noyh_price)
    TextView tvNoyhPrice;
    @Bind(R.id.rl_new_user)
    RelativeLayout rlNewUser;
    /**
     * Supplied by the caller and used for image loading, the preference read, the analytics event
     * and launching the detail screen.
     */
    private Context mContext;

    /**
     * ButterKnife.bind has to follow super(...), because the superclass call inflates the layout
     * that sets itemView.
     */
    public SecDocViewHolder(Context context, ViewGroup parentView) {
        super(parentView, R.layout.item_doctor_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(ComBean data, int position) {
        // data must carry a doc bean. A null here fails on the next statement, the image load.
        final DocListBean.ResultBean.ListBean bean = data.getDocBean();
        // doctor_defult_bg is passed as the loader's default image for this avatar.
        WtxImageLoader
                .getInstance()
                .displayImage(mContext, bean.getHeadpic(), imgHead, R.mipmap.doctor_defult_bg);
        tvName.setText(bean.getUser_name());
        // TextUtils.isEmpty treats null and "" alike, so a missing degree hides the rating rather
        // than showing "好评null".
        if (!TextUtils.isEmpty(bean.getDegree())) {
            tvHaoping.setVisibility(View.VISIBLE);
            tvHaoping.setText("好评" + bean.getDegree());
        } else {
            tvHaoping.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getJob_title())) {
            tvDocShenf.setVisibility(View.VISIBLE);
            tvDocShenf.setText(bean.getJob_title());
        } else {
            tvDocShenf.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getWork_time())) {
            tvDocyear.setVisibility(View.VISIBLE);
            tvDocyear.setText(bean.getWork_time());
        } else {
            tvDocyear.setVisibility(View.GONE);
        }
        // An absent preference reads as 0. Any positive value takes the first branch, which never
        // shows the rlNewUser discount block.
        int isNewUser = SPUtils.getInt(mContext, "isNewUser", 0);
        if (isNewUser > 0) {
            // is_ask equal to 1 shows only tvZixunChance and hides both price views. Any other
            // value falls to the plain price.
            if (1 == bean.getIs_ask()) {
                rlNewUser.setVisibility(View.GONE);
                tvNoyhPrice.setVisibility(View.GONE);
                tvZixunChance.setVisibility(View.VISIBLE);
            } else {
                rlNewUser.setVisibility(View.GONE);
                tvNoyhPrice.setVisibility(View.VISIBLE);
                tvZixunChance.setVisibility(View.GONE);
                // The pattern "##.##" keeps at most two decimals and drops trailing zeros: a price
                // of 30.0 shows as "¥30" and 29.9 as "¥29.9".
                DecimalFormat format = new DecimalFormat("##.##");
                tvNoyhPrice.setText("¥" + format.format(bean.getPrice()));//format 返回的是字符串

            }
        } else {
            // Reached when the preference is 0 or negative, including when it is missing. is_ask
            // equal to 1 still takes priority over any discount.
            if (1 == bean.getIs_ask()) {
                rlNewUser.setVisibility(View.GONE);
                tvNoyhPrice.setVisibility(View.GONE);
                tvZixunChance.setVisibility(View.VISIBLE);
            } else if (bean.getFirst_ask_discounts() == 0) {
                // A first_preferential of exactly 10 shows the plain price, while every other
                // value shows the discount block.
                if (bean.getFirst_preferential() == 10) {
                    rlNewUser.setVisibility(View.GONE);
                    tvNoyhPrice.setVisibility(View.VISIBLE);
                    tvZixunChance.setVisibility(View.GONE);
                    DecimalFormat format = new DecimalFormat("##.##");
                    tvNoyhPrice.setText("¥" + format.format(bean.getPrice()));//format 返回的是字符串
                } else {
                    // Discount layout showing preferential_price next to the struck-through price.
                    // For example, a first_preferential of 8 sets tvNewuse to "新用户首次8折".
                    rlNewUser.setVisibility(View.VISIBLE);
                    tvNoyhPrice.setVisibility(View.GONE);
                    tvZixunChance.setVisibility(View.GONE);
                    DecimalFormat format = new DecimalFormat("##.##");
                    tvYhPrice.setText("¥" + format.format(bean.getPreferential_price()));
                    tvYuanPrice.setText("¥" + format.format(bean.getPrice()));
                    // setFlags replaces the paint's whole flag set rather than adding to it. The
                    // flags stay on this view's paint, so they persist when the row is rebound.
                    tvYuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvNewuse.setVisibility(View.VISIBLE);
                    tvNewuse.setText("新用户首次" + bean.getFirst_preferential() + "折");
                }

            } else {
                rlNewUser.setVisibility(View.GONE);
                tvNoyhPrice.setVisibility(View.VISIBLE);
                tvZixunChance.setVisibility(View.GONE);
                DecimalFormat format = new DecimalFormat("##.##");
                tvNoyhPrice.setText("¥" + format.format(bean.getPrice()));//format 返回的是字符串
            }

        }
        // Only a hospital_level of 0 shows the "三甲 | " prefix before the hospital name. Any other
        // value hides it.
        if (bean.getHospital_level() == 0) {
            tvYyjib.setVisibility(View.VISIBLE);
            tvYyjib.setText("三甲 | ");
        } else {
            tvYyjib.setVisibility(View.GONE);
        }
        tvYyName.setText(bean.getHospital());
        // Copies only the label_name of each label into new LabelsBean objects. Null or empty
        // labels leave the list empty.
        final List<DocListBean.ResultBean.ListBean.LabelsBean> list = new ArrayList<>();
        if (bean.getLabels() != null && bean.getLabels().size() > 0)
            for (int i = 0; i < bean.getLabels().size(); i++) {
                DocListBean.ResultBean.ListBean.LabelsBean lableBean = new DocListBean.ResultBean.ListBean.LabelsBean();
                lableBean.setLabel_name(bean.getLabels().get(i).getLabel_name());
                list.add(lableBean);
            }

        // Uses INVISIBLE rather than GONE, so the description keeps its space in the row even when
        // it is empty.
        if (TextUtils.isEmpty(bean.getTerritory_describe())) {
            desc.setVisibility(View.INVISIBLE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText("擅长：" + bean.getTerritory_describe());
        }
        tvReplyTime.setText(bean.getAvg_answer_time());

        // A new listener replaces the previous one on every bind. It captures the final bean, so a
        // tap opens the doctor currently shown at this position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the analytics event before the detail screen is launched.
                MobclickAgent.onEvent(mContext, "liuyan_zixun_docdetials");

                // The doctor id travels under the "docid" extra, and the screen is started from
                // the constructor's Context.
                Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                intent.putExtra("docid", bean.getDoctor_id());
                mContext.startActivity(intent);
            }
        });


    }
}
