/*
 * Renders one group row from a YuanQuanBean DataBean: name, view count, post count, a join icon,
 * and one of two markers chosen by is_jd. A row tap opens QuanZiArticleListActivity for the group.
 * Taps on join and on the isJiandang label pass the group id to the QzListAdapter.QuanZiListener.
 * setData rebinds all of this for each position.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.main.bean.YuanQuanBean;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QzListAdapter;

public class YuanQuanViewHolder extends BaseViewHolder<YuanQuanBean.RsmBean.DataBean> {

    @Bind(R.id.hos_name)
    TextView hosName;
    @Bind(R.id.join)
    ImageView join;
    @Bind(R.id.watch_num)
    TextView watchNum;
    @Bind(R.id.pinglun_num)
    TextView pinglunNum;
    @Bind(R.id.is_jiandang)
    TextView isJiandang;
    @Bind(R.id.tag_join)
    ImageView tagJoin;
    private Context mContext;
    /**
     * Called without a null check, so it must be set whenever join or isJiandang can be tapped.
     */
    private QzListAdapter.QuanZiListener listener;

    public YuanQuanViewHolder(Context mContext, ViewGroup parent, QzListAdapter.QuanZiListener listener) {
        super(parent, R.layout.item_yuanquan);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public void setData(final YuanQuanBean.RsmBean.DataBean data, int position) {
        if (data != null) {
            hosName.setText(data.getName());
            // A pageview of 30 shows "30人", and a postnum of 4 shows "4帖子".
            watchNum.setText(data.getPageview() + "人");
            pinglunNum.setText(data.getPostnum() + "帖子");
            // Only is_add 1 counts as joined; 0 or any other value shows the join icon.
            if (1 == data.getIs_add()) {
                join.setImageResource(R.mipmap.icon_joined);
            } else {
                join.setImageResource(R.mipmap.icon_join);
            }
            // is_jd 1 shows tagJoin and hides isJiandang, and any other value does the reverse. A
            // GONE view gets no taps, so the setJianDang handler below can fire only when is_jd is
            // not 1.
            if (1 == data.getIs_jd()) {
                tagJoin.setVisibility(View.VISIBLE);
                isJiandang.setVisibility(View.GONE);
            } else {
                tagJoin.setVisibility(View.GONE);
                isJiandang.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty group id makes the tap do nothing.
                    if (!TextUtils.isEmpty(data.getGroupid())) {
                        Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                        intent.putExtra("group_id", data.getGroupid());
                        mContext.startActivity(intent);
                    }
                }
            });
            join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // is_add is read from the bound bean at tap time, so an already joined group
                    // sends no request. The icon changes only when setData runs again with new
                    // data.
                    if (1 != data.getIs_add()) {
                        listener.addQuanZi(data.getGroupid());
                    }
                }
            });
            isJiandang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setJianDang(data.getGroupid());
                }
            });
        }
    }
}
