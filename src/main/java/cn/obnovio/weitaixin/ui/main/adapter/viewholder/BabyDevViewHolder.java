/*
 * Inflates baby_title_item and binds it with ButterKnife, but setData does nothing, so the row
 * shows only the layout's fixed content whatever item it receives.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;

public class BabyDevViewHolder extends BaseViewHolder<BabyDevListBean> {

    private Context mContext;

    public BabyDevViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.baby_title_item);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(BabyDevListBean data, int pos) {

    }

}
