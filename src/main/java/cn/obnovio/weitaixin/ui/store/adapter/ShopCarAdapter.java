/*
 * Backs a shopping-cart list view: each row shows one DataBean's name, description, price times
 * count and image, with minus, plus and select controls. A tap changes the bean's count or the
 * row's flag in mSelected, then posts a Message to the Handler passed to the constructor, with the
 * bean as obj: code 1100 after a decrease, 1101 after an increase and 1102 after a select toggle.
 * The adapter computes no totals itself. The static isSelected field exposes the flags of the
 * adapter built or toggled last.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.ShopCarListResp;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * This is static and points at the selection list of the adapter built or clicked most
     * recently. Each adapter reads its own list, mSelected.
     */
    private static ArrayList<Boolean> isSelected;

    /**
     * One flag per row, indexed by the same position as list. It is sized once in the constructor,
     * so it matches list only for the items present then.
     */
    private ArrayList<Boolean> mSelected;

    /**
     * This returns the live shared list, not a copy. Changes made by the caller show up in every
     * row of the adapter that owns it.
     */
    public static ArrayList<Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared reference only and copies nothing. Passing null makes getIsSelected
     * return null.
     */
    public static void setIsSelected(ArrayList<Boolean> isSelected) {
        ShopCarAdapter.isSelected = isSelected;
    }

    /**
     * 初始化，默认不要被选中的
     */
    private void initDate() {
        // Adds one false per item, so three items give [false, false, false]. It is called once,
        // from the constructor, before any row is drawn.
        for (int i = 0; i < list.size(); i++) {
            mSelected.add(false);
        }
    }

    /**
     * Caches a row's child views on the row through setTag, so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        CheckBox ck_select;
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_package;
        TextView tv_price;
        Button btn_minus;
        Button btn_add;
        TextView tv_number;
    }

    private List<ShopCarListResp.DataBean> list;
    private Handler handler;

    // 构造方法
    public ShopCarAdapter(Context mContext, Handler handler, List<ShopCarListResp.DataBean> list) {
        this.list = list;
        this.handler = handler;
        this.mContext = mContext;
        mSelected = new ArrayList<>();
        // Publishes this adapter's flags through the static field at once, so getIsSelected reads
        // this list even before any checkbox is tapped.
        isSelected = mSelected;
        initDate();
    }

    @Override
    public int getCount() {
        // Treats a null list as zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }


    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder viewHolder;
        // Inflates and caches views only when no recycled row is offered. Otherwise it reuses the
        // holder stored on the old row.
        if (convertView == null) {
            v = View.inflate(mContext, R.layout.list_shopping_cart_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ck_select = v.findViewById(R.id.ck_select);
            viewHolder.iv_photo = v.findViewById(R.id.iv_photo);

            viewHolder.tv_name = v.findViewById(R.id.tv_name);
            viewHolder.tv_package = v.findViewById(R.id.tv_package);
            viewHolder.tv_price = v.findViewById(R.id.tv_price);
            viewHolder.btn_minus = v.findViewById(R.id.btn_minus);
            viewHolder.btn_add = v.findViewById(R.id.btn_add);
            viewHolder.tv_number = v.findViewById(R.id.tv_number);

            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }

        // The listeners below are set again on every bind, so a recycled row acts on this
        // position's bean and not the one it showed before.
        final ShopCarListResp.DataBean dataBean = list.get(position);

        viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = dataBean.getCount();
                // Keeps the count at 1 or more. At 3 a tap gives 2 and sends 1100; at 1 a tap does
                // nothing and sends no message.
                if (count > 1) {
                    count--;
                    dataBean.setCount(count);
                    // Writes the same object back, since setCount already changed the bean in
                    // place.
                    list.set(position, dataBean);
                    //通知Main修改数字，总价
                    handler.sendMessage(handler.obtainMessage(1100, dataBean));
                }
            }
        });
        viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound: 5 becomes 6, and message 1101 carries the bean.
                int count = Integer.valueOf(dataBean.getCount());
                count++;
                dataBean.setCount(count);
                list.set(position, dataBean);


                handler.sendMessage(handler.obtainMessage(1101, dataBean));

            }
        });
        // A click listener, not a checked-change listener, so the setChecked call during binding
        // below neither runs this code nor sends 1102.
        viewHolder.ck_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this row's flag, then points the static field back at this adapter's list,
                // so getIsSelected follows the adapter tapped last.
                if (mSelected.get(position)) {
                    mSelected.set(position, false);
                    setIsSelected(mSelected);

                } else {
                    mSelected.set(position, true);
                    setIsSelected(mSelected);
                }
                //更新要结算
                handler.sendMessage(handler.obtainMessage(1102, dataBean));

            }
        });
        //设置原始显示的值
        viewHolder.ck_select.setChecked(mSelected.get(position));
        // The click handlers change the bean but not these views, so the number and price text
        // update only when the row is bound again.
        viewHolder.tv_number.setText(dataBean.getCount() + "");
        // A real price of 12.5 with count 2 shows the symbol_rmb string followed by 12.5x2.
        viewHolder.tv_price.setText(mContext.getResources().getString(R.string.symbol_rmb) + dataBean.getReal_price() + "x" + dataBean.getCount());
        viewHolder.tv_name.setText(dataBean.getTitle());
        viewHolder.tv_package.setText(dataBean.getDescription());
        //加载图片
        ImageLoader.getInstance().displayImage(dataBean.getImage_url(), viewHolder.iv_photo);
        return v;
    }

}
