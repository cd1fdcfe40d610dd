/*
 * Shows one picture in a list by loading getAttachs from a QuanZiCommentBean into the ivBbpic view
 * of item_growthdetail. R.mipmap.default_image_large is passed along as the default image.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;

/**
 * Description : 图集
 */
public class QuanZiPicViewHolder extends BaseViewHolder<QuanZiCommentBean> {
    @Bind(R.id.iv_bbpic)
    ImageView ivBbpic;

    private Context mContext;

    public QuanZiPicViewHolder(Context context,ViewGroup parent) {
        super(parent, R.layout.item_growthdetail);
        ButterKnife.bind(this, itemView);
        this.mContext=context;
    }

    @Override
    public void setData(final QuanZiCommentBean data, int position) {
        // This setData skips super.setData, so the base class never receives the data or position.
        // Null data returns early and leaves the previous image shown.
        if (data==null)
            return ;
        WtxImageLoader.getInstance().displayImage(mContext,data.getAttachs(),ivBbpic,R.mipmap.default_image_large);
    }

}
