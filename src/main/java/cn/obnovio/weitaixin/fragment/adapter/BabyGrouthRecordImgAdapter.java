/*
 * Shows the pictures of a growth record, one image per row. OnCreateViewHolder builds a holder
 * from the row layout and binds its ImageView through ButterKnife. setData hands the picture's
 * address to WtxImageLoader together with a default large image resource.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordDetailBean;

public class BabyGrouthRecordImgAdapter extends RecyclerArrayAdapter<GrowthRecordDetailBean.DataBean.PicturesBean> {

    private Context context ;

    public BabyGrouthRecordImgAdapter(Context context){
        super(context);
        this.context = context ;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent,context);
    }

    /**
     * Keeps its own copy of the context, passed in by OnCreateViewHolder.
     */
    class ViewHolder extends BaseViewHolder<GrowthRecordDetailBean.DataBean.PicturesBean> {

        @Bind(R.id.iv_growth_img)
        ImageView ivGrowthImg;


        private Context mContext ;

        public ViewHolder(ViewGroup group, Context context){
            super(group, R.layout.item_baby_growth_img);
            // Binding must follow super, since itemView is only set there.
            ButterKnife.bind(this,itemView);
            mContext = context ;
        }

        @Override
        public void setData(GrowthRecordDetailBean.DataBean.PicturesBean picturesBean, int position) {
            super.setData(picturesBean, position);
            // The address comes from getAdress as spelled on the bean.
            WtxImageLoader.getInstance().displayImage(mContext,picturesBean.getAdress(),ivGrowthImg,R.mipmap.default_image_large);
        }
    }
}
