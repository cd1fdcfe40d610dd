/*
 * Builds transaction record rows on the project's RecyclerArrayAdapter base. For every view type
 * it creates a TransViewHolder with the stored context, and that holder does the binding.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.TransViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;

public class TransRecordAdapter extends RecyclerArrayAdapter<TransactionRecordResp.DataBean> {

    private Context mContext;

    public TransRecordAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransViewHolder(mContext, parent);
    }
}
