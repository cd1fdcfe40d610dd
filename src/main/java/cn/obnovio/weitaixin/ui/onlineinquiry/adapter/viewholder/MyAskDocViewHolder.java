/*
 * Fills one row of a doctor-consultation list from a MyAskDocBean list entry. The constructor
 * hands parent and item_my_docwy to the base class and then binds the view fields against
 * itemView. setData copies the doctor's picture, name, office, title and creation time into those
 * fields. It also shows an unread-message badge and picks the caption of the time line from the
 * question's state text. The context given to the constructor is used only for image loading.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MyAskDocViewHolder extends BaseViewHolder<MyAskDocBean.ResultBean.ListBean> {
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

    public String is_read = Urls.URL_ACTIVITY + "/tools/message/readAskMsg";
    private Context mContext;

    public MyAskDocViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_docwy);
        this.mContext = context;
        // Binding comes after super(...) because itemView belongs to the base class and is only
        // usable once its constructor has run.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MyAskDocBean.ResultBean.ListBean data, int position) {
        super.setData(data, position);
        if (data != null) {
            WtxImageLoader.getInstance().displayImage(mContext, data.getDhead_pic(), imgZixunHeader, R.mipmap.doctor_defult_bg);
            tvDocname.setText(data.getDoctor_name());
            tvDocShenfen.setText(data.getOffice());
            tvZhenzhuangName.setText(data.getTitle());
            //咨询时间
            tvZxTime.setText("咨询时间：" + data.getCreate_time());
            // The badge is hidden when the count is 0 or less. Counts from 1 to 99 are shown as
            // they are, and anything from 100 up is capped: 7 shows "7" and 150 shows "99+".
            if (data.getMessage_num() > 0) {
                messageNum.setVisibility(View.VISIBLE);
                if (data.getMessage_num() < 100) {
                    messageNum.setText(data.getMessage_num() + "");
                } else {
                    messageNum.setText("99+");
                }
            } else {
                messageNum.setVisibility(View.GONE);
            }
            // The caption depends on the exact state text. "未回复" and "咨询中" show end_time as the
            // expected closing time. "已退款", or any state containing "拒绝", shows refund_time. Every
            // other state shows end_time as the closing time. The state must be non-null, because
            // equals is called on it.
            tvZxStatus.setText(data.getQuestion_state());
            if (data.getQuestion_state().equals("未回复")) {
                tvGuanbiTime.setText("预计关闭时间：" + data.getEnd_time());
            } else if (data.getQuestion_state().equals("已退款")) {
                tvGuanbiTime.setText("退款时间：" + data.getRefund_time());
            } else if (data.getQuestion_state().equals("咨询中")) {
                tvGuanbiTime.setText("预计关闭时间：" + data.getEnd_time());
            } else if (data.getQuestion_state().contains("拒绝")) {
                tvGuanbiTime.setText("退款时间：" + data.getRefund_time());
            } else {
                tvGuanbiTime.setText("关闭时间：" + data.getEnd_time());
            }
        }
    }

}
