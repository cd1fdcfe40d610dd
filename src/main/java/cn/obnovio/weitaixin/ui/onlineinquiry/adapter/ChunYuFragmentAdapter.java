/*
 * Lists CYDocBean.DoctorsBean items. Each row is drawn by a ChunYuViewHolder that gets the Context
 * passed to the constructor.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.ChunYuViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocBean;

public class ChunYuFragmentAdapter extends RecyclerArrayAdapter<CYDocBean.DoctorsBean> {

    private Context mContext;

    public ChunYuFragmentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new ChunYuViewHolder(mContext, parent);
    }


}
