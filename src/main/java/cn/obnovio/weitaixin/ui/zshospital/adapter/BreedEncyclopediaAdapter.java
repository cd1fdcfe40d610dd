/*
 * Binds a list of article beans to recycled article rows for a ListView. getView fills or reuses a
 * ViewHolder, sets title, view count and cover image, then rebuilds the row's tag chips inside a
 * WordWrapView. Because the list is shared by reference, the owner changes it in place and then
 * refreshes the view.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.zshospital.bean.BreedEncyclopediaListBean;
import cn.obnovio.weitaixin.ui.zshospital.view.WordWrapView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

/**
 * List adapter for the breed encyclopedia articles, one article row (adapter_zshospital_normal)
 * per entry: cover, title, view count and tags. The list is kept by reference, so the fragment
 * adds pages to it and only calls notifyDataSetChanged.
 */
public class BreedEncyclopediaAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private List<BreedEncyclopediaListBean.DataBean> list;

    /**
     * The list is stored, not copied; getCount treats null as empty.
     */
    public BreedEncyclopediaAdapter(Context context, Handler handler, List<BreedEncyclopediaListBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views looked up only when there is nothing to recycle; later
        // rows reuse the holder from the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_zshospital_normal, null);
            holder = new ViewHolder();
            holder.ivImage = (RoundConerImageView) convertView.findViewById(R.id.iv_normal_image);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvNormalTitle);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvNormalCount);
            holder.layoutTag = (WordWrapView) convertView.findViewById(R.id.layoutTag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BreedEncyclopediaListBean.DataBean dataBean = list.get(position);
        // Any exception while binding is logged and the row is still returned, possibly
        // half-filled.
        try {
            holder.tvTitle.setText(dataBean.title);
            // The count is joined with the view-count suffix, e.g. 120 gives "120" followed by
            // that suffix.
            holder.tvCount.setText(dataBean.viewCount + "次浏览");
            WtxImageLoader.getInstance().displayImage(context, dataBean.imageUrl, holder.ivImage, R.mipmap.default_image);
            // Rows are recycled, so the old tags are removed before this row's tags are added.
            holder.layoutTag.removeAllViews();
            // Null tags give a row with no chips; each tag string, even an empty one, becomes its
            // own new TextView.
            if (dataBean.tags != null) {
                for (String tag : dataBean.tags) {
                    TextView tagView = new TextView(context);
                    tagView.setTextColor(context.getResources().getColor(R.color.theme_color));
                    // The float overload of setTextSize uses sp, so chips follow the user's font
                    // scale.
                    tagView.setTextSize(10);
                    tagView.setBackground(context.getResources().getDrawable(R.drawable.bg_tag));
                    tagView.setText(tag);
                    holder.layoutTag.addView(tagView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the four row views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        RoundConerImageView ivImage;
        TextView tvTitle;
        TextView tvCount;
        WordWrapView layoutTag;
    }
}
