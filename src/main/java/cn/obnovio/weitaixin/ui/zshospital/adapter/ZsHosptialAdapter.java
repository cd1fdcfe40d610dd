/*
 * Feeds a RecyclerArrayAdapter with ZsHospitalListBean.DataBean items and draws each one as one of
 * two row kinds. getViewType reads the item's article type, and OnCreateViewHolder turns type 2
 * into a VideoViewHolder and every other value into an AirtleViewHolder. Each holder's setData
 * then fills its views from the item. Both holders rebuild the tag strip from the item's tags plus
 * an optional fixed label, and both load the cover image through WtxImageLoader. The video row
 * also shows the author, the play count and the viewing history.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.ZsHospitalListBean;
import cn.obnovio.weitaixin.ui.zshospital.view.WordWrapView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class ZsHosptialAdapter extends RecyclerArrayAdapter<ZsHospitalListBean.DataBean> {

    /**
     * This context is passed to each holder, which uses it to build tag views, read colors and
     * drawables, and load images.
     */
    private Context mContext;

    public ZsHosptialAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getViewType(int position) {
        // Indexes getAllData() directly, so position must fall within the adapter's data list.
        return getAllData().get(position).getArticleType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: an item whose getArticleType() is 2 gets the video layout, while 0, 1 or any
        // other value gets the article layout.
        if (viewType == 2) {
            return new VideoViewHolder(mContext,parent);
        } else {
            return new AirtleViewHolder(mContext,parent);
        }


    }

    /**
     * Row for type-2 items, inflated from R.layout.adapter_zshospital, with its fields filled by
     * ButterKnife.bind in the constructor.
     */
    class VideoViewHolder extends BaseViewHolder<ZsHospitalListBean.DataBean> {
        private Context mContext;

        @Bind(R.id.iv_image)
        RoundConerImageView ivImage;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.layoutTag)
        WordWrapView layoutTag;
        @Bind(R.id.tvTeacher)
        TextView tvTeacher;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvLook)
        TextView tvLook;
        @Bind(R.id.tvCount)
        TextView tvCount;

        public VideoViewHolder(Context context,ViewGroup parent) {
            super(parent, R.layout.adapter_zshospital);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }


        @Override
        public void setData(ZsHospitalListBean.DataBean item, int position) {
            if (item != null) {
                // Holders are reused across rows, so the previous row's tag views are removed
                // before this item's tags are added. Without this step, tags would pile up.
                layoutTag.removeAllViews();
                for (int i = 0; i < item.getTags().size(); i++) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    tv.setTextSize(10);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                    tv.setText(item.getTags().get(i));
                    layoutTag.addView(tv);
                }
                // A mustWatch value of exactly 1 appends one more tag, styled like the others,
                // after all the list tags.
                if (item.getMustWatch() == 1) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    tv.setTextSize(10);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                    tv.setText("必看");
                    layoutTag.addView(tv);
                }
                tvTitle.setText(item.getTitle());
                tvTeacher.setText("讲师:" + item.getAuthorName());
                tvCount.setText(item.getPlayCount() + "次播放");
                //是否显示浏览状态
                if (item.getWatchLong() > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvLook.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getHistoryTime());
                    tvLook.setText("观看"+item.getWatchTimeLong());
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvLook.setVisibility(View.GONE);
                }

                WtxImageLoader.getInstance().displayImage(mContext, item.getImageUrl(),ivImage);
            }
        }

    }

    /**
     * Row for every article type other than 2, inflated from R.layout.adapter_zshospital_normal.
     * It shows the title, tags, view count and image, but no author or history.
     */
    class AirtleViewHolder extends BaseViewHolder<ZsHospitalListBean.DataBean> {
        private Context mContext;
        @Bind(R.id.tvNormalTitle)
        TextView tvNormalTitle;
        @Bind(R.id.layoutTag)
        WordWrapView layoutTag;
        @Bind(R.id.tvNormalCount)
        TextView tvNormalCount;
        @Bind(R.id.iv_normal_image)
        RoundConerImageView ivNormalImage;

        public AirtleViewHolder(Context context,ViewGroup parent) {
            super(parent, R.layout.adapter_zshospital_normal);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(ZsHospitalListBean.DataBean item, int position) {
            // A null item leaves the holder's views as they were, including whatever a previous
            // row had set.
            if (item != null) {
                layoutTag.removeAllViews();
                for (int i = 0; i < item.getTags().size(); i++) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    tv.setTextSize(10);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                    tv.setText(item.getTags().get(i));
                    layoutTag.addView(tv);
                }
                if (item.getMustWatch() == 1) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    tv.setTextSize(10);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                    tv.setText("必看");
                    layoutTag.addView(tv);
                }
                tvNormalTitle.setText(item.getTitle());
                // The view count is prefixed with one space, so 12 is shown as " 12".
                tvNormalCount.setText(" "+item.getViewCount());
                WtxImageLoader.getInstance().displayImage(mContext, item.getImageUrl(),ivNormalImage);
            }
        }

    }
}
