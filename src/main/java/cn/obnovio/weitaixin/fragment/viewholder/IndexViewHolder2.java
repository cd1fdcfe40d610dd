/*
 * Shows an article row with a cover, title, view count, an optional first-category tag and an
 * advert tag, and styles the last row of a section differently. It inflates the same
 * item_article_index as IndexViewHolder1 but also binds tabs, line and rlParent, so binding fails
 * unless that layout contains those ids. setData sets each view it touches in both branches, so
 * recycled rows do not keep old state. The click listener opens ADActivity or CommonWebActivity by
 * the advert flag, as IndexViewHolder1 does, but always sends one fixed analytics event.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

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
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

//图片+标题 holder
public class IndexViewHolder2 extends BaseViewHolder<IndexPageBean> {
    private Context mContext;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabs)
    TextView tabs;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.browse_num)
    TextView browseNum;
    @Bind(R.id.img)
    RoundConerImageView img;
    @Bind(R.id.ad_tag)
    TextView adTag;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    public IndexViewHolder2(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_article_index);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }


    @Override
    public void setData(IndexPageBean bean, int position) {
        if (bean == null) {
            return;
        }
        final ArticleBean articleBean = bean.getArticleListBean();
        // isLast selects corner_white_bottom_10 for the final row and corner_white for the others;
        // both branches set a drawable so a recycled row is always reset.
        if (bean.isLast()) {
            rlParent.setBackgroundResource(R.drawable.corner_white_bottom_10);
        }else{
            rlParent.setBackgroundResource(R.drawable.corner_white);
        }

        WtxImageLoader.getInstance().displayImage(mContext, articleBean.getCover(), img, R.mipmap.default_image);
        title.setText(articleBean.getTitle());
        browseNum.setText(articleBean.getFormatBrowseNum() + "人看过");
        // Only the first category name is shown, so ["A","B"] shows "A". A null or empty list
        // hides the tag.
        if (articleBean.getCategoryNames() !=null && articleBean.getCategoryNames().size() >0){
            tabs.setText(articleBean.getCategoryNames().get(0));
            tabs.setVisibility(View.VISIBLE);
        }else{
            tabs.setVisibility(View.GONE);
        }

        if (articleBean.getAdvert() == 1) {
            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }

        // The listener captures this bind's articleBean and replaces any listener from an earlier
        // bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "TodayReadArticle_YX");
                if (1 == articleBean.getAdvert()) {//跳转到广告页面
                    Intent intent = new Intent(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", articleBean.getUrl());
                    mContext.startActivity(intent);
                } else {//直接跳转到webView
                    Intent intent = new Intent(mContext, CommonWebActivity.class);
                    intent.putExtra("DATA", articleBean);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
