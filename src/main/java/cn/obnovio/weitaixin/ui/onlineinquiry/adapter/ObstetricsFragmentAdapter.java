/*
 * Lists DocListBean.ResultBean.ListBean items, creating an ObsterViewHolder for each row with the
 * stored context; item storage and binding come from RecyclerArrayAdapter and that holder.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.ObsterViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;

public class ObstetricsFragmentAdapter extends RecyclerArrayAdapter<DocListBean.ResultBean.ListBean> {
    private Context mContext;

    public ObstetricsFragmentAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new ObsterViewHolder(mContext, parent);
    }
}
