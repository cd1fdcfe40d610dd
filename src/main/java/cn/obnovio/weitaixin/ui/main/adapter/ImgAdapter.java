/*
 * Each row inflates item_img_layout and loads the bean's path into its img_item view through the
 * shared image loader, with R.mipmap.default_image passed as the default drawable. Click handling
 * is left to the base adapter's item listener.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;

/**
 * Horizontal row of the pictures attached to a question (QuesDetailActivity); the host opens the
 * preview from its item click listener.
 */
public class ImgAdapter extends RecyclerArrayAdapter<GoodAnswerBean.DataBean.QuestionImgBean> {

    /**
     * Needed by the image loader call in each holder.
     */
    private Context mContext;

    public ImgAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgViewHolder(parent);
    }

    /**
     * A non-static inner class, so the holder can reach the adapter's mContext.
     */
    class ImgViewHolder extends BaseViewHolder<GoodAnswerBean.DataBean.QuestionImgBean> {
        private ImageView imageView;

        ImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_img_layout);
            imageView = (ImageView) itemView.findViewById(R.id.img_item);
        }

        @Override
        public void setData(GoodAnswerBean.DataBean.QuestionImgBean data, int position) {
            super.setData(data, position);
            // A null bean or a layout without img_item skips loading, and the recycled view keeps
            // whatever image it showed before.
            if (data != null && imageView != null) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getPath(), imageView, R.mipmap.default_image);
            }
        }
    }
}
