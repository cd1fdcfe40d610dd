/*
 * Binds one renewal option, given as a string map, to a row showing its price and a selection
 * indicator. A tap anywhere on the row forwards the row's position to the listener supplied by
 * AurigoRenewAdapter.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;

import java.util.HashMap;

public class AurigoRenewViewHolder extends BaseViewHolder<HashMap<String,String>> {
    private TextView tvChar;
    private TextView tvPrice;
    private ImageView ivSel;
    private AurigoRenewAdapter.clickListener clickListener;

    public AurigoRenewViewHolder(Context context, ViewGroup parent, AurigoRenewAdapter.clickListener clickListener) {
        super(parent, R.layout.item_aurigo_renew);
        this.clickListener = clickListener;
        tvChar = (TextView) itemView.findViewById(R.id.tv_char);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        ivSel = (ImageView) itemView.findViewById(R.id.iv_sel);

    }

    @Override
    public void setData(final HashMap<String,String> bean,final int position) {
        super.setData(bean, position);
        tvPrice.setText(bean.get("price"));
        // Only the exact string "1" under "sel" marks the row selected. The map must contain a
        // "sel" entry, since equals is called on its value.
        if (bean.get("sel").equals("1")){
            ivSel.setSelected(true);
        }else {
            ivSel.setSelected(false);
        }
        // A new listener is set on each bind so that the captured position matches the item
        // currently shown in this recycled row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.choose(position);
            }
        });
    }
}
