/*
 * Adapter of QuanZiCommentBean items for RecyclerArrayAdapter; it keeps the context it was built
 * with and passes it, with the parent, to each new QuanZiPicViewHolder, whatever the view type.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZiPicViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;

public class QuanZidelPicAdapter extends RecyclerArrayAdapter<QuanZiCommentBean> {

    private Context mContext;

    public QuanZidelPicAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuanZiPicViewHolder(mContext, parent);
    }
}
