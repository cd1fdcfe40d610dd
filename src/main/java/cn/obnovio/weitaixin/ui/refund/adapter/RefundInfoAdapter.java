/*
 * Binds a list of RefundDetailBean entries from RefundServiceInfoResp to rows of item_refund_info,
 * one row per entry in list order.
 */
package cn.obnovio.weitaixin.ui.refund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.refund.bean.RefundServiceInfoResp;

import java.util.List;

/**
 * Rows of the refund detail list on the return-device screens: item name and quantity.
 */
public class RefundInfoAdapter extends BaseAdapter {

    /**
     * The list is stored as passed, not copied, so a caller that changes it must then tell the
     * adapter the data changed for the ListView to redraw.
     */
    private List<RefundServiceInfoResp.DataBean.RefundDetailBean> list;
    private Context mContext;

    public RefundInfoAdapter(List<RefundServiceInfoResp.DataBean.RefundDetailBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView index the list without a check, relying
        // on being asked only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its two TextViews once per new row, then stores them as
        // the view's tag; a recycled row reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_refund_info, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundServiceInfoResp.DataBean.RefundDetailBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Text is always set, so a recycled row never keeps a leftover quantity: a null num clears
        // it, and a num of "2" shows as "×2".
        holder.tv_num.setText(bean.getNum() == null ? "" : "×" + bean.getNum());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_num;
    }
}
