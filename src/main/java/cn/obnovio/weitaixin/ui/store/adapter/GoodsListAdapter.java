/*
 * Binds goods rows with an image loaded through BitmapUtils, the name, a description, and either a
 * usage count or a price depending on the item type. Type 2 items show the sale count with a fixed
 * suffix and hide the price. Every other type shows the RMB symbol plus the price description and
 * hides the count. Row views are recycled through a ViewHolder kept in the view tag.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.GoodsListBean;
import cn.obnovio.weitaixin.utils.BitmapUtils;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean.DataBean> results;
    private LayoutInflater inflater;
    /**
     * One BitmapUtils is created per adapter and shared by every row's image load.
     */
    private final BitmapUtils bitmapUtils;

    public GoodsListAdapter(Context context, List<GoodsListBean.DataBean> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
        bitmapUtils = new BitmapUtils();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, item_goods_list's root layout params are not applied when
            // inflating.
            convertView = inflater.inflate(R.layout.item_goods_list, null);
            holder = new ViewHolder();
            holder.ivImag = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvYonghushuliang = (TextView) convertView.findViewById(R.id.tv_yonghushuliang);
            holder.tvShangpinming = (TextView) convertView.findViewById(R.id.tv_shangpinming);
            holder.tvJianjie = (TextView) convertView.findViewById(R.id.tv_jianjie);
            holder.tvJiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsListBean.DataBean bean = results.get(position);

        // Glide keeps its own request in the ImageView tag, so no URL tag is set here.
        bitmapUtils.disPlay(holder.ivImag, bean.getImageUrl());
        // Each branch sets the visibility of both views. This way, a recycled row that showed a
        // type 2 count does not keep it visible when rebound to another type, and the reverse.
        if (bean.getType() == 2) {
            holder.tvYonghushuliang.setVisibility(View.VISIBLE);
            // For example, a sale count of 35 renders as "35" followed by the fixed suffix.
            holder.tvYonghushuliang.setText(bean.getSaleCount() + "位孕妈使用");
            holder.tvJiage.setVisibility(View.GONE);
        } else {
            holder.tvJiage.setVisibility(View.VISIBLE);
            holder.tvYonghushuliang.setVisibility(View.GONE);
            holder.tvJiage.setText(context.getResources().getString(R.string.symbol_rmb) + bean.getPriceDescription());
        }

        holder.tvShangpinming.setText(bean.getName());
        holder.tvJianjie.setText(bean.getDescription());
        return convertView;
    }

    class ViewHolder {
        ImageView ivImag;
        TextView tvYonghushuliang, tvShangpinming, tvJianjie, tvJiage;
    }
}
