/*
 * Feeds a RecyclerArrayAdapter list of order DataBeans. Every row is an OrderViewHolder that gets
 * the OrderListener given at construction, so all row actions go back to one caller.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.OrderViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.OrderListBean;

/**
 * 我的订单适配器
 */
public class OrderAdapter extends RecyclerArrayAdapter<OrderListBean.DataBean> {
    private Context mContext;
    private OrderListener listener;

    public OrderAdapter(Context context, OrderListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(mContext, parent, listener);
    }

    /**
     * Callbacks a row uses to pass its own bean back to the caller, for the top-right text and for
     * two buttons.
     */
    public interface OrderListener {
        public void onTopTextRight(OrderListBean.DataBean bean);

        public void onButOne(OrderListBean.DataBean bean);

        public void onButTwo(OrderListBean.DataBean bean);
    }
}
