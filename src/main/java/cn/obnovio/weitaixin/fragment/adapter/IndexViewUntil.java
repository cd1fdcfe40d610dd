/*
 * Shows two product titles from an IndexPageBean's title bean and opens HomeWebActivity for
 * whichever area is tapped. setData writes both titles and then installs a click listener on each
 * area. The two listeners differ only in productType, "0" for A and "1" for B, and in the title
 * extra; both pass the same categoryId.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.main.HomeWebActivity;

public class IndexViewUntil extends BaseViewHolder<IndexPageBean> {

    @Bind(R.id.tv_product_a)
    TextView tvProductA;
    @Bind(R.id.ll_product_a)
    RelativeLayout llProductA;
    @Bind(R.id.tv_product_b)
    TextView tvProductB;
    @Bind(R.id.ll_product_b)
    RelativeLayout llProductB;
    private Context mContext;

    /**
     * itemView exists only after super inflates item_until, so ButterKnife.bind has to come after
     * it.
     */
    public IndexViewUntil(Context context, ViewGroup itemPaView) {
        super(itemPaView, R.layout.item_until);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final IndexPageBean data, int position) {
        super.setData(data, position);
        // Logs the title bean at error level on every bind. This line already dereferences data
        // and getTitleBean(), so both must be non-null before any view is touched.
        Log.e("setData", "setData: "+data.getTitleBean().toString() );
        // An empty title clears the text, so a reused holder does not keep the previous row's
        // title.
        if (!TextUtils.isEmpty(data.getTitleBean().getProductTitleA())) {
            tvProductA.setText(data.getTitleBean().getProductTitleA());
        } else {
            tvProductA.setText("");
        }
        if (!TextUtils.isEmpty(data.getTitleBean().getProcuctTitleB())) {
            tvProductB.setText(data.getTitleBean().getProcuctTitleB());
        } else {
            tvProductB.setText("");
        }
        // The listeners are replaced on each bind and capture this call's data, so a tap uses the
        // row currently shown.
        llProductA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeWebActivity.class);
                intent.putExtra("productType", "0");
                intent.putExtra("categoryId", data.getTitleBean().getCategoryId());
                // The title extra comes from getTitleA(), not from the displayed
                // getProductTitleA(); area B follows the same pattern with getTitleB().
                intent.putExtra("title", data.getTitleBean().getTitleA());
                mContext.startActivity(intent);
            }
        });
        llProductB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeWebActivity.class);
                intent.putExtra("productType", "1");
                intent.putExtra("categoryId", data.getTitleBean().getCategoryId());
                intent.putExtra("title", data.getTitleBean().getTitleB());
                mContext.startActivity(intent);
            }
        });

    }
}
