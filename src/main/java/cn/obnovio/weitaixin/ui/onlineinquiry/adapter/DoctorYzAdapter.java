/*
 * Lists DocListBean.ResultBean.ListBean items. Each row is drawn by a DoctorYzViewHolder that gets
 * the stored Context.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.DoctorYzViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;

public class DoctorYzAdapter extends RecyclerArrayAdapter<DocListBean.ResultBean.ListBean> {

    private Context mContext;

    public DoctorYzAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other adapters here, this holder takes the parent first and the Context
        // second.
        return new DoctorYzViewHolder(parent, mContext);
    }


}
