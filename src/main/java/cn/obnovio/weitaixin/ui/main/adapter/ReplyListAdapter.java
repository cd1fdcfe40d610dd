/*
 * Shows reply items as RecyclerView rows, each displaying only the reply's content text.
 * OnCreateViewHolder builds a ViewHolder that inflates item_reply_list and binds its text view,
 * and the holder's setData writes each item's content into that view.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.model.ReplyListBean;

public class ReplyListAdapter extends RecyclerArrayAdapter<ReplyListBean.RsmBean.DataBean> {
    private Context mContext;

    public ReplyListAdapter(Context context) {
        super(context);
        // The context is kept so it can be handed to every view holder this adapter creates.
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext,parent);
    }

    class ViewHolder extends BaseViewHolder<ReplyListBean.RsmBean.DataBean> {

        @Bind(R.id.tv_content)
        TextView tvContent;
        private Context mContext;

        public ViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_reply_list);
            // Binding has to come after the super call, because itemView only exists once the base
            // holder has inflated item_reply_list.
            ButterKnife.bind(this,itemView);
            mContext = context;
        }

        @Override
        public void setData(ReplyListBean.RsmBean.DataBean data, int position) {
            // The content string is written as is with no placeholder, so a recycled row always
            // shows whatever getContent returns for the new item.
            tvContent.setText(data.getContent());
        }
    }
}
