/*
 * Lists ArticleBean items in a RecyclerArrayAdapter using two row kinds. getViewType maps an item
 * whose getType() is 2 to view type 2 and any other item to 1, and defers positions past the data
 * to the base class. OnCreateViewHolder then builds a NoMoreViewHolder for type 2 and a
 * PregantTeachViewHolder for everything else, passing along the constructor's type.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

public class PregnantTeachAdapter extends RecyclerArrayAdapter<ArticleBean> {
    private Context mContext;
    private int type;


    public PregnantTeachAdapter(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
    }

    /**
     * Take five data items. Position 3 with getType() 2 gives 2, position 3 with getType() 0 gives
     * 1, and position 5 falls outside the data, so the base class decides.
     */
    @Override
    public int getViewType(int position) {
        if (position < getAllData().size()) {
            if (getAllData().get(position).getType() == 2) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return super.getViewType(position);
        }
    }

    /**
     * Only view type 2 gets the no-more row; every other type, including any the base class
     * returns, gets an article row.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new NoMoreViewHolder(mContext, parent);
        } else {
            return new PregantTeachViewHolder(mContext, parent, type);
        }
    }


    /**
     * A static row inflated from view_nomore; it shows no item data.
     */
    private class NoMoreViewHolder extends BaseViewHolder<ArticleBean> {

        public NoMoreViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.view_nomore);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Ignores the item, so the row always looks as inflated.
         */
        @Override
        public void setData(ArticleBean data, int position) {

        }
    }

}
