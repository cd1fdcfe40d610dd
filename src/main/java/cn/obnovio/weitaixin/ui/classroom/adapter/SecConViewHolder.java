/*
 * Shows one search-result card for an article or video entry (adapter view types 2 and 3). It
 * displays a cover image, a title, the first category tag, an ad badge and an optional divider
 * line. The views are bound in the constructor, and setData fills them from the ComBean's data
 * bean.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class SecConViewHolder extends BaseViewHolder<ComBean> {

    @Bind(R.id.img)
    RoundConerImageView img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabs)
    TextView tabs;
    @Bind(R.id.ad_tab)
    TextView adTab;
    @Bind(R.id.line)
    View line;

    private Context mContext;

    public SecConViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_sec_sea_aritle);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(ComBean data, int position) {
        // A null item leaves the recycled views showing whatever they displayed before. A non-null
        // item needs a non-null getDataBean().
        if (data != null) {
            title.setText(data.getDataBean().getTitle());
            // Only the first category name is shown. A null or empty list hides the tag instead of
            // leaving a previous row's text visible.
            if (data.getDataBean().getCategoryNames() != null && data.getDataBean().getCategoryNames().size() > 0) {
                tabs.setText(data.getDataBean().getCategoryNames().get(0));
                tabs.setVisibility(View.VISIBLE);
            } else {
                tabs.setVisibility(View.GONE);
            }
            // The ad badge appears only when advert equals exactly 1. Any other value, such as 0
            // or 2, hides it.
            if (data.getDataBean().getAdvert() == 1) {
                adTab.setVisibility(View.VISIBLE);
            } else {
                adTab.setVisibility(View.GONE);
            }
            if (data.isShowLine()){
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
            }

            // R.mipmap.default_image is passed as the fallback image for the cover.
            WtxImageLoader.getInstance().displayImage(mContext, data.getDataBean().getCover(), img, R.mipmap.default_image);

        }
    }
}
