/*
 * Shows the mixed search-results list, picking a holder for each row from its ComBean type. The
 * holders include search keys, section titles, content cards, questions, doctors and a tip. The
 * KeyListener given at construction goes to the key and section-title holders, which report
 * "more", delete and clear actions through it.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.SecDocViewHolder;

public class SecSeachAdapter extends RecyclerArrayAdapter<ComBean> {

    private Context mContext;

    private KeyListener listener;

    public interface KeyListener {
        void more(String type);

        void detele(String key);

        void clear();
    }


    public SecSeachAdapter(Context context, KeyListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // The row's view type is the item's own getType(), so the values used in
        // OnCreateViewHolder must match those set on the ComBean items.
        return getAllData().get(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
            case 0:
                // Types -1 and 0 share KeyViewHolder, which also receives viewType so it can tell
                // the two apart.
                return new KeyViewHolder(mContext, parent, viewType, listener);
            case 1:
                return new SecTViewHolder(mContext, parent, listener);
            case 2:
            case 3:
                return new SecConViewHolder(mContext, parent);
            case 4:
                return new SecQuesViewHolder(mContext, parent);
            case 5:
                return new SecDocViewHolder(mContext, parent);
            case 6:
                return new SecQuesViewHolder1(mContext,parent);
            case 7:
                return new SecTipViewHolder(mContext, parent);
            default:

        }
        // Any type outside -1 to 7 reaches here and gets no holder.
        return null;
    }


}
