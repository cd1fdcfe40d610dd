/*
 * Shows each package option as one text row reading title(description). A row gets the
 * corner_red_taocan drawable and white text when its isIsSelected flag is true, and
 * corner_gray_taocan with wode_textcolor text otherwise. The adapter only reads those flags, so a
 * change to them shows once the list view redraws its rows.
 */
package cn.obnovio.weitaixin.ui.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.bean.GoodsDetailBean;

import java.util.List;

public class TaocanAdapter extends BaseAdapter {

    private List<GoodsDetailBean.DataBean.ProductPlansBean> results;
    private LayoutInflater inflater;
    private Context context;

    public TaocanAdapter(Context context, List<GoodsDetailBean.DataBean.ProductPlansBean> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the plan bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // 复用已有视图，为空时才构建
        ViewHolder holder;
        // Inflates only when no recycled row is offered, and reuses the cached holder otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_taocan_fenlei, null);
            holder = new ViewHolder();
            // TextView初始化
            holder.tvTaocan = (TextView) convertView.findViewById(R.id.tv_taocan);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Title A with description B gives A(B); a null description shows as A(null).
        holder.tvTaocan.setText(results.get(i).getTitle() + "(" + results.get(i).getDescription() + ")");

        // Both branches set background and text color, so a recycled row never keeps the styling
        // of the option it showed before.
        if (results.get(i).isIsSelected()) {
            holder.tvTaocan.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.corner_red_taocan));
            holder.tvTaocan.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvTaocan.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.corner_gray_taocan));
            holder.tvTaocan.setTextColor(context.getResources().getColor(R.color.wode_textcolor));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTaocan;
    }
}
