/*
 * Draws one order in an order list and passes its taps on. setData fills in the status text,
 * thumbnail, title and price. It then uses the order type and status to choose the labels and
 * visibility of two buttons, the button row and a top-right text. The three clickable views hand
 * the bound order to the OrderListener supplied by the adapter, which carries out the action.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.adapter.OrderAdapter;
import cn.obnovio.weitaixin.ui.store.bean.OrderListBean;

public class OrderViewHolder extends BaseViewHolder<OrderListBean.DataBean> {

    @Bind(R.id.tv_toptextleft)
    TextView tvToptextleft;
    @Bind(R.id.tv_toptextright)
    TextView tvToptextright;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_buttwo)
    TextView tvButtwo;
    @Bind(R.id.tv_butone)
    TextView tvButone;
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;

    private Context mContext;
    /**
     * Receives every tap on the top-right text and on both buttons; it is set once in the
     * constructor and used by every later bind.
     */
    private OrderAdapter.OrderListener listener;

    public OrderViewHolder(Context mContext, ViewGroup parent, OrderAdapter.OrderListener listener) {
        // Every order row uses the item_order_list_nonpay layout, whatever its type or status;
        // setData adapts the row by relabelling and hiding views.
        super(parent, R.layout.item_order_list_nonpay);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public void setData(final OrderListBean.DataBean data,int position) {
        if (data != null) {
            Log.e("TAG", "setData: " + data.toString());
            int orderType = data.getOrderType();
            int status = data.getStatus();

            tvToptextleft.setText(data.getStatusName());
            // The renew state is applied first, and the switch below may relabel or hide tvButone
            // afterwards. For example, type 1 with status 1 hides it even when isRenew is 1, while
            // type 1 with status 5 leaves the renew button as set here.
            if(data.getIsRenew()==1){
                tvButone.setText("续费充值");
                tvButone.setTextColor(Color.parseColor("#FFFFFF"));
                tvButone.setVisibility(View.VISIBLE);
                tvButone.setBackgroundResource(R.drawable.corner_fff8667b);
            }else{
                tvButone.setVisibility(View.INVISIBLE);
            }
            // 按订单类型和订单状态设置按钮与右上角文字
            switch (orderType) {
                // Types 3 and 4 share one set of rules. Status 0 offers cancel and pay, statuses 1
                // and 3 offer a refund button, status 2 offers receipt confirmation, and statuses
                // 6 and 7 show only the top-right text.
                case 3:
                case 4:
                    if (status == 0) {
                        tvButone.setText("取消订单");
                        tvButtwo.setText("去付款");
                        tvButone.setVisibility(View.VISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 1) {
                        tvButtwo.setText("申请退款");
                        tvButone.setVisibility(View.INVISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 2) {
                        tvButtwo.setText("确认收货");
                        tvButone.setVisibility(View.INVISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 3) {
                        tvButtwo.setText("申请退款");
                        tvButone.setVisibility(View.INVISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 6 || status == 7) {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.VISIBLE);
                    }

                    // Status 10 is checked separately from the chain above and hides both the
                    // button row and the top-right text, so a reused row shows neither.
                    if (status == 10) {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Type 2 has actions only at status 0; every other status hides both the button
                // row and the top-right text.
                case 2:
                    if (status == 0) {
                        tvButone.setText("取消订单");
                        tvButtwo.setText("去付款");
                        tvButone.setVisibility(View.VISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Types 1 and 6 add statuses 4 and 5 and also label the top-right text. Statuses 6
                // and 7 show a refund-progress label, and statuses 8 and 9 show a
                // settlement-progress label.
                case 1:
                case 6:
                    if (status == 0) {
                        tvButone.setText("取消订单");
                        tvButtwo.setText("去付款");
                        tvButone.setVisibility(View.VISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 1) {
                        tvButtwo.setText("申请退款");
                        tvButone.setVisibility(View.INVISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 2) {
                        tvButtwo.setText("确认收货");
                        tvButone.setVisibility(View.INVISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 4) {
                        tvButone.setText("申请退款");
                        tvButtwo.setText("激活服务");
                        tvButone.setVisibility(View.VISIBLE);
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 5) {
                        tvButtwo.setText("申请结算");
                        tvButtwo.setVisibility(View.VISIBLE);
                        rlBtn.setVisibility(View.VISIBLE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    } else if (status == 6 || status == 7) {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.VISIBLE);
                        tvToptextright.setText("退款进度");
                    } else if (status == 8 || status == 9) {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.VISIBLE);
                        tvToptextright.setText("结算进度");
                    }
                    if (status == 10) {
                        rlBtn.setVisibility(View.GONE);
                        tvToptextright.setVisibility(View.INVISIBLE);
                    }
            }
            // This runs for every order type, including types the switch has no case for. Status 0
            // colours the left status text #F9667B and any other status #4a4a4a, so a reused row
            // always gets a fresh colour.
            if(status==0){
                tvToptextleft.setTextColor(Color.parseColor("#F9667B"));
            }else{
                tvToptextleft.setTextColor(Color.parseColor("#4a4a4a"));
            }
            // Both the thumbnail and the title come from the product model; default_image is the
            // placeholder passed to the loader.
            WtxImageLoader.getInstance().displayImage(mContext, data.getProductModel().getThumbImg(), ivImage, R.mipmap.default_image);
            // The price is the symbol_rmb string resource followed by the amount as text, so an
            // amount of 99.5 shows the symbol and then 99.5.
            tvPrice.setText(mContext.getResources().getString(R.string.symbol_rmb) + data.getTotalAmount());
            tvTitle.setText(data.getProductModel().getName());
            // Listeners are reset on each bind so that taps report this row's current order. They
            // are also set on views hidden above; an INVISIBLE or GONE view receives no taps.
            tvToptextright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTopTextRight(data);
                }
            });

            tvButone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bean is passed on, not the label shown: tvButone may read renew,
                    // cancel or refund, depending on isRenew, type and status.
                    listener.onButOne(data);
                }
            });

            tvButtwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tvButtwo may read pay, refund, confirm receipt, activate service or request
                    // settlement, depending on type and status, yet the listener gets only the
                    // bean.
                    listener.onButTwo(data);
                }
            });

        }
    }
}
