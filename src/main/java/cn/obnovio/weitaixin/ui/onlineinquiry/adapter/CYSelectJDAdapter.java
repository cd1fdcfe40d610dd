/*
 * Lists JiuZhenRenBean.ResultBean entries. It does no drawing of its own: each SelctJDViewHolder
 * it creates gets the Context and the SelectClickListener given to the constructor, and the holder
 * reports row taps and edit requests through that listener.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.SelctJDViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;

public class CYSelectJDAdapter extends RecyclerArrayAdapter<JiuZhenRenBean.ResultBean> {

    private Context mContext;

    /**
     * Callbacks from the rows: onSelectClick gives only the tapped position, while onEdit also
     * gives the row's item.
     */
    public interface SelectClickListener {
        void onSelectClick(int position); //点击条目

        void onEdit(JiuZhenRenBean.ResultBean resultBean, int position); //编辑

    }

    private SelectClickListener mListener;

    public CYSelectJDAdapter(Context context, SelectClickListener mListener) {
        super(context);
        this.mContext = context;
        this.mListener = mListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same listener instance goes to every holder.
        return new SelctJDViewHolder(mContext, parent, mListener);
    }


}
