/*
 * Binds the refund-process records of a RefundProgressResp to a ListView, one
 * refund_progreess_item row each with description and date-time. getView reuses rows through a
 * ViewHolder kept in the view's tag. It colors the first record dark with a roundness_prink marker
 * and later records gray with a roundness_gray marker. It also hides the divider below the last
 * record so the timeline stops there.
 */
package cn.obnovio.weitaixin.ui.refund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.refund.bean.RefundProgressResp;

import java.util.List;

public class RefundProgressAdapter extends BaseAdapter {

    private List<RefundProgressResp.DataBean.RefundProcessModelsBean> list;
    private Context mContext;

    public RefundProgressAdapter(List<RefundProgressResp.DataBean.RefundProcessModelsBean> list, Context mContext) {

        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no row is requested and list.get is never reached.
        if(list == null){
            return 0;
        }

        return list.size();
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
        // Only a fresh view pays for inflation and findViewById; a recycled view returns its
        // cached holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.refund_progreess_item, null);
            holder = new ViewHolder();
            holder.view_yuan = convertView.findViewById(R.id.view_yuan);
            holder.view_divider = convertView.findViewById(R.id.view_divider);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundProgressResp.DataBean.RefundProcessModelsBean progressResp = list.get(position);
        // Both branches set text colors and the marker background, since a recycled row may still
        // hold the styling of the first position.
        if(position == 0) {
            holder.tv_describe.setTextColor(mContext.getResources().getColor(R.color.black0));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.black3));
            holder.view_yuan.setBackgroundResource(R.drawable.roundness_prink);
        }else {
            holder.tv_describe.setTextColor(mContext.getResources().getColor(R.color.gray02));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.gray02));
            holder.view_yuan.setBackgroundResource(R.drawable.roundness_gray);
        }
        // With a single record, position 0 is both highlighted and the last, so it shows no
        // divider.
        if(list.size() == position + 1) {
            holder.view_divider.setVisibility(View.INVISIBLE);
        }else {
            holder.view_divider.setVisibility(View.VISIBLE);
        }


        holder.tv_describe.setText(progressResp.getDescription());
        holder.tv_date.setText(progressResp.getDateTime());



        return convertView;
    }

    class ViewHolder {


        View view_yuan;
        View view_divider;
        TextView tv_describe;
        TextView tv_date;

    }
}
