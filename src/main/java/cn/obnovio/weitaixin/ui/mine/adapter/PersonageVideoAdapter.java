/*
 * Shows a list of PersonageVideoBean items. It creates a PresVideoViewHolder for every view type
 * and leaves binding to that holder.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.PresVideoViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.PersonageVideoBean;

public class PersonageVideoAdapter extends RecyclerArrayAdapter<PersonageVideoBean.DataBean> {
    private Context mContext;

    public PersonageVideoAdapter(Context context) {
        super(context);
        mContext = context;

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the same holder.
        return new PresVideoViewHolder(parent,mContext);
    }


}
