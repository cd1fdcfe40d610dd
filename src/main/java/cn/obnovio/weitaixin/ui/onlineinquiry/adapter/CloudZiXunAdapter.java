/*
 * Supplies CloudListResp.DataBean items to CloudZiXunViewHolder rows. The constructor keeps a
 * Context and an ItemSelectedListener, and hands both to every holder it creates.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudListResp;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.CloudZiXunViewHolder;

/***
 * 在线咨询 云图咨询列表
 */
public class CloudZiXunAdapter extends RecyclerArrayAdapter<CloudListResp.DataBean> {

    private Context mContext;

    /**
     * The holder calls this with a group id String and the row's position.
     */
    public interface ItemSelectedListener {
        void onSelected(String groupid, int position);
    }


    private ItemSelectedListener mListener;

    public CloudZiXunAdapter(Context context, ItemSelectedListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same listener, and viewType is ignored.
        return new CloudZiXunViewHolder(mContext, parent, mListener);
    }


}
