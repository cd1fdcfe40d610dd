/*
 * Lists page numbers as Integer items through RecyclerArrayAdapter. Each row is a
 * QuanZdelPageNumViewHolder that is given the PageClicKLister, so a tap on a page number reaches
 * the caller.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZdelPageNumViewHolder;

/**
 * 分页码
 */
public class QZdelPageNumAdapter extends RecyclerArrayAdapter<Integer> {
    private Context mContext;
    private PageClicKLister lister;

    public QZdelPageNumAdapter(Context context, PageClicKLister lister) {
        super(context);
        mContext = context;
        this.lister = lister;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuanZdelPageNumViewHolder(mContext, parent, lister);
    }


    /**
     * Gets the page number of the tapped row.
     */
    public interface PageClicKLister {
        public void pageClick(int pageNum);
    }
}
