/*
 * Wires a PayOrderAdapter.ViewHolder's four TextView fields to the views with matching ids, found
 * through the finder from the given source, and clears them again on unbind. Each lookup is
 * required, so a layout lacking one of these ids fails during bind with a message naming the
 * field. Bind must run before setData touches the fields, and after unbind they are null.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class PayOrderAdapter$ViewHolder$$ViewBinder<T extends PayOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvOrderNum = null;
        target.tvOrderType = null;
        target.tvOrderPrice = null;
        target.tvOrderTime = null;
    }
}
