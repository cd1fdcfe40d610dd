/*
 * Renders album comments, each as styled HTML text naming the commenter and, when present, the
 * person replied to. Rows are read straight from the list given to the constructor. A click on a
 * row hands that row's bean to the reply listener installed through setReply, if there is one.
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
import cn.obnovio.weitaixin.ui.main.bean.BabyNewAlbumBean;

import java.util.List;

public class BabyAblumCommentsAdapter extends RecyclerView.Adapter<BabyAblumCommentsAdapter.ViewHolder> {
    /**
     * Held by reference, so a caller that changes the list must notify the adapter itself.
     */
    private List<BabyNewAlbumBean.CommentListBean> list;
    private Context context;
    /**
     * Stays null until setReply is called; clicks before then do nothing.
     */
    reply reply;

    public BabyAblumCommentsAdapter(Context context, List<BabyNewAlbumBean.CommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby_growth_comments, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BabyNewAlbumBean.CommentListBean bean = list.get(position);
        String content;
        // A toName that is empty or the literal text "null" selects the plain form "name：content";
        // any other value gives "name 回复 toName：content", that is, a reply.
        if (!TextUtils.isEmpty(bean.getToName()) && !bean.getToName().equals("null") && bean.getToName() != null) {
            // Each part is HTML-escaped before insertion, so a character such as < in a name or
            // comment shows as text rather than markup; appending "" turns a null part into
            // "null".
            content = "<html>  <strong><font color=\"#4A4a4A\"> " + TextUtils.htmlEncode(bean.getName() + "") + "</font ></strong>   回复  <strong><font color=\"#4A4a4A\"> "
                    + TextUtils.htmlEncode(bean.getToName() + "") + "：</font ></strong>     <font color=\"#4A4A4A\">  " + TextUtils.htmlEncode(bean.getContent() + "") + " </font> ";
        } else {
            content = "<html>  <strong><font color=\"#4A4a4A\"> " + TextUtils.htmlEncode(bean.getName() + "") + "：</font ></strong>  <font color=\"#4A4A4A\">" +
                    "  " + TextUtils.htmlEncode(bean.getContent() + "") + " </font> ";
        }
        holder.tvComment.setText(Html.fromHtml(content));
        // A new listener is set on every bind, so the click reports the bean now shown in this
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reply != null) {
                    reply.reply(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is zero for an empty list.
        return list.size() > 0 ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setReply(BabyAblumCommentsAdapter.reply reply) {
        this.reply = reply;
    }

    // Every position gets its own view type, so views are not recycled across rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface reply {
        void reply(BabyNewAlbumBean.CommentListBean bean);
    }
}
