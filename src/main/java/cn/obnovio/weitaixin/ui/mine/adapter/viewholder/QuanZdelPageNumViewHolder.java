/*
 * Shows one page number in a pager list and reports taps on the whole item to a PageClicKLister
 * supplied through the constructor. setData writes the number as text and installs the tap
 * listener.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.mine.adapter.QZdelPageNumAdapter;

/**
 * Description : 分页页码
 */
public class QuanZdelPageNumViewHolder extends BaseViewHolder<Integer> {

    @Bind(R.id.tv_pagenum)
    TextView tvPagenum;
    private Context mContext;
    /**
     * Called on every tap, so it must be non-null by the time the item is clicked.
     */
    private QZdelPageNumAdapter.PageClicKLister lister;

    public QuanZdelPageNumViewHolder(Context context,ViewGroup parent, QZdelPageNumAdapter.PageClicKLister lister) {
        super(parent, R.layout.item_quanzi_delpage);
        ButterKnife.bind(this, itemView);
        this.mContext=context;
        this.lister=lister;
    }

    @Override
    public void setData(final Integer data, int position) {
        // Unlike the other holders, this setData does not call super.setData. A null page number
        // leaves the old text shown, yet the listener below is still installed and would pass null
        // to pageClick.
        if (data!=null)
            tvPagenum.setText(data + "");
        // The listener is replaced on each bind and captures this call's data, so tapping the item
        // bound to page 3 calls pageClick(3).
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lister.pageClick(data);
            }
        });
    }

}
