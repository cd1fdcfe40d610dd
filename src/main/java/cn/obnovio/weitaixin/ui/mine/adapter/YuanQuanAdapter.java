/*
 * Adapter for YuanQuanBean data entries built on RecyclerArrayAdapter. For every view type it
 * creates a YuanQuanViewHolder and passes it the context and the QzListAdapter.QuanZiListener
 * given to the constructor.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.YuanQuanBean;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.YuanQuanViewHolder;

public class YuanQuanAdapter extends RecyclerArrayAdapter<YuanQuanBean.RsmBean.DataBean> {

    private Context mContext;
    private QzListAdapter.QuanZiListener listener;
    public YuanQuanAdapter(Context context, QzListAdapter.QuanZiListener quanZiListener) {
        super(context);
        mContext = context;
        this.listener = quanZiListener;
    }

    /**
     * viewType is ignored, so every row shares one holder type, and every holder receives the same
     * listener instance.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuanQuanViewHolder(mContext, parent,listener);
    }
}
