/*
 * Lists rent options as rows showing a name, an RMB-prefixed price and a radio button. The
 * button's selected state mirrors each bean's isSelect flag. Selection lives in the beans, so
 * changing a row's highlight means updating its bean and having the list rebind.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;

import java.util.List;

public class RentTypeAdapter extends BaseAdapter {
    private Context mContext;
    private  List<ServiceItemBean.DataBean.RentBean> dataBeans;

    public RentTypeAdapter(Context mContext, List<ServiceItemBean.DataBean.RentBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * These are stored as fields but only carry values within a single getView call. viewHolder is
     * reassigned on every bind.
     */
    private LayoutInflater inflater;
    private ViewHolder viewHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            // Passing parent with attachToRoot false keeps item_rent_type's layout params without
            // attaching the row to the list directly.
            convertView = inflater.inflate(R.layout.item_rent_type, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rentName = (TextView) convertView.findViewById(R.id.tv_rent_name);
            viewHolder.rentPrice = (TextView) convertView.findViewById(R.id.tv_rent_price);
            viewHolder.imagSelect = (RadioButton) convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rentName.setText(dataBeans.get(position).getName());
        viewHolder.rentPrice.setText(mContext.getResources().getString(R.string.symbol_rmb) + dataBeans.get(position).getPrice() + "");
        // setSelected sets the view's selected state, not the RadioButton's checked state, so the
        // look depends on the button's drawable reacting to the selected state.
        viewHolder.imagSelect.setSelected(dataBeans.get(position).isSelect());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        TextView rentName;
        TextView rentPrice;
        RadioButton imagSelect;
    }
}
