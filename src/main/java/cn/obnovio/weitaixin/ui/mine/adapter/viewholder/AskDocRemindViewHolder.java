/*
 * Shows one doctor consultation message in a list row and handles taps on it. setData fills the
 * title, content and time, picks a source label from the question type, and shows a red point
 * while the message is unread. A tap hides the point, opens a detail or chat screen chosen from
 * the question type and the remaining time, then reports the message as read through getisRead,
 * whose GET reply comes back to handler under the what code 100.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorDetailActivity;
import cn.obnovio.weitaixin.ui.mine.bean.AskDocRemindBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.util.LinkedHashMap;

public class AskDocRemindViewHolder extends BaseViewHolder<AskDocRemindBean.ResultBeanX.ResultBean> {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.red_point)
    CircleImageView redPoint;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.tv_ckxq)
    TextView tvCkxq;
    private Context mContext;
    /**
     * Endpoint for the read report, built on the shared activity base URL and used only by
     * getisRead.
     */
    public String is_read = Urls.URL_ACTIVITY + "/tools/message/readAskMsg";
    private boolean seeAll=true;

    public AskDocRemindViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_wy_news);
        // Binding must follow super because the annotated views live in the itemView of the
        // message row layout.
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(final AskDocRemindBean.ResultBeanX.ResultBean data) {
        super.setData(data);
        title.setText(data.getTitle());
        // is_read 0 shows the point; any other value hides it with INVISIBLE, so the row keeps the
        // point's layout space.
        if (data.getIs_read()==0){
            redPoint.setVisibility(View.VISIBLE);
        }else {
            redPoint.setVisibility(View.INVISIBLE);
        }
        // Types 4, 5 and 6 each get their own source label; every other type, including 0, falls
        // back to the last label.
        if (data.getQuestion_type()==4){
            from.setText("来源："+"血压咨询");
        }else if (data.getQuestion_type() == 5){
            from.setText("来源："+"血糖咨询");
        }else if (data.getQuestion_type() == 6){
            from.setText("来源："+"黄疸咨询");
        }else {
            from.setText("来源："+"图文咨询");
        }
        title.setText(data.getTitle());
        content.setText(data.getContent());

        tvTime.setText(data.getCreate_time());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The point is hidden at once, before any reply from the server.
                redPoint.setVisibility(View.INVISIBLE);
                // Types 4 to 6 open AskDoctorDetailActivity with only the id as a string; other
                // types open a chat screen with the full question details.
                if (data.getQuestion_type()==4||data.getQuestion_type()==5||data.getQuestion_type() == 6){
                    Intent intent = new Intent(mContext, AskDoctorDetailActivity.class);
                    intent.putExtra("id", "" + data.getId());
                    mContext.startActivity(intent);
                }else {
                    // A remain below -43200, such as -50000, opens NoChatActivity; -43200 itself
                    // or anything higher, such as 300, opens NewChatActivity, which also gets
                    // need_banner.
                    if (data.getRemain() < -43200) {
                        Intent intent = new Intent(mContext, NoChatActivity.class);
                        intent.putExtra("questionids", "" + data.getId());
                        intent.putExtra("zixunprice", Double.toString(data.getPrice()));
                        intent.putExtra("zixunstate", data.getQuestion_state());
                        intent.putExtra("is_evaluate", "" + data.getIs_evaluate());
                        intent.putExtra("zixunsytime", "" + data.getRemain());
                        intent.putExtra("payserviceid", data.getPay_service_id());
                        intent.putExtra("create_time", data.getCreate_time());
                        intent.putExtra("doctor_id", data.getDoctor_id());

                        intent.putExtra("doctor_name", data.getDoctor_name());
                        intent.putExtra("dhead_pic", data.getDhead_pic());
                        intent.putExtra("doffice", data.getOffice());
                        intent.putExtra("can_refund", data.getCan_refund());
                        intent.putExtra("wherefrom", 100);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewChatActivity.class);
                        intent.putExtra("questionids", "" + data.getId());
                        intent.putExtra("zixunprice", Double.toString(data.getPrice()));
                        intent.putExtra("zixunstate", data.getQuestion_state());
                        intent.putExtra("is_evaluate", "" + data.getIs_evaluate());
                        intent.putExtra("zixunsytime", "" + data.getRemain());
                        intent.putExtra("payserviceid", data.getPay_service_id());
                        intent.putExtra("create_time", data.getCreate_time());
                        intent.putExtra("doctor_id", data.getDoctor_id());
                        intent.putExtra("doctor_name", data.getDoctor_name());
                        intent.putExtra("dhead_pic", data.getDhead_pic());
                        intent.putExtra("doffice", data.getOffice());
                        intent.putExtra("wherefrom", 100);
                        intent.putExtra("can_refund", data.getCan_refund());
                        intent.putExtra("need_banner", data.getNeed_banner());
                        mContext.startActivity(intent);
                    }
                }


                // The read report goes out after whichever screen was started.
                getisRead(data.getMessage_id());
            }
        });
    }

    private void getisRead(int messageId) {
        // Without a connection no request is sent and a network error toast is shown instead.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("messageId", "" + messageId);
            // The message id is sent as a string parameter, and the reply reaches handler tagged
            // 100.
            NetsUtils.requestGet(mContext, map, is_read, handler, 100);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }

    }

    /**
     * Each holder gets its own handler, tied to the looper of the thread that constructs the
     * holder.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // The reply is turned into a string and passed to ParserNetsData.parser;
                        // any exception there is printed, and the screen is left unchanged.
                        String result = msg.obj + "";
                        TextUtils.isEmpty(ParserNetsData.parser(mContext, result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };
}
