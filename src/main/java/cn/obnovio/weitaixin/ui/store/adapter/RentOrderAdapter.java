/*
 * An editable rent-order list whose rows have minus and add buttons. These change the item's count
 * in place and post the whole list to a Handler. The constructor resets every item's count to 1
 * before any row is shown. Sent items show a price of 0.00, can only go up to their bean's
 * discount number, and post message 11001. Other items have no upper limit and post 11000. Every
 * message carries the same datalist object, so the receiver sees the counts as mutated by the
 * buttons.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;

import java.util.List;

public class RentOrderAdapter extends BaseAdapter {

    private List<ServiceItemBean.DataBean.GoodsBean> datalist;
    private Context mContext;
    /**
     * Receives one message per actual count change, with the list as the message obj.
     */
    private Handler handler;

    public RentOrderAdapter(Context mContext, Handler handler, List<ServiceItemBean.DataBean.GoodsBean> datalist) {
        this.datalist = datalist;
        this.handler = handler;
        this.mContext = mContext;
        // Runs in the constructor, so a null datalist fails here even though getCount tolerates
        // null.
        initCouts(datalist);
    }

    /**
     * Overwrites any existing count on every bean with 1, so the list starts at one of each item.
     */
    private void initCouts(List<ServiceItemBean.DataBean.GoodsBean> datalist) {
        for (ServiceItemBean.DataBean.GoodsBean goodsBean : datalist) {
            int count = 1;
            goodsBean.setCount(count);
        }
    }

    @Override
    public int getCount() {
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Each bind therefore gets
        // fresh buttons whose listeners capture this call's position, item and holder.
        convertView = View.inflate(mContext, R.layout.createpicket_haocai_item, null);
        // The freshly inflated view has no tag yet, so getViewHolder creates and stores a new
        // holder here.
        ViewHolder holder = getViewHolder(convertView);

        // 设置--信息
        final ServiceItemBean.DataBean.GoodsBean item = datalist.get(position);
        if (item.getType() == 3) { // 类型3为邮费项，只显示邮费
            holder.normalLayout.setVisibility(View.GONE);
            holder.youfeiLayout.setVisibility(View.VISIBLE);
            holder.youfei.setText(item.getPrice() + "元");
        } else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.youfeiLayout.setVisibility(View.GONE);
        }
        // There are two listener pairs. Non-sent items use getPrice and have no cap; sent items
        // display 0.00 and are capped by the discount number.
        if (!item.isSend()) {
            // 设置减少按钮的监听事件
            holder.btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = item.getCount();

                    // The count stops at zero: after 1 goes to 0, further taps change nothing and
                    // send no message.
                    if (count > 0) {
                        Log.e("--------------------", "onClick: position=" + position + "  amount=" + count);
                        count--;
                        item.setCount(count);
                        holder.tv_number.setText("" + count);
                        // Stores the same object back at its own position, so list order and size
                        // stay unchanged.
                        datalist.set(position, item);
                        Log.e("--------------------", "onClick: position=" + position + "  amount=" + count);
                        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + item.getPrice() + "X" + item.getCount());

                        // Posting the full list with 11000 lets the owner recompute totals from
                        // every item's current count.
                        handler.sendMessage(handler.obtainMessage(11000, datalist));
                    }

                }
            });

            // 设置增加按钮的监听事件
            holder.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(item.getCount());

                    Log.e("++++++++++++++++++", "onClick: count=" + position + "  amount=" + count);
                    // There is no upper bound in this branch, so each tap increments the count and
                    // posts a message.
                    count++;
                    item.setCount(count);
                    holder.tv_number.setText("" + count);
                    datalist.set(position, item);
                    Log.e("++++++++++++++++++", "onClick: position=" + position + "  amount=" + count);
                    holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + item.getPrice() + "X" + item.getCount());
                    handler.sendMessage(handler.obtainMessage(11000, datalist));
                }
            });

            holder.tv_number.setText(item.getCount() + "");
            holder.tv_name.setText(item.getName());
            holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + item.getPrice() + "X" + item.getCount());
        } else {
            holder.tv_number.setText(item.getCount() + "");
            holder.tv_name.setText(item.getName());
            // The displayed price for sent items is fixed at 0.00 regardless of getPrice.
            holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + "0.00" + "X" + item.getCount());
            // 设置减少按钮的监听事件
            holder.btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = item.getCount();

                    if (count > 0) {
                        Log.e("--------------------", "onClick: position=" + position + "  amount=" + count);
                        count--;
                        item.setCount(count);
                        holder.tv_number.setText("" + count);
                        datalist.set(position, item);
                        Log.e("--------------------", "onClick: position=" + position + "  amount=" + count);
                        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + "0.00" + "X" + item.getCount());
                        // Sent items report through 11001 instead of 11000, so the receiver can
                        // tell the two kinds of change apart.
                        handler.sendMessage(handler.obtainMessage(11001, datalist));
                    }

                }
            });

            // 设置增加按钮的监听事件，数量不超过优惠数量
            holder.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(item.getCount());
                    // With a discount number of 2, for example, a count of 1 goes to 2 and later
                    // taps do nothing. A message is sent only when the count actually changes.
                    if (count < item.getBean().getDiscountNum()) {
                        Log.e("++++++++++++++++++", "onClick: count=" + position + "  amount=" + count);
                        count++;
                        item.setCount(count);
                        holder.tv_number.setText("" + count);
                        datalist.set(position, item);
                        Log.e("++++++++++++++++++", "onClick: position=" + position + "  amount=" + count);
                        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + "0.00" + "X" + item.getCount());
                        handler.sendMessage(handler.obtainMessage(11001, datalist));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Reuses the holder stored in the view's tag, and creates and stores one only when the tag is
     * empty.
     */
    public ViewHolder getViewHolder(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null) {
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        return holder;
    }

    /**
     * Looks up every child view once in its constructor; getView then sets text, visibility and
     * listeners through these references.
     */
    public class ViewHolder {
        TextView tv_name, tv_price, tv_number,youfei;
        Button btn_minus, btn_add;
        RelativeLayout normalLayout;
        LinearLayout youfeiLayout;
        public ViewHolder(View v) {

            tv_name = (TextView) v.findViewById(R.id.tv_hcbname_item);
            tv_price = (TextView) v.findViewById(R.id.tv_hcbprice_item);
            btn_minus = (Button) v.findViewById(R.id.btn_minus);
            btn_add = (Button) v.findViewById(R.id.btn_add);
            tv_number = (TextView) v.findViewById(R.id.tv_number);
            normalLayout = (RelativeLayout) v.findViewById(R.id.normal_layout);
            youfeiLayout = (LinearLayout) v.findViewById(R.id.youfei_layout);
            youfei = (TextView) v.findViewById(R.id.youfei);
        }
    }
}
