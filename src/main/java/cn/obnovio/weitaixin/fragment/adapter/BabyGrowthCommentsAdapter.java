/*
 * Lists the comments of a growth record as one styled line each. onBindViewHolder builds a small
 * HTML string from the comment bean and renders it with Html.fromHtml. Tapping a row passes that
 * row's bean to the listener registered through setReply. The adapter stores the caller's list
 * reference, not a copy, so later changes to that list appear on the next rebind.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;

import java.util.List;

public class BabyGrowthCommentsAdapter extends RecyclerView.Adapter<BabyGrowthCommentsAdapter.ViewHolder> {

    private Context context ;
    private List<GrowthRecordInfoBean.CommentListBean> list ;
    /**
     * Stays null until setReply is called; clicks are ignored while it is null.
     */
    reply replyListener ;

    public BabyGrowthCommentsAdapter(Context context, List<GrowthRecordInfoBean.CommentListBean> list){
        this.context = context ;
        this.list = list ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby_growth_comments, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GrowthRecordInfoBean.CommentListBean bean = list.get(position);

        String commentStr = null ;
        // An empty or null toName means a plain comment, "Name：content". Otherwise it is a reply,
        // "Name 回复 ToName：content", with both names in bold.
        if(TextUtils.isEmpty(bean.getToName())){
            commentStr  = "<html>"  +
                    "  <strong><font color=\"#4A4a4A\"> "
                    + TextUtils.htmlEncode(bean.getName() + "") + "："
                    + "</font >"
                    + "</strong>  "
                    + "<font color=\"#4A4A4A\">  "
                    + TextUtils.htmlEncode(bean.getContent() + "") + " "
                    + "</font> ";
        }else{
            commentStr  = "<html>"  +
                    "  <strong><font color=\"#4A4a4A\"> "
                    + TextUtils.htmlEncode(bean.getName() + "")
                    + "</font >"
                    + "</strong>   回复  "
                    + "<strong><font color=\"#4A4a4A\"> "
                    + TextUtils.htmlEncode(bean.getToName() + "") + "："
                    + "</font >"
                    + "</strong>     "
                    + "<font color=\"#4A4A4A\">  "
                    + TextUtils.htmlEncode(bean.getContent() + "") + " "
                    + "</font> ";
        }
        // Html.fromHtml turns the strong and font tags into bold and coloured spans in the
        // TextView.
        holder.tvComment.setText(Html.fromHtml(commentStr));
        // A new listener is set on every bind, capturing the final bean. A recycled row therefore
        // reports the comment it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(replyListener != null){
                    replyListener.reply(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns list.size() for any non-empty list and 0 otherwise; the list must not be null.
        return list.size() > 0 ? list.size() : 0;
    }

    public void setReply(reply replyListener){
        this.replyListener = replyListener ;
    }

    /**
     * Callback receiving the tapped comment bean.
     */
    public interface reply{
        void reply(GrowthRecordInfoBean.CommentListBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder across positions. onCreateViewHolder ignores viewType and inflates the same layout
     * every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
