/*
 * Shows a section header in the search results (adapter view type 1). It has an icon, a heading
 * and a "more" link. setData picks the icon and heading from the item's title, and the "more" tap
 * passes that raw title to the adapter's KeyListener.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;

public class SecTViewHolder extends BaseViewHolder<ComBean> {

    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.more)
    TextView more;
    private SecSeachAdapter.KeyListener listener;
    private Context mContext;

    public SecTViewHolder(Context mContext, ViewGroup parent, SecSeachAdapter.KeyListener listener) {
        super(parent, R.layout.item_sec_sea_title);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public void setData(final ComBean data, int position) {
        if (data != null) {
            // Only these four titles are recognized. Any other title leaves the icon and heading
            // from the previous bind unchanged.
            if ("文章".equals(data.getTitle())) {
                icon.setImageResource(R.mipmap.sec_jilu_icon);
                title.setText("相关科普推荐");
            } else if ("视频".equals(data.getTitle())) {
                icon.setImageResource(R.mipmap.sec_video_icon);
                title.setText("相关视频推荐");
            } else if ("记录".equals(data.getTitle())) {
                icon.setImageResource(R.mipmap.sec_airtle_icon);
                title.setText("相关咨询记录");
            } else if ("医生".equals(data.getTitle())) {
                icon.setImageResource(R.mipmap.sec_doc_icon);
                title.setText("医生推荐");
            }
            // The listener is called without a null check, so the holder must be built with a
            // non-null KeyListener. The callback receives the original title, such as "文章", not
            // the displayed heading.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.more(data.getTitle());
                }
            });
        }
    }
}
