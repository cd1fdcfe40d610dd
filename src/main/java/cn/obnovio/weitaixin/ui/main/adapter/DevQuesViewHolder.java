/*
 * Shows one question from a BabyDevListBean, with the bean's keyword highlighted in the question
 * text. A row flagged as last also reveals a load-more link, which opens SearchAdoutActivity with
 * type 3 and the same keyword. Tapping the row opens NoChatActivity for that question. Both
 * handlers record an event through MobclickAgent before starting the activity from mContext.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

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
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.utils.TextViewUtils;

import com.umeng.analytics.MobclickAgent;

public class DevQuesViewHolder extends BaseViewHolder<BabyDevListBean> {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.bottom_view)
    View bottomView;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.top_view)
    View topView;
    private Context mContext;

    public DevQuesViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_dev_ques);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final BabyDevListBean data, int position) {
        if (data == null) {
            return;
        }

        // The last row swaps the bottom spacer for the top spacer plus the load-more link; every
        // other row shows only the bottom spacer.
        if (data.isLast()) {
            bottomView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            loadMore.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            loadMore.setVisibility(View.GONE);
        }
        // TextViewUtils.setColor gets the highlight color, the question detail and the keyword.
        // getListBean() must return non-null here, or binding throws.
        title.setText(TextViewUtils.setColor(Color.parseColor("#FF0024"), data.getListBean().getQuestion_detail(), data.getKeyWord()));
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"cwkj_yhapp_00029");
                Intent intent = new Intent(mContext, SearchAdoutActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("key", data.getKeyWord());
                mContext.startActivity(intent);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two event ids differ only by whether the tapped row is the last one.
                if (data.isLast()) {
                    MobclickAgent.onEvent(mContext,"cwkj_yhapp_00027");
                }else{
                    MobclickAgent.onEvent(mContext,"cwkj_yhapp_00028");
                }


                DocAllPinJiaBean.ResultBean.ListBean listBean = data.getListBean();
                Intent intent = new Intent(mContext, NoChatActivity.class);
                // question_id is sent as a String. doctor_id is parsed to int, so it must hold
                // only digits or the tap throws. The values of getAll_choose and getDelete_dialog
                // are stringified and go under the keys Delete_dialog and delete respectively.
                intent.putExtra("questionids", "" + listBean.getQuestion_id());
                intent.putExtra("wherefrom", 102);
                intent.putExtra("doctor_name", listBean.getDoctor_name());
                intent.putExtra("doctor_id", Integer.parseInt(listBean.getDoctor_id()));
                intent.putExtra("Delete_dialog", listBean.getAll_choose() + "");
                intent.putExtra("delete", listBean.getDelete_dialog() + "");
                intent.putExtra("dhead_pic", listBean.getDoc_headpic());
                intent.putExtra("show_ask", true);
                mContext.startActivity(intent);
            }
        });

    }
}
