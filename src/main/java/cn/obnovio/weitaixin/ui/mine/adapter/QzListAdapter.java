/*
 * Adapter of the user's group entries; every holder it creates is a QzListViewHolder given the
 * stored context, the single QuanZiListener and the type fixed at construction, so all rows share
 * them and viewType is ignored.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QzListViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;

public class QzListAdapter extends RecyclerArrayAdapter<MyQuanzBean.RsmBean.DataBean> {

    private Context mContext;
    private QuanZiListener listener;
    /**
     * Passed unchanged to every holder; this adapter does not read it itself.
     */
    private int type;

    public QzListAdapter(Context context, int type, QuanZiListener listener) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QzListViewHolder(mContext, parent, listener, type);
    }

    /**
     * Implemented by the screen and shared by all rows; both callbacks take a group id string.
     */
    public interface QuanZiListener {
        void setJianDang(String group_id);

        void addQuanZi(String group_id);
    }
}
