/*
 * Same item type as MyQuanZAdapter but with no listener. Every row is a MyQuanZiViewHolder built
 * from the stored context and the parent, and viewType is ignored, so all rows share one holder
 * type.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.MyQuanZiViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;

public class MyQuanZiAdapter extends RecyclerArrayAdapter<MyQuanzBean.RsmBean.DataBean> {

    private Context mContext;


    public MyQuanZiAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuanZiViewHolder(mContext, parent);
    }

}
