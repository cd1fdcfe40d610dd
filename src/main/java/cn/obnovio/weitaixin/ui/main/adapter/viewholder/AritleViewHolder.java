/*
 * Shows one article in a list row and opens it when tapped. The constructor inflates
 * item_article_index through BaseViewHolder, binds the annotated views with ButterKnife and keeps
 * the context for image loading and starting screens. setData reads the ArticleBean inside the
 * BabyDevListBean and fills the cover, title, view count, first category and ad tag. It then
 * installs a row click listener that uses the same advert flag to choose between ADActivity and
 * CommonWebActivity.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

/**
 * 文章
 * */
public class AritleViewHolder extends BaseViewHolder<BabyDevListBean> {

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

    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    private Context mContext;

    public AritleViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_article_index);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final BabyDevListBean data, int pos) {
        // A null item changes nothing, so the row keeps whatever it showed for its previous item,
        // including that item's click listener.
        if (data != null) {
            final ArticleBean bean = data.getArticleBean();
            WtxImageLoader.getInstance().displayImage(mContext, bean.getCover(),
                    img, R.mipmap.default_image);
            title.setText(bean.getTitle());
            // The formatted browse count is followed by the fixed suffix 人看过.
            browseNum.setText(bean.getFormatBrowseNum() + "人看过");
            // Only the first category name is shown. A null or empty list hides the tab, so a
            // recycled row does not keep an old label.
            if(bean.getCategoryNames() != null && bean.getCategoryNames().size()>0){
                tabs.setText(bean.getCategoryNames().get(0));
                tabs.setVisibility(View.VISIBLE);
            }else {
                tabs.setVisibility(View.GONE);
            }

            // An advert value of 1 marks an ad and shows the tag. Any other value hides it, and
            // the click listener below branches on the same test.
            if (1 == bean.getAdvert()) {
                adTag.setVisibility(View.VISIBLE);
            } else {
                adTag.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this bean, so a tap always opens
            // the item currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == bean.getAdvert()) {
                        Intent intent = new Intent(mContext, ADActivity.class);
                        // An ad gets only its url, passed under web_view_url.
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CommonWebActivity.class);
                        // The whole bean goes under DATA, which compiles only because ArticleBean
                        // is Serializable or Parcelable.
                        intent.putExtra("DATA", bean);
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }
}
