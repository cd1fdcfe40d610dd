/*
 * Shows a static tip row in the search results (adapter view type 7) by inflating sec_seach_tip.
 * setData does nothing, so the row looks the same for every item.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;

public class SecTipViewHolder extends BaseViewHolder<ComBean> {


    private Context mContext;

    public SecTipViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.sec_seach_tip);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(ComBean data, int position) {

    }
}
