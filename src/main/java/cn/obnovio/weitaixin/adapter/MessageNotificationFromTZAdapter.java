package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.bean.MessageNotification;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.util.List;

/**
 * 描述	     来自帖子的消息列表适配器
 */
public class MessageNotificationFromTZAdapter extends BaseAdapter {
    /* 设置view的类型，这里设置两个Type */
    private final int HEADER_TYPE = 0;
    private final int TIEZI_TYPE = 1;
    private Context context;
    MessageNotification.DataBean mDataBean;
    private List<MessageNotification.DataBean.FormMsgBean> forumMsgList;

    /**
     * forumMsgList may be null. getCount then returns 0, so no row is ever requested and getItem
     * is not reached with a null list.
     */
    public MessageNotificationFromTZAdapter(Context context, MessageNotification.DataBean dataBean, List<MessageNotification.DataBean.FormMsgBean> forumMsgList) {
        this.context = context;
        this.mDataBean = dataBean;
        this.forumMsgList = forumMsgList;
        LogUtils.e("forumMsgList.size=" + (forumMsgList != null ? forumMsgList.size() : 0));
    }

    @Override
    public int getCount() {
        if (forumMsgList != null)
            return forumMsgList.size();
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return forumMsgList.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is. Only a newly inflated row has no ViewHolder tag yet.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_messnoti_teizi_content, viewGroup, false);
        }
        // The holder is cached in the view tag, so findViewById runs once per inflated row rather
        // than once per bind.
        ViewHolder vh = getViewHolder(view);
        if (forumMsgList != null && forumMsgList.size() > 0) {
            if (TextUtils.isEmpty(forumMsgList.get(i).getFromHeadPic()))
                WtxImageLoader.getInstance().displayImage(context, forumMsgList.get(i).getFromHeadPic(), vh.ivIcon, forumMsgList.get(i).getContentType() != 0 ? R.mipmap.doctor_defult_bg : R.mipmap.home_head_icon);
            else
                WtxImageLoader.getInstance().displayImage(context, forumMsgList.get(i).getFromHeadPic(), vh.ivIcon, R.mipmap.home_head_icon);
            setdata(vh, forumMsgList.get(i));
        }
        return view;
    }

    /**
     * Binds one forum message to a row. Title, reply text and time are only written when
     * non-empty.
     */
    private void setdata(ViewHolder vh, MessageNotification.DataBean.FormMsgBean bean) {
        Log.e("TAG", "setdata: " + bean.getTitle());
        if (!TextUtils.isEmpty(bean.getTitle())) {
            vh.tvTitle.setText(bean.getTitle());
        }

        // The badge shows only for a positive unread count; for example, 3 displays "3". Zero or
        // negative hides it with GONE, so the badge takes no space.
        if (bean.getUnReadCount() != 0 && bean.getUnReadCount() > 0) {
            String msg2 = String.valueOf(bean.getUnReadCount());
            vh.msg_count.setText(msg2);
            vh.msg_count.setVisibility(View.VISIBLE);
        } else {
            vh.msg_count.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getNewReplyText())) {
            vh.content.setText(bean.getNewReplyText());
        }

        if (!TextUtils.isEmpty(bean.getNewReplyTime())) {
            vh.tvTime.setText(bean.getNewReplyTime());
        }
    }

    /* ViewHolder util */
    public ViewHolder getViewHolder(View view) {
        // A row gets no tag until its first call here, so null means a holder must be built and
        // stored.
        ViewHolder vh = (ViewHolder) view.getTag();
        if (vh == null) {
            vh = new ViewHolder(view);
            view.setTag(vh);
        }
        return vh;
    }

    public class ViewHolder {
        CircleImageView ivIcon;
        TextView tvTitle, tvTime, content, msg_count;

        public ViewHolder() {
            super();
        }

        /**
         * Looks up the row's five views once. If the layout lacks one of these ids, findViewById
         * returns null for that field.
         */
        public ViewHolder(View view) {
            ivIcon = (CircleImageView) view
                    .findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.content);
            msg_count = (TextView) view.findViewById(R.id.msg_count);
        }
    }
}
