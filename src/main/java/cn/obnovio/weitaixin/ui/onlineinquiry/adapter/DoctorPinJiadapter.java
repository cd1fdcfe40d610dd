/*
 * Lists DocAllPinJiaBean.ResultBean.ListBean items. Each DoctorPinjiaViewHolder row gets both the
 * Context and the fromType string that were given to the constructor.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.DoctorPinjiaViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;

public class DoctorPinJiadapter extends RecyclerArrayAdapter<DocAllPinJiaBean.ResultBean.ListBean> {

    private Context mContext;
    /**
     * Set once in the constructor and passed unchanged to every holder, so all rows of one adapter
     * share the same value.
     */
    private String mFromType;

    public DoctorPinJiadapter(Context context, String fromType) {
        super(context);
        this.mContext = context;
        this.mFromType = fromType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one holder type.
        return new DoctorPinjiaViewHolder(mContext, parent, mFromType);
    }


}
