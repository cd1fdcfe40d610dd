/*
 * Adapter of topic-circle entries for RecyclerArrayAdapter; each new RecFoViewHolder gets the
 * parent, the stored context and the single clickListener, and viewType is ignored.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.RecFoViewHolder;

public class RecFoAdapter extends RecyclerArrayAdapter<QuanZiBean.RsmBean.TopicCircleBean> {

    private Context mContext;
    private clickListener listener;

    public RecFoAdapter(Context context,  clickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecFoViewHolder(parent, mContext,listener);
    }
    /**
     * Implemented by the screen to handle a follow tap; it receives an id and the row position.
     */
    public interface clickListener{
        public void followClick(String id, int pos);
    }
}
