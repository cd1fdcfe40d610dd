/*
 * Every row, whatever its viewType, is an AirtleViewHolder built with the stored context; binding
 * is left to that holder and the base adapter.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.viewholder.AirtleViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

/**
 * Paged article list of ArticleXinMaBDMoreActivity; each row is the shared article row.
 */
public class ArticleXinMaBDMoreAdapter extends RecyclerArrayAdapter<ArticleBean> {

    /**
     * Kept so that OnCreateViewHolder can give each holder a context.
     */
    private Context mContext;

    public ArticleXinMaBDMoreAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AirtleViewHolder(mContext, parent);
    }
}
