/*
 * Shows article search results as a list in which each item uses AirtleNoReadViewHolder. The item
 * data and the binding are handled by RecyclerArrayAdapter and that holder.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.viewholder.AirtleNoReadViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

public class SearchIndexAdapter extends RecyclerArrayAdapter<ArticleBean> {

    private Context mContext;

    public SearchIndexAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * viewType is ignored, so every row gets the same holder, built with the stored context.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AirtleNoReadViewHolder(mContext, parent);
    }


}
