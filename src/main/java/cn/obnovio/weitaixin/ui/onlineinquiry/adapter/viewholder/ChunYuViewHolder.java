/*
 * Fills one row of a doctor list from a CYDocBean.DoctorsBean, and opens that doctor's detail
 * screen when the row is tapped. The constructor inflates item_doctor_list and binds the views
 * through ButterKnife before it stores the context. setData sets text, visibility and background
 * on each call. Rows are reused, so any view it leaves untouched would keep the previous doctor's
 * state. The tap listener is replaced on each call, so it always carries the doctor just shown.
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
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYDoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.text.DecimalFormat;

public class ChunYuViewHolder extends BaseViewHolder<CYDocBean.DoctorsBean> {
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
    @Bind(R.id.tv_yyjib)
    TextView tvYyjib;
    @Bind(R.id.tv_yy_name)
    TextView tvYyName;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.tv_reply_time)
    TextView tvReplyTime;
    @Bind(R.id.tv_yh_price)
    TextView tvYhPrice;
    @Bind(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @Bind(R.id.tv_newuse)
    TextView tvNewuse;
    @Bind(R.id.tv_noyh_price)
    TextView tvNoyhPrice;
    @Bind(R.id.tv_zx_text)
    TextView tvZxText;
    @Bind(R.id.iv_my_tag)
    ImageView ivMyTag;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.vuse)
    TextView vuse;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.rl_new_user)
    RelativeLayout rlNewUser;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.tv_question_count)
    TextView tvQuestionCount;

    private Context mContext;

    public ChunYuViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_doctor_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    /**
     * 画背景色
     */
    @Override
    public void setData(final CYDocBean.DoctorsBean data, int position) {
        // A null item returns at once. The row keeps whatever it showed from its last bind.
        if (data == null) {
            return;
        }


        // Only the first row gets the corner_doc_lr drawable. Every other position gets plain
        // white, set explicitly so that a recycled first row does not keep its corners.
        if (data != null && position == 0) {
            rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.corner_doc_lr));
        } else {
            rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // doctor_defult_bg is passed as the default image for the avatar.
        WtxImageLoader.getInstance().displayImage(mContext, data.getImage(), imgHead, R.mipmap.doctor_defult_bg);
        tvName.setText(data.getName());
        if (!TextUtils.isEmpty("" + data.getGood_rate())) {
            tvHaoping.setVisibility(View.VISIBLE);
            // A rate of 98 shows as "98%".
            tvHaoping.setText(data.getGood_rate() + "%");
        } else {
            tvHaoping.setVisibility(View.GONE);
        }

        // Both branches set both the follow-up text and the tag visibility, so a reused row cannot
        // mix one doctor's text with another's tag.
        if (!data.isIs_famous_doctor()) {
            tvQuestionCount.setText("48小时50次追问");
            ivMyTag.setVisibility(View.GONE);
        } else {
            tvQuestionCount.setText("48小时10次追问");
            ivMyTag.setVisibility(View.VISIBLE);
        }

        //职称
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvDocShenf.setVisibility(View.VISIBLE);
            tvDocShenf.setText(data.getTitle());
        } else {
            tvDocShenf.setVisibility(View.GONE);
        }

        // The years view is hidden for every doctor, whatever the data holds.
        tvDocyear.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getHospital_grade())) {
            tvYyjib.setVisibility(View.VISIBLE);
            // The grade carries a trailing separator and the name a fixed suffix. Grade "A" and
            // hospital "H" read as "A | " followed by "H  |  儿科".
            tvYyjib.setText(data.getHospital_grade() + " | ");
        } else {
            tvYyjib.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getHospital_name())) {
            tvYyName.setText(data.getHospital_name() + "  |  儿科");
            tvYyName.setVisibility(View.VISIBLE);
        } else {
            tvYyName.setVisibility(View.GONE);
        }
        // These four lines fix the price area to one layout for every row: the consultation label,
        // no new-user block, the plain price visible, and the chance text hidden.
        tvZxText.setText("咨询数：");
        rlNewUser.setVisibility(View.GONE);
        tvNoyhPrice.setVisibility(View.VISIBLE);
        tvZixunChance.setVisibility(View.GONE);
        // "##.##" keeps at most two decimals and drops trailing zeros, with no minimum integer
        // digit. So 20.0 shows "¥20", 19.9 shows "¥19.9", and 0.5 shows "¥.5".
        DecimalFormat df = new DecimalFormat("##.##");
        tvNoyhPrice.setText("¥" + df.format(data.getReal_price()));
        if (TextUtils.isEmpty(data.getGood_at())) {
            // INVISIBLE, unlike GONE, keeps the description's space, so the row layout does not
            // shift when there is no specialty.
            desc.setVisibility(View.INVISIBLE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText("擅长：" + data.getGood_at());
        }

        tvReplyTime.setText(data.getReply_num() + "");
        // The listener is rebuilt on each bind and captures this call's final data. A reused row
        // therefore opens the doctor it currently shows, with the id passed under the "docid"
        // extra.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CYDoctorDetailsActivity.class);
                intent.putExtra("docid", data.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
