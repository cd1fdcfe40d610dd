/*
 * Lists DoctorZhuYeBean.EvaluateBean.ListBean items. Each row is drawn by a DoctorDetilsViewHolder
 * that gets the stored Context.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.DoctorDetilsViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;

public class DoctorDetailsAdapter extends RecyclerArrayAdapter<DoctorZhuYeBean.EvaluateBean.ListBean> {

    private Context mContext;

    public DoctorDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the DoctorDetilsViewHolder from the viewholder package, not the inner class of
        // CYDoctorDetailsAdapter. viewType is ignored.
        return new DoctorDetilsViewHolder(mContext, parent);
    }


}
