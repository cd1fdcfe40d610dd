/*
 * Binds a list of refund-process records to a ListView as a timeline, one refund_progreess_item
 * row per record showing its description and date-time. getCount reports the list size, and
 * getView inflates or reuses a row, then styles it by position. The first record is highlighted
 * and its upper connector is hidden, later records are grayed, and the last record's divider is
 * hidden so the line ends there.
 */
package cn.obnovio.weitaixin.ui.refund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.refund.bean.ServiceRefundDetailsResp;

import java.util.List;

public class RefundProgress2Adapter extends BaseAdapter {

    private List<ServiceRefundDetailsResp.DataBean.RefundProcessModelsBean> list;
    private Context mContext;

    public RefundProgress2Adapter(List<ServiceRefundDetailsResp.DataBean.RefundProcessModelsBean> list, Context mContext) {

        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows; getItem and getView index
        // the list directly and are reached only for positions below this count.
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
        // A new view is inflated once and its children are cached in a ViewHolder stored as the
        // tag. A reused view gets its holder back from the tag instead of repeating the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.refund_progreess_item, null);
            holder = new ViewHolder();
            holder.view_yuan = convertView.findViewById(R.id.view_yuan);
            holder.view_top = convertView.findViewById(R.id.view_top);
            holder.view_divider = convertView.findViewById(R.id.view_divider);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceRefundDetailsResp.DataBean.RefundProcessModelsBean progressResp = list.get(position);
        // Each branch sets color, background and connector visibility, because a recycled view may
        // carry styling from another position.
        if(position == 0) {
            holder.view_top.setVisibility(View.INVISIBLE);
            holder.tv_describe.setTextColor(mContext.getResources().getColor(R.color.black0));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.black3));
            holder.view_yuan.setBackgroundResource(R.drawable.roundness_prink);
        }else {
            holder.view_top.setVisibility(View.VISIBLE);
            holder.tv_describe.setTextColor(mContext.getResources().getColor(R.color.gray02));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.gray02));
            holder.view_yuan.setBackgroundResource(R.drawable.roundness_gray);
        }
        // For a list of 4, position 3 gives 4 == 3 + 1 and hides the divider; INVISIBLE keeps the
        // row's height unchanged.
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

        View view_top;
        View view_yuan;
        View view_divider;
        TextView tv_describe;
        TextView tv_date;

    }
}
