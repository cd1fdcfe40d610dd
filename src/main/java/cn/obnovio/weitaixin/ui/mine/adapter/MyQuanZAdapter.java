/*
 * Adapter for the user's circle entries: each row is a MyQuanZViewHolder given the stored context,
 * the parent and the QuanZiListener from the constructor. The item type is fixed as
 * MyQuanzBean.RsmBean.DataBean through RecyclerArrayAdapter.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.MyQuanZViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;

public class MyQuanZAdapter extends RecyclerArrayAdapter<MyQuanzBean.RsmBean.DataBean> {

    private Context mContext;
    private QuanZiListener listener;


    public MyQuanZAdapter(Context context, QuanZiListener listener) {
        super(context);
        this.mContext = context;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuanZViewHolder(mContext, parent,listener);
    }
    /**
     * Every row holder this adapter creates shares the one listener instance, which receives a
     * city name and a boolean flag.
     */
    public interface QuanZiListener {
        void cityClick(String cityName, boolean flag);
    }
}
