/*
 * Supplies list rows for cookbook articles. getViewType marks articles whose type is 2 as an
 * end-of-list row. OnCreateViewHolder turns that view type into a NoMoreViewHolder and any other
 * type into a CYQViewHolder. Positions past the data fall through to the base adapter's view type.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

/**
 *
 *营养食谱适配器
 */

public class CookBookYQAdapter extends RecyclerArrayAdapter<ArticleBean> {

    private Context mContext;
    private int type;

    public CookBookYQAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getViewType(int position) {
        // Example: with three articles, position 2 with type 2 gives view type 2, and the other
        // articles give 1. Position 3 lies past the data, so it goes to the base class.
        if (position < getAllData().size()) {
            if (getAllData().get(position).getType() == 2) {
                return 2;
            }
        } else {
            return super.getViewType(position);
        }
        return 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The type value 2 must match the one returned by getViewType, or end rows would be built
        // as article rows.
        if (viewType == 2) {
            return new NoMoreViewHolder(mContext, parent);
        } else {
            return new CYQViewHolder(mContext, parent,type);
        }
    }

    /**
     * Shows the view_nomore layout and ignores its item, so it looks the same whatever article
     * sits at its position.
     */
    private class NoMoreViewHolder extends BaseViewHolder<ArticleBean> {

        public NoMoreViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.view_nomore);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ArticleBean item, int position) {

        }
    }
}
