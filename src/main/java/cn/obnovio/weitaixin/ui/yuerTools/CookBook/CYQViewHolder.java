/*
 * Shows one cookbook article row. The constructor inflates item_cookbook into the holder's
 * itemView and binds its views, and setData then fills the cover image, title and tag from an
 * ArticleBean.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

/**
 *
 *营养食谱ViewHolder
 */

public class CYQViewHolder extends BaseViewHolder<ArticleBean> {

    @Bind(R.id.iv_image)
    RoundConerImageView ivImage;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tv_food_name)
    TextView tvFoodName;
    @Bind(R.id.pause_button)
    ImageView pauseButton;
    @Bind(R.id.ll_pause)
    RelativeLayout llPause;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    private Context mContext;
    private int type;

    /**
     * ButterKnife.bind reads itemView, which exists only once the super call has inflated the
     * layout, so binding has to come second.
     */
    public CYQViewHolder(Context mContext, ViewGroup parent,int type) {
        super(parent, R.layout.item_cookbook);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void setData(ArticleBean item, int position) {
        // A null item changes nothing, so a recycled holder keeps the image and text from the row
        // it showed before.
        if(item != null){
            WtxImageLoader.getInstance().displayImage(mContext, item.getCover(), ivImage, R.mipmap.default_image);
            tvFoodName.setText(item.getTitle());
            tvTag.setText(item.getTag());
        }
    }
}
