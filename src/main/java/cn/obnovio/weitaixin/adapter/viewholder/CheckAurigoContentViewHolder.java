/*
 * Shows one ArticleBean as a list row with a cover image, a title and a view count, and opens the
 * article in CommonWebActivity when the row is tapped. The constructor inflates item_article_index
 * and binds the annotated fields before setData is called for each position.
 */
package cn.obnovio.weitaixin.adapter.viewholder;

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
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class CheckAurigoContentViewHolder extends BaseViewHolder<ArticleBean> {

    @Bind(R.id.img)
    RoundConerImageView img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.browse_num)
    TextView browseNum;
    @Bind(R.id.ad_tag)
    TextView adTag;

    private Context mContext;

    public CheckAurigoContentViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_article_index);
        // Binding must happen here, before any setData call, because setData writes straight into
        // these fields.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final ArticleBean bean, int position) {
        // A null bean changes nothing, so a reused row keeps the image, text and click listener
        // from its previous binding.
        if (bean != null) {
            WtxImageLoader.getInstance().displayImage(mContext, bean.getCover(), img, R.mipmap.default_image);
            title.setText(bean.getTitle());
            browseNum.setText(bean.getFormatBrowseNum() + "人看过");
            // The ad tag is hidden on every row this holder binds, whatever the bean holds.
            adTag.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommonWebActivity.class);
                    // The whole bean is passed under the key DATA, so ArticleBean must be storable
                    // as an Intent extra.
                    intent.putExtra("DATA", bean);
                    mContext.startActivity(intent);

                }
            });


        }
    }

}
