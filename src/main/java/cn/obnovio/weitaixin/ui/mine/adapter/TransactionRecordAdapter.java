/*
 * Fills a ListView with transaction records and reuses rows through a holder stored in each view's
 * tag. getView writes the name, amount, description and date. It then picks the amount's color
 * from the payment method and direction. For methods 1 and 2 with any direction other than 1, it
 * also strips the sign from the amount. A null list gives a count of zero.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;

import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
    private List<TransactionRecordResp.DataBean> list;
    private Context mContext;


    public TransactionRecordAdapter(Context context, List<TransactionRecordResp.DataBean> list) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        if (list == null) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_transaction_record, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            // The layout's own price color is saved once per inflated row so the default branch
            // can restore it when the row is reused.
            viewHolder.defaultPriceColor = viewHolder.tv_price.getCurrentTextColor();
            viewHolder.tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All texts are set before the switch, so a recycled row never keeps the previous record's
        // amount.
        TransactionRecordResp.DataBean dataBean = list.get(position);
        String  name = dataBean.getName();
        viewHolder.tv_name.setText(name);
        viewHolder.tv_price.setText(dataBean.getAmount());
        viewHolder.tv_explain.setText(dataBean.getDescription());
        viewHolder.tv_time.setText(dataBean.getDate());

        final int inOrOut = dataBean.getInOrOut();
        final int paymethod = dataBean.getPaymethod();
        // A color is set in every branch, including default, because a recycled row otherwise
        // keeps the color it was last given.
        switch (paymethod) {
            case 1:
            case  2:
                // An inOrOut of 1 takes the first color; any other value, including 0, takes the
                // other branch.
                if (1==inOrOut) {
                    viewHolder.tv_price.setTextColor(Color.parseColor("#39d067"));
                }else {
                    viewHolder.tv_price.setTextColor(Color.parseColor("#46464d"));
                    // Only the first sign found is handled, and replace removes every copy of it.
                    // For example, "-12.50" shows "12.50", "+8" shows "8", and an unsigned amount
                    // is shown unchanged.
                    if (dataBean.getAmount().contains("+")) {
                        viewHolder.tv_price.setText(dataBean.getAmount().replace("+", ""));
                    } else if (dataBean.getAmount().contains("-")) {
                        viewHolder.tv_price.setText(dataBean.getAmount().replace("-", ""));
                    } else {
                        viewHolder.tv_price.setText(dataBean.getAmount());
                    }
                }
                break;
            case  3:
                if (1==inOrOut) {
                    viewHolder.tv_price.setTextColor(Color.parseColor("#39d067"));
                }else {
                    viewHolder.tv_price.setTextColor(Color.parseColor("#fb8b9b"));
                }
                break;
            // Methods not listed above restore the color saved at inflation.
            default:
                viewHolder.tv_price.setTextColor(viewHolder.defaultPriceColor);
                break;

        }

        return convertView;
    }
    class ViewHolder{
                TextView tv_name;
        TextView tv_price;
        TextView tv_explain;
        TextView tv_time;
        int defaultPriceColor;
    }
}
