/*
 * Shows read-only order goods rows. Each row has the goods name and a price line built from the
 * RMB symbol, the unit price, "x" and the count; for example, price 12.5 and count 2 give the
 * symbol followed by "12.5x2". Row views are recycled through a Holder kept in the view tag, so
 * inflation and view lookups happen once per row view.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends BaseAdapter {
    private List<ServiceItemBean.DataBean.GoodsBean> datalist;
    /**
     * Reassigned on every getView call to the bean being bound, and read only within that same
     * call.
     */
    private ServiceItemBean.DataBean.GoodsBean goodsBean;
    private Context mContext;

    public ConfirmOrderGoodsAdapter(List<ServiceItemBean.DataBean.GoodsBean> datalist, Context mContext) {
        this.datalist = datalist;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Assumes datalist is non-null, since there is no null guard.
        return datalist.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Passing parent with attachToRoot false applies the row XML's layout params without
            // attaching the row twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.confirm_goods_item, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_goods);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        goodsBean = datalist.get(position);
        // Name and price are overwritten on every bind, so a recycled row never keeps text from an
        // earlier position.
        holder.tv_name.setText(datalist.get(position).getName());
        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + goodsBean.getPrice() + "x" + goodsBean.getCount());
        return convertView;
    }

    class Holder {
        TextView tv_name;
        TextView tv_price;
    }
}
