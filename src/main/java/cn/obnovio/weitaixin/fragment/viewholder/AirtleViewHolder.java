/*
 * Fills an article row from an ArticleBean with the title, cover image, view count and ad tag, and
 * colors the title by read state. ButterKnife binds the views in the constructor against
 * item_article_common.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class AirtleViewHolder extends BaseViewHolder<ArticleBean> {

    /**
     * Used both for image loading and for resolving the title colors.
     */
    private Context mContext;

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


    public AirtleViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_article_common);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(ArticleBean data, int position) {
        // A null item skips every update.
        if (data != null) {
            title.setText(data.getTitle());
            WtxImageLoader.getInstance().displayImage(mContext, data.getCover(), img, R.mipmap.default_image);
            browseNum.setText(data.getFormatBrowseNum() + "人看过");
            // Only isRead 0 gets the normal color; any other value, such as 1, turns the title
            // grey. Both branches set a color so a reused row never keeps the previous item's
            // color.
            if (data.getIsRead() == 0) {//未读
                title.setTextColor(mContext.getResources().getColor(R.color.font_color));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.font_color_gary));
            }
            if (data.getAdvert() == 1) {//0 非广告 1 广告
                adTag.setVisibility(View.VISIBLE);
            } else {
                adTag.setVisibility(View.GONE);
            }
        }
    }
}
