/*
 * Supplies rows of recommended groups to a NoticeView1. The constructor rejects a null or empty
 * list. getView inflates a blank row, and setItem fills a given row with the group's name,
 * picture, join count and post count. Tapping the row opens the group's article list when it has a
 * group id and logs an analytics event; tapping the look icon posts a MessageEvent with the group
 * id to the default EventBus. The list is held by reference, so outside changes show in getCount
 * and getItem.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.widget.NoticeView1;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecNoticeAdapter {

    private List<MyQuanzBean.RsmBean.DataBean> mDatas;
    private Context mContext;
    private final int mType;

    public RecNoticeAdapter(Context context, List<MyQuanzBean.RsmBean.DataBean> data, int type) {
        mContext = context;
        mDatas = data;
        mType = type;
        // Fails right away on a null or empty list, so at construction there is always at least
        // one item to show.
        if (mDatas == null || mDatas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        // Reports zero if the list field is null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public MyQuanzBean.RsmBean.DataBean getItem(int position) {
        // Has no bounds check; an out-of-range position throws from the list.
        return mDatas.get(position);
    }

    public View getView(NoticeView1 parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with no root, so the layout's root parameters are not applied until NoticeView1
        // adds the view.
        View item_rec_notice = inflater.inflate(R.layout.item_rec_notice, null);
        return item_rec_notice;
    }

    public void setItem(View parent, final MyQuanzBean.RsmBean.DataBean data) {
        TextView hos_name = (TextView) parent.findViewById(R.id.hos_name);
        ImageView hos_pic = (ImageView) parent.findViewById(R.id.hos_pic);
        TextView rec_like_num = (TextView) parent.findViewById(R.id.rec_like_num);
        TextView rec_news_num = (TextView) parent.findViewById(R.id.rec_news_num);
        ImageView rec_look = (ImageView) parent.findViewById(R.id.rec_look);

        hos_name.setText(data.getName());
        WtxImageLoader.getInstance().displayImage(mContext, data.getPicurl(), hos_pic, R.mipmap.default_image);
        rec_like_num.setText(data.getJoinnum());
        rec_news_num.setText(data.getPostnum());

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty group id makes the row tap do nothing, and no event is logged.
                if (!TextUtils.isEmpty(data.getGroupid())) {
                    // 进入动态列表
                    Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                    intent.putExtra("group_id", data.getGroupid());
                    mContext.startActivity(intent);
                    // The analytics event is logged only after the activity has been started.
                    MobclickAgent.onEvent(mContext, "QuanZi_shouye_tuijianqz_click");
                }
            }
        });

        rec_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted without checking the group id, unlike the row tap, so it may carry a null
                // or empty id.
                EventBus.getDefault().post(new MessageEvent(data.getGroupid(),10103));
            }
        });
    }
}
