/*
 * Binds a list of GoodsBean items to rows inflated from item_shop_car_gopay, one row per list
 * element. Row views that come back recycled are reused through a Holder stored in the view's tag.
 * getCount reports zero for a null list. getItem and getView index the same list directly. The
 * list is kept by reference, not copied.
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
import cn.obnovio.weitaixin.ui.store.bean.GoodsBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Read-only rows for the further goods of a shopping-cart checkout (the first one is shown by
 * GoodsOrderConfirmActivity itself): picture, name, unit price and quantity.
 */
public class ShopCarGopayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller, so additions or removals the caller makes show up the next time rows
     * are bound.
     */
    private List<GoodsBean> list;

    public ShopCarGopayAdapter(Context mContext, List<GoodsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for a position and
        // list.get is never reached on null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on the caller passing a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the goods item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // With no recycled view, a row is inflated against the parent with attachToRoot false, so
        // it gets the parent's layout params while the list attaches it.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_gopay, parent, false);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            // Caching the Holder in the tag lets recycled rows skip the four findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoodsBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // The price string is appended as-is after the currency symbol resource, so a price of
        // "12.5" shows as the symbol followed by 12.5, with no rounding or padding.
        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + bean.getPrice());
        // The quantity gets a multiplication sign prefix, e.g. amount 3 shows "×3".
        holder.tv_number.setText("×" + bean.getAmount());
        // The image is requested on every bind, including recycled rows, so the new URL replaces
        // whatever picture the reused ImageView held.
        ImageLoader.getInstance().displayImage(bean.getImageUrl(), holder.iv_photo);
        return convertView;
    }

    class Holder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_price;
        TextView tv_number;
    }
}
