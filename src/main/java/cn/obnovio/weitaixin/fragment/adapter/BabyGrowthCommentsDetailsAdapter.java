/*
 * Lists the comments on a growth record's detail data, reusing the row layout of the plain
 * comments adapter. Each bind builds an HTML line, either "Name：content" or "Name 回复
 * ToName：content", and renders it through Html.fromHtml. setType swaps in a new list and refreshes
 * every row. A row tap forwards its bean to the listener registered through setReply. No
 * getItemViewType override exists here, so holders are recycled across rows, unlike the other
 * comments adapter.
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
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordDetailBean;

import java.util.List;

public class BabyGrowthCommentsDetailsAdapter extends RecyclerView.Adapter<BabyGrowthCommentsDetailsAdapter.ViewHolder> {
    private Context context;
    private List<GrowthRecordDetailBean.DataBean.CommentListBean> list;
    /**
     * Stays null until setReply; onClick checks for null first.
     */
    reply replyListener;

    /**
     * Replaces the stored list reference and calls notifyDataSetChanged, so all rows rebind from
     * the new list.
     */
    public void setType(List<GrowthRecordDetailBean.DataBean.CommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BabyGrowthCommentsDetailsAdapter(Context context, List<GrowthRecordDetailBean.DataBean.CommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby_growth_comments, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener created below can capture it.
        final GrowthRecordDetailBean.DataBean.CommentListBean bean = list.get(position);
        String commentStr = null;
        // TextUtils.isEmpty is true for both null and "", so either value gives the plain-comment
        // format.
        if (TextUtils.isEmpty(bean.getToName())) {
            commentStr = "<html>"
                    + "  <strong><font color=\"#4A4a4A\"> "
                    + TextUtils.htmlEncode(bean.getName() + "") + "："
                    + "</font >"
                    + "</strong>  "
                    + "<font color=\"#4A4A4A\">  "
                    + TextUtils.htmlEncode(bean.getContent() + "") + " "
                    + "</font> ";
        } else {

            commentStr = "<html>"
                    + "  <strong><font color=\"#4A4a4A\"> "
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
        // Renders the bold and coloured spans described by the string.
        holder.tvComment.setText(Html.fromHtml(commentStr));
        // The listener is replaced on every bind, so a recycled holder always reports its current
        // bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.reply(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for an empty list; the list must not be null.
        return list.size() > 0 ? list.size() : 0;
    }

    public void setReply(reply replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Callback receiving the tapped detail comment bean.
     */
    public interface reply {
        void reply(GrowthRecordDetailBean.DataBean.CommentListBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
