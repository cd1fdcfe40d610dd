/*
 * Feeds tool entries into a RecyclerArrayAdapter whose rows are DevToolsViewHolder instances, each
 * built with this adapter's context and the listener passed to the constructor.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.viewholder.DevToolsViewHolder;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;

public class DevToolsAdapter extends RecyclerArrayAdapter<ToolsBean.DataBean> {

    private Context mContext;
    private ClickLister mLister;

    public DevToolsAdapter(Context context, ClickLister lister) {
        super(context);
        this.mContext = context;
        this.mLister = lister;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call makes a new holder, and every holder shares the one listener.
        return new DevToolsViewHolder(mContext, parent, mLister);
    }

    /**
     * Callback that receives a single tool entry.
     */
    public interface ClickLister {
        void onClick(ToolsBean.DataBean bean);
    }
}
