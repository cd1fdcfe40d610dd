/*
 * Fills an article row from an ArticleBean with the title, the cover image with a default picture,
 * a view count followed by "人看过", and an ad tag. The constructor binds the annotated views against
 * the item_article_common row, so setData relies on that having run.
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

public class AirtleNoReadViewHolder extends BaseViewHolder<ArticleBean> {

    private Context mContext;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.browse_num)
    TextView browseNum;
    @Bind(R.id.img)
    RoundConerImageView img;
    @Bind(R.id.ad_tag)
    TextView adTag;


    public AirtleNoReadViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_article_common);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(ArticleBean data, int position) {
        // A null item leaves the views showing whatever an earlier bind put there.
        if (data != null) {
            title.setText(data.getTitle());
            WtxImageLoader.getInstance().displayImage(mContext, data.getCover(), img, R.mipmap.default_image);
            browseNum.setText(data.getFormatBrowseNum() + "人看过");
            if (data.getAdvert() == 1) {//0 非广告 1 广告
                adTag.setVisibility(View.VISIBLE);
            } else {
                // Hiding the tag explicitly resets it when a row that showed an ad is reused.
                adTag.setVisibility(View.GONE);
            }
        }
    }
}
