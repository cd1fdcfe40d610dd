/*
 * Supplies a RecyclerArrayAdapter with row holders that each show one payment order.
 * OnCreateViewHolder builds a holder over the pay_order_list layout, and the holder binds its
 * fields through ButterKnife. setData then fills in the order number, the amount with the currency
 * symbol string, the payment status and the creation time, each after a fixed label.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.model.OrderPayBean;

/**
 * 描述	    支付订单列表适配器
 */
public class PayOrderAdapter extends RecyclerArrayAdapter<OrderPayBean.ValueBean> {
    private Context context;

    public PayOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is created per call; the adapter's stored context is passed along with the
        // parent.
        ViewHolder viewHolder = new ViewHolder(context, parent);
        return viewHolder;
    }

    class ViewHolder extends BaseViewHolder<OrderPayBean.ValueBean> {
        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.tv_order_type)
        TextView tvOrderType;
        @Bind(R.id.tv_order_price)
        TextView tvOrderPrice;
        @Bind(R.id.tv_order_time)
        TextView tvOrderTime;

        public ViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.pay_order_list); // 绑定布局
            // This must follow super(), which supplies the itemView that the bindings search by
            // id.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OrderPayBean.ValueBean data, int position) {
            super.setData(data, position);

            tvOrderNum.setText("订单编号：" + data.getOrderNo());// 订单编号

            // The currency symbol comes from the adapter's stored context, reached through the
            // outer-class reference, and a tab separates it from the amount.
            tvOrderPrice.setText("订单金额：" + PayOrderAdapter.this.context.getString(R.string.symbol_rmb) + "\t" + data.getPayAmount());// 订单金额

            // Status 0, 1 and 2 map to unpaid, paid and refunded. Any other value sets no text, so
            // the view keeps whatever it showed before.
            if (data.getPayStatus() == 0) {// 未支付
                tvOrderType.setText("订单状态：" + "未支付");
            } else if (data.getPayStatus() == 1) {
                tvOrderType.setText("订单状态：" + "已支付");
            } else if (data.getPayStatus() == 2) {
                tvOrderType.setText("订单状态：" + "已退款");
            }

            tvOrderTime.setText("创建时间：" + data.getCreateTime());
        }
    }
}
