/*
 * Shows a consultation-record search result (adapter view type 6). It displays the highlighted
 * question, the asker's details, the doctor's picture, name and hospital, and the first reply.
 * Tapping the row opens NoChatActivity with that question's ids and doctor data. All values come
 * from the ComBean's question bean.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SecQuesViewHolder1 extends BaseViewHolder<ComBean> {
    @Bind(R.id.question)
    TextView question;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.doc_head)
    CircleImageView docHead;
    @Bind(R.id.doc_name)
    TextView docName;
    @Bind(R.id.doc_info)
    TextView docInfo;
    @Bind(R.id.reply)
    TextView reply;
    private Context mContext;

    public SecQuesViewHolder1(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_sec_sea_ques1);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(final ComBean data, int position) {
        if (data != null) {
            // All the views and the click listener are set only when the type is 6. For any other
            // type, the row keeps its previous content and its old listener.
            if (data.getType() == 6) {
                question.setText(TextViewUtils.setColor(Color.parseColor("#FF0024"), data.getQueBean().getQuestion_detail(), data.getTitle()));
                // Builds text such as "（X，28岁）" from yunzhou = "X" and age = 28, using full-width
                // brackets and a full-width comma.
                age.setText("（" + data.getQueBean().getYunzhou() + "，" + data.getQueBean().getAge() + "岁）");
                WtxImageLoader.getInstance().displayImage(mContext, data.getQueBean().getDoc_headpic(), docHead, R.mipmap.doctor_defult_bg);
                docName.setText(data.getQueBean().getDoctor_name());
                // Joins hospital and job title with "|". A null value appears as the text "null".
                docInfo.setText(data.getQueBean().getHospital() + "|" + data.getQueBean().getJob_title());
                reply.setText(data.getQueBean().getFirst_answer());
                // The listener captures this bind's data, so the question bean is read when the
                // row is tapped, not when it is bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DocAllPinJiaBean.ResultBean.ListBean queBean = data.getQueBean();
                        Intent intent = new Intent(mContext, NoChatActivity.class);
                        intent.putExtra("questionids", "" + queBean.getQuestion_id());
                        intent.putExtra("wherefrom", 102);
                        intent.putExtra("doctor_name", queBean.getDoctor_name());
                        // doctor_id is a string here and must hold a decimal integer. Otherwise
                        // parseInt throws NumberFormatException and the activity does not start.
                        intent.putExtra("doctor_id", Integer.parseInt(queBean.getDoctor_id()));
                        // The numeric fields become strings by concatenating with "", so the
                        // receiving activity reads these two extras as strings.
                        intent.putExtra("Delete_dialog", queBean.getAll_choose() + "");
                        intent.putExtra("delete", queBean.getDelete_dialog() + "");
                        intent.putExtra("dhead_pic", queBean.getDoc_headpic());
                        mContext.startActivity(intent);
                    }
                });


            }
        }
    }
}
