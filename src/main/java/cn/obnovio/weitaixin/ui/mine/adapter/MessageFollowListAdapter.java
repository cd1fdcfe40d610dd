/*
 * Supplies follow-list rows, each drawn by a FollowListViewsHolder that receives the context, one
 * shared click listener and a type value fixed at construction.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.FollowListViewsHolder;
import cn.obnovio.weitaixin.ui.store.bean.MessageFollowBean;

public class MessageFollowListAdapter extends RecyclerArrayAdapter<MessageFollowBean.DataBean> {
    private Context mContext;

    private int type;
    /**
     * Leaves type at its default of 0.
     */
    public MessageFollowListAdapter(Context context, clickListener listener) {
        super(context);
        this.mContext = context;
        this.listener=listener;
    }

    public MessageFollowListAdapter(Context context, clickListener listener,int type) {
        super(context);
        this.mContext = context;
        this.listener=listener;
        this.type=type;
    }
    /**
     * Every holder gets the same listener and type, whatever the view type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowListViewsHolder(mContext, parent,listener,type);
    }

    /**
     * Callback passed to each holder; followClick takes a user id and a row position.
     */
    public interface  clickListener{
        void followClick(String userId, int position);
    }
    private clickListener listener;

}
