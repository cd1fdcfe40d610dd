/*
 * Binds ToolsBean.DataBean items to IndexToolsViewHolder rows and routes taps to a ClickLister the
 * caller supplies. The listener is passed in at construction, because OnCreateViewHolder hands the
 * stored context and listener to each new holder.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.viewholder.IndexToolsViewHolder;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;

public class IndexToolsAdapter extends RecyclerArrayAdapter<ToolsBean.DataBean> {

    private Context mContext;
    /**
     * Each adapter keeps its own listener. Every holder it creates gets this adapter's listener.
     */
    private ClickLister mLister;

    public IndexToolsAdapter(Context context, ClickLister listener) {
        super(context);
        mContext = context;
        mLister = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexToolsViewHolder(mContext, parent, mLister);
    }

    /**
     * Receives the bean of the tapped item.
     */
    public interface ClickLister {
        void onClick(ToolsBean.DataBean bean);
    }
}
