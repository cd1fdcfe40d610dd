/*
 * Supplies rows for a list of service usage records through the shared RecyclerArrayAdapter base.
 * Every view type gets the same holder, and that holder writes a record's duration and payment
 * time into two text views.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.ServiceDetailBean;

public class ServiceAdapter extends RecyclerArrayAdapter<ServiceDetailBean.DataBean.UseRecordListBean> {


    private Context mContext;

    public ServiceAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * viewType is ignored, so every row uses one layout and holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceViewHolder viewHolder = null;
        viewHolder = new ServiceViewHolder(mContext, parent);
        return viewHolder;
    }

    public class ServiceViewHolder extends BaseViewHolder<ServiceDetailBean.DataBean.UseRecordListBean> {


        @Bind(R.id.tv_time_usser)
        TextView tvTimeUsser;
        @Bind(R.id.tv_duration)
        TextView tvDuration;
        private Context mContext;


        /**
         * The parent and row layout go to the base constructor first. ButterKnife.bind must come
         * after it because it reads itemView.
         */
        public ServiceViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.test_list_item_layout);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(ServiceDetailBean.DataBean.UseRecordListBean bean, int position) {

            // A null record leaves both texts unchanged, so a recycled row keeps the values it
            // showed before.
            if (bean != null) {
                tvDuration.setText(bean.getTimeLong());
                tvTimeUsser.setText(bean.getPayTime());

            }

        }
    }

}
