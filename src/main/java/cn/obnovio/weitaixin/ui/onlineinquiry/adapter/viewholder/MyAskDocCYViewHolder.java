package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocCYBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * Shows one consultation entry from MyAskDocCYBean in the item_my_docwy row. type decides how
 * entries without a doctor are shown.
 */
public class MyAskDocCYViewHolder extends BaseViewHolder<MyAskDocCYBean.ResultBean.ListBean> {
    @Bind(R.id.img_zixun_header)
    CircleImageView imgZixunHeader;
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.vuse)
            TextView vuse;
    @Bind(R.id.tv_zhenzhuang_name)
    TextView tvZhenzhuangName;
    @Bind(R.id.tv_zx_time)
    TextView tvZxTime;
    @Bind(R.id.tv_guanbi_time)
    TextView tvGuanbiTime;
    @Bind(R.id.tv_zx_status)
    TextView tvZxStatus;
    @Bind(R.id.red_point)
    CircleImageView redPoint;
    @Bind(R.id.message_num)
    TextView messageNum;
    @Bind(R.id.ll_jz_use)
            LinearLayout llJzUse;
    private Context mContext;
    private int type;

    /**
     * The order of these steps does not matter, because bind only reads itemView, which the super
     * constructor has already inflated.
     */
    public MyAskDocCYViewHolder(Context mContext, ViewGroup parent, int type) {
        super(parent, R.layout.item_my_docwy);
        this.mContext = mContext;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MyAskDocCYBean.ResultBean.ListBean data, int position) {
        super.setData(data, position);
        if (data != null) {
            // An entry with a doctor id always shows the doctor's head, name and office, whatever
            // type is.
            if (!TextUtils.isEmpty(data.getDoctor_id())) {
                llJzUse.setVisibility(View.VISIBLE);
                vuse.setVisibility(View.VISIBLE);
                //图片资源
                WtxImageLoader.getInstance().displayImage(mContext, data.getDhead_pic(), imgZixunHeader, R.mipmap.doctor_defult_bg);
                tvDocname.setText(data.getDoctor_name());
                //职位
                tvDocShenfen.setVisibility(View.VISIBLE);
                tvDocShenfen.setText(data.getOffice());
            } else {
                //图片资源
                if (2 == type) {
                    //未分配或已经退款的没有问诊人
                    llJzUse.setVisibility(View.VISIBLE);
                    vuse.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, data.getDhead_pic(), imgZixunHeader, R.mipmap.doctor_defult_bg);
                    // Only the 未回复 and 已退款 states set a placeholder name. Other states leave
                    // tvDocname unchanged.
                    if (data.getQuestion_state().equals("未回复")) {
                        tvDocname.setText("正在分配医生...");
                    } else if (data.getQuestion_state().equals("已退款")) {
                        tvDocname.setText("医生分配失败已退款");
                    }

                    // INVISIBLE keeps the office line's space, so the row keeps the height of
                    // entries that have a doctor.
                    tvDocShenfen.setVisibility(View.INVISIBLE);
                }
            }
            //症状
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvZhenzhuangName.setVisibility(View.VISIBLE);
                tvZhenzhuangName.setText(data.getTitle());
            } else {
                tvZhenzhuangName.setVisibility(View.GONE);

            }
            //问诊时间
            tvZxTime.setText("咨询时间：" + data.getCreate_time());
            if (data.getMessage_num() > 0) {  //未读消息数量
                messageNum.setVisibility(View.VISIBLE);
                // Counts from 1 to 99 are shown as the number, and 100 or more shows "99+" (150
                // gives "99+"). Zero or below hides the badge.
                if (data.getMessage_num() < 100) {
                    messageNum.setText(data.getMessage_num() + "");
                } else {
                    messageNum.setText("99+");
                }

            } else {
                messageNum.setVisibility(View.GONE);
            }
            //咨询结束时间
            if (data.getQuestion_state().equals("未回复")) {
                tvGuanbiTime.setText("预计关闭时间：" + data.getEnd_time());
                tvZxStatus.setText("未回复");
            } else if (data.getQuestion_state().equals("已退款")) {
                // Refunded entries show refund_time instead of end_time.
                tvGuanbiTime.setText("退款时间：" + data.getRefund_time());
                tvZxStatus.setText("已退款");
            } else if (data.getQuestion_state().equals("咨询中")) {
                tvGuanbiTime.setText("预计关闭时间：" + data.getEnd_time());
                tvZxStatus.setText("咨询中");
            } else { //咨询完成
                // Any state other than the three matched above, including an unknown one, is shown
                // as finished.
                tvGuanbiTime.setText("关闭时间：" + data.getEnd_time());
                tvZxStatus.setText("咨询结束");
            }

        }
    }
}
