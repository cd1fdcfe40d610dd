/*
 * Renders coupon rows, styling each one by its type_id and then filling in the amount, the coupon
 * name and an expiry line. Type 1 gets the coupon1 backgrounds, a pink accent and a deposit label;
 * type 2 gets the coupon2 backgrounds, a blue accent and a goods label. The expiry text is the
 * part of DateUtils' converted func_end_time before the first space, followed by a fixed suffix.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.CouponListResp;
import cn.obnovio.weitaixin.utils.DateUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponListResp.DataBean> list;

    public CouponAdapter(List<CouponListResp.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can exist before data arrives. getItem and
        // getView still index the list directly.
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
        if (convertView == null) {
            // Inflated with a null root, so the inflater does not apply coupon_item's root layout
            // params.
            convertView = View.inflate(mContext, R.layout.coupon_item, null);
            holder = new ViewHolder();

            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);
            holder.rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);
            holder.tv_shiyong = (TextView) convertView.findViewById(R.id.tv_shiyong);
            holder.tv_guoqi = (TextView) convertView.findViewById(R.id.tv_guoqi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponListResp.DataBean bean = list.get(position);
        // Only type_id 1 and 2 restyle the row. Any other value leaves whatever backgrounds and
        // colours the recycled view last had, or the layout defaults on a fresh view.
        if (bean.getType_id() == 1) {
            holder.rl_left.setBackgroundResource(R.mipmap.coupon1_left);
            holder.rl_right.setBackgroundResource(R.mipmap.coupon1_right);
            holder.image.setBackgroundResource(R.mipmap.coupon1_price);
            // The newline splits the label onto two lines.
            holder.tv_type.setText("押金\n使用");
            holder.tv_type.setTextColor(Color.parseColor("#f9667b"));
            holder.tv_price.setTextColor(Color.parseColor("#f9667b"));
            holder.tv_explain.setTextColor(Color.parseColor("#f9667b"));
            holder.tv_shiyong.setTextColor(Color.parseColor("#f9667b"));
        } else if (bean.getType_id() == 2) {
            holder.rl_left.setBackgroundResource(R.mipmap.coupon2_left);
            holder.rl_right.setBackgroundResource(R.mipmap.coupon2_right);
            holder.image.setBackgroundResource(R.mipmap.coupon2_price);
            holder.tv_type.setText("商品\n使用");
            holder.tv_type.setTextColor(Color.parseColor("#2e93c9"));
            holder.tv_price.setTextColor(Color.parseColor("#2e93c9"));
            holder.tv_explain.setTextColor(Color.parseColor("#2e93c9"));
            holder.tv_shiyong.setTextColor(Color.parseColor("#2e93c9"));

        }

        // Appending "" turns the amount into text. If getAmount returns an int, this avoids
        // setText(int), which reads its argument as a string resource id.
        holder.tv_price.setText(bean.getAmount() + "");
        holder.tv_explain.setText(bean.getCoupon_name());
        String currentLongToTime = DateUtils.getCurrentLongToTime(bean.getFunc_end_time());
        // For a "date time" string, split(" ")[0] keeps only the date part; a string with no space
        // is kept whole. The result never depends on the time portion.
        holder.tv_guoqi.setText(currentLongToTime.split(" ")[0] + "前使用");
        return convertView;
    }

    /**
     * Holds the cached child views of one row, stored in that row's tag. Here tv_shiyong only ever
     * gets a colour, never text.
     */
    class ViewHolder {
        RelativeLayout rl_left, rl_right;
        ImageView image;
        TextView tv_type;
        TextView tv_price;
        TextView tv_explain;
        TextView tv_shiyong;
        TextView tv_guoqi;


    }

}
