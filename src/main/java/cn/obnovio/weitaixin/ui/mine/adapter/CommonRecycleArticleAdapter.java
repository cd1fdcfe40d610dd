/*
 * Shows a list of articles in a RecyclerView, with each row giving the title, a view count, a
 * cover image, an optional first category tab, an ad marker and a divider. The adapter remembers
 * the RecyclerView it is attached to so that a row click can be turned into the row's current
 * adapter position. That position is passed to the OnItemClickListener, if one is set. The data
 * list is used as passed in and must not be null, since getItemCount reads its size.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import java.util.List;

public class CommonRecycleArticleAdapter extends RecyclerView.Adapter<CommonRecycleArticleAdapter.ViewHolder> {
    private Context mContext;
    private List<ArticleBean> mDataList;
    private CommonRecycleArticleAdapter.OnItemClickListener listener;
    /**
     * Set only while the adapter is attached; clicks are ignored while it is null.
     */
    private RecyclerView recyclerView;
    View view;

    public CommonRecycleArticleAdapter(Context context, List<ArticleBean> list) {
        mContext = context;
        mDataList = list;
    }


    @Override
    public CommonRecycleArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecycleArticleAdapter.ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_article_common, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecycleArticleAdapter.ViewHolder holder, int position) {
        holder.title.setText(mDataList.get(position).getTitle());
        // Appends a fixed text suffix to the formatted browse count supplied by the bean.
        holder.browseNum.setText(mDataList.get(position).getFormatBrowseNum()+"人看过");

        // Falls back to the default image resource while the cover loads or when it cannot be
        // shown.
        WtxImageLoader.getInstance().displayImage(mContext , mDataList.get(position).getCover() , holder.img ,R.mipmap.default_image);

        // Items flagged with isLast equal to 1 hide their bottom divider; any other value shows
        // it, which resets recycled rows.
        if(mDataList.get(position).getIsLast() == 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // Only an advert value of 1 shows the ad tag.
        if(mDataList.get(position).getAdvert()==1) {
            holder.adTag.setVisibility(View.VISIBLE);
        } else {
            holder.adTag.setVisibility(View.GONE);
        }


        // A null or empty category list hides the tab; otherwise only the first category name is
        // shown.
        if( mDataList.get(position).getCategoryNames() == null || mDataList.get(position).getCategoryNames().size() <= 0 ) {
            holder.tabs.setVisibility(View.GONE);
        } else {
            holder.tabs.setText((CharSequence) mDataList.get(position).getCategoryNames().get(0));
            holder.tabs.setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (v != null && recyclerView != null) {
                        // Reads the position at click time instead of using the bound position, so
                        // clicks stay correct after items are inserted or removed without a
                        // rebind.
                        final int position = recyclerView.getChildAdapterPosition(v);
                        listener.onItemClick(recyclerView, v, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Records the RecyclerView so the click handler above can resolve positions.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Drops the reference so the adapter no longer holds the detached RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setOnItemClickListener(CommonRecycleArticleAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same row view as the base class field, which ButterKnife.bind then fills with
         * the annotated children.
         */
        View itemView;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.tabs)
        TextView tabs;
        @Bind(R.id.browse_num)
        TextView browseNum;
        @Bind(R.id.img)
        RoundConerImageView img;
        @Bind(R.id.ad_tag)
        TextView adTag;
        @Bind(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
