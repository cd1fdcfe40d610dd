/*
 * Feeds a mixed article list into a RecyclerView and chooses each row's layout from the
 * ArticleBean's own type value. getViewType reads that value for a position, and
 * OnCreateViewHolder turns it into one of two holder classes.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.adapter.viewholder.CheckAurigoContentViewHolder;
import cn.obnovio.weitaixin.adapter.viewholder.CheckAurigoViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * 资讯列表adapter
 */
public class CheckAurigoAdapter extends RecyclerArrayAdapter<ArticleBean> {

    private Context mContext;

    public CheckAurigoAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 gives the content row and type 1 the other article row. Any other value from
        // getType throws InvalidParameterException, so each new type needs a case here.
        switch (viewType) {
            case 0:
                return new CheckAurigoContentViewHolder(mContext, viewGroup);
            case 1:
                return new CheckAurigoViewHolder(mContext, viewGroup);
            default:
                throw new InvalidParameterException();
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getViewType(int position) {
        // The position must index an existing item, and whatever getType returns feeds the switch
        // in OnCreateViewHolder.
        return getItem(position).getType();
    }

}
