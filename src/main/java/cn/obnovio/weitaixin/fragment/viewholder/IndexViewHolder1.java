/*
 * Shows one article as a cover image, title and view count, and opens it when the row is tapped.
 * The constructor inflates item_article_index and binds the views. setData copies fields from the
 * bean's ArticleBean and installs an itemView click listener. On a click, the stored current stage
 * chooses which analytics event is sent. The advert flag then picks ADActivity, which gets only
 * the URL, or CommonWebActivity, which gets the whole ArticleBean.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

//图片+标题 holder
public class IndexViewHolder1 extends BaseViewHolder<IndexPageBean> {
    private Context mContext;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.browse_num)
    TextView browseNum;
    @Bind(R.id.img)
    RoundConerImageView img;
    @Bind(R.id.ad_tag)
    TextView adTag;

    public IndexViewHolder1(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_article_index);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(IndexPageBean bean, int position) {
        if (bean == null) {
            return;
        }
        // The article bean is used without a null check. It is final so the click listener can
        // capture it.
        final ArticleBean articleBean = bean.getArticleListBean();
        WtxImageLoader.getInstance().displayImage(mContext, articleBean.getCover(), img, R.mipmap.default_image);
        title.setText(articleBean.getTitle());
        // The count is the preformatted string from getFormatBrowseNum with the suffix appended,
        // not a raw number.
        browseNum.setText(articleBean.getFormatBrowseNum() + "人看过");
        // Only an advert value of 1 shows the tag. Any other value hides it, which also resets a
        // recycled row that had shown it.
        if (articleBean.getAdvert() == 1) {
            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage is read from SPUtils at click time and defaults to 0 when nothing is
                // stored; stage 1 sends one event and every other stage sends the other.
                if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 1) {
                    MobclickAgent.onEvent(mContext, "must_read_A");
                } else {
                    MobclickAgent.onEvent(mContext, "yaodian_A_yq");
                }

                if (1 == articleBean.getAdvert()) {//跳转到广告页面
                    Intent intent = new Intent(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", articleBean.getUrl());
                    mContext.startActivity(intent);
                } else {//直接跳转到webView
                    Intent intent = new Intent(mContext, CommonWebActivity.class);
                    // Passing the whole bean as an extra requires ArticleBean to be Serializable
                    // or Parcelable.
                    intent.putExtra("DATA", articleBean);
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
