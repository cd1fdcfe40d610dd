/*
 * Lists sign-in reward steps in a recycler list, one item_qd_day row per SignInfoListBean showing
 * its day count and points. ButterKnife.bind fills the two text fields when a holder is built, and
 * setData rewrites them on each bind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.IntegralCenterBean;

public class QDAdapter extends RecyclerArrayAdapter<IntegralCenterBean.DataBean.SignInfoListBean> {
    private Context mContext;

    public QDAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QdGzViewHolder(mContext, parent);
    }

    class QdGzViewHolder extends BaseViewHolder<IntegralCenterBean.DataBean.SignInfoListBean> {


        @Bind(R.id.qd_day)
        TextView qdDay;
        @Bind(R.id.jl_jifen)
        TextView jlJifen;

        public QdGzViewHolder(Context context, ViewGroup root) {
            super(root, R.layout.item_qd_day);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(IntegralCenterBean.DataBean.SignInfoListBean dataBean, int position) {
            super.setData(dataBean, position);
            // A null bean is skipped, so a reused row keeps the text it showed before.
            if (dataBean != null) {
                // Each number is joined with a suffix: days 3 and grade 10 give 3天 and 10积分.
                qdDay.setText(dataBean.getDays() + "天");
                jlJifen.setText(dataBean.getGrade() + "积分");
            }
        }
    }
}
