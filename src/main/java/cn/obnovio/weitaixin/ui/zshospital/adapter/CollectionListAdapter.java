/*
 * Shows collected items in a list with two row layouts, one for videos and one for articles.
 * getItemViewType turns each item's articleType into type 0 or 1. getView inflates the layout for
 * that type only when it has no recycled row, and keeps the looked-up views in a ViewHolder stored
 * as the row's tag. On every call it then rebuilds the row's tag chips and fills the fields for
 * that type. The tagView field is only scratch space for the chip being built.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.model.ZsCollectionListBean;
import cn.obnovio.weitaixin.ui.zshospital.view.WordWrapView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null: getCount, getItem and getView read it without a null check.
     */
    private List<ZsCollectionListBean.DataBean> list;
    private TextView tagView;
    private static final int VIDEO_TYPE = 1; // 视频
    private static final int ARTICLE_TYPE = 0; // 文章

    public CollectionListAdapter(Context context, List<ZsCollectionListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType yields for articleType 1 and 2, so ListView keeps
        // a separate recycle pool per layout.
        return 2;
    }

    // 0表示文章  1表示视频
    @Override
    public int getItemViewType(int position) {
        // articleType 1 gives 0 (ARTICLE_TYPE) and 2 gives 1 (VIDEO_TYPE). A null list or an
        // out-of-range position falls back to BaseAdapter's default of 0.
        if (list != null && position < list.size()) {
            return list.get(position).getArticleType() - 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is picked only when a row is first inflated. Because there are two view
            // types, a recycled convertView always has the same type, so its stored holder fits
            // its layout.
            switch (getItemViewType(position)) {
                case VIDEO_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zshospital, null);
                    viewHolder.tvLook = (TextView) convertView.findViewById(R.id.tvLook);
                    viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    viewHolder.tvTeacher = (TextView) convertView.findViewById(R.id.tvTeacher);
                    viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
                    viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                    viewHolder.ivImage = (RoundConerImageView) convertView.findViewById(R.id.iv_image);
                    viewHolder.layoutTag = (WordWrapView) convertView.findViewById(R.id.layoutTag);
                    break;
                // Article rows look up only count, title, image and tags, so tvTeacher, tvTime and
                // tvLook stay null in their holder. They must only be touched in the video branch
                // below.
                case ARTICLE_TYPE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zshospital_normal, null);
                    viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvNormalCount);
                    viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvNormalTitle);
                    viewHolder.ivImage = (RoundConerImageView) convertView.findViewById(R.id.iv_normal_image);
                    // Both layouts share the layoutTag id, so the tag code after the switch works
                    // for either type.
                    viewHolder.layoutTag = (WordWrapView) convertView.findViewById(R.id.layoutTag);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the previous item's tags are removed first.
        viewHolder.layoutTag.removeAllViews();
        // Adds one chip per entry in getTags(), so that list must be non-null. Each entry is cast
        // to CharSequence for setText.
        for (int j = 0; j < list.get(position).getTags().size(); j++) {
            tagView = new TextView(context);
            tagView.setTextColor(context.getResources().getColor(R.color.theme_color));
            tagView.setTextSize(10);
            tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_tag));
            tagView.setText((CharSequence) list.get(position).getTags().get(j));
            viewHolder.layoutTag.addView(tagView);
        }
        // A mustWatch value of 1 appends one extra chip after the item's own tags. For example,
        // two tags plus mustWatch 1 gives three chips.
        if (list.get(position).getMustWatch() == 1) {
            tagView = new TextView(context);
            tagView.setTextColor(context.getResources().getColor(R.color.theme_color));
            tagView.setTextSize(10);
            tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_tag));
            tagView.setText("必看");
            viewHolder.layoutTag.addView(tagView);
        }
        // Switches on the same type used when inflating, so each branch only writes views its
        // layout has.
        switch (getItemViewType(position)) {
            case VIDEO_TYPE:
                viewHolder.tvTitle.setText(list.get(position).getTitle());
                viewHolder.tvTeacher.setText("讲师:" + list.get(position).getAuthorName());
                viewHolder.tvCount.setText("" + list.get(position).getPlayCount() + "次播放");
                // Watch history appears only when watchLong is positive. The else branch hides
                // both views, so a recycled row does not keep the previous item's history.
                if (list.get(position).getWatchLong() > 0) {
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    viewHolder.tvLook.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(list.get(position).getHistoryTime());
                    viewHolder.tvLook.setText("观看" + list.get(position).getWatchTimeLong());
                } else {
                    viewHolder.tvTime.setVisibility(View.GONE);
                    viewHolder.tvLook.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.ivImage);
                break;
            case ARTICLE_TYPE:
                viewHolder.tvTitle.setText(list.get(position).getTitle());
                // Shows the view count with a leading space, so a count of 12 reads " 12".
                viewHolder.tvCount.setText(" " + list.get(position).getViewCount());

                ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.ivImage);
                break;
        }
        return convertView;
    }

    /**
     * Caches the row views found at inflation. Which fields are set depends on the row type.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvCount;
        TextView tvTeacher;
        TextView tvTime;
        TextView tvLook;
        RoundConerImageView ivImage;
        WordWrapView layoutTag;
    }
}
