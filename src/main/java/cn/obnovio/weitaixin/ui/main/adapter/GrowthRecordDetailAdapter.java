/*
 * Shows a growth record's detail as a mixed list of text rows and picture rows, both carried by
 * PicBean. getViewType marks items whose type is "substring" as text rows, and everything else,
 * including null items or null types, as picture rows. OnCreateViewHolder then inflates the
 * matching layout and holder. Text rows put the bean's getAdress value into the sub view and its
 * title into the title view, while picture rows load getAdress as an image.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.PicBean;

/**
 * Description：记录详情
 */
public class GrowthRecordDetailAdapter extends RecyclerArrayAdapter<PicBean> {

    /**
     * These values are returned by getViewType and compared in OnCreateViewHolder. PIC_TYPE is
     * also the default for anything not marked as text.
     */
    private int STRING_TYPE=1;
    private int PIC_TYPE=0;
    private Context mContext;
    public GrowthRecordDetailAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public int getViewType(int position) {
        // The null checks come before equals, so an item with no type falls through to PIC_TYPE
        // instead of failing.
        if(getItem(position)!=null &&getItem(position).getType()!=null && getItem(position).getType().equals("substring")){
            return STRING_TYPE;
        }
        return PIC_TYPE;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == STRING_TYPE) {
            // Inflated with no parent, so the root is not attached and no parent layout params are
            // applied to it.
            view = View.inflate(mContext,
                    R.layout.item_growthdetail_string, null);
            return new MyStringViewHolder(view);
        } else{
            view=View.inflate(mContext,
                    R.layout.item_growthdetail,null);
            return new MyPicViewHolder(view);
        }
    }

    private class MyPicViewHolder extends BaseViewHolder<PicBean>{
        ImageView img;
        MyPicViewHolder(View itemView) {
            super(itemView);
           img=(ImageView) itemView.findViewById(R.id.iv_bbpic);
        }

        @Override
        public void setData(PicBean picBean) {
            super.setData(picBean);
            WtxImageLoader.getInstance().displayImage(mContext, picBean.getAdress(), img,
                    R.mipmap.default_image_large);
        }
    }

    private class MyStringViewHolder extends BaseViewHolder<PicBean>{
        private TextView sub;
        private TextView title;
        MyStringViewHolder(View itemView) {
            super(itemView);
            sub=(TextView)itemView.findViewById(R.id.sub);
            title=(TextView)itemView.findViewById(R.id.title);
        }
        @Override
        public void setData(PicBean picBean) {
            super.setData(picBean);
            sub.setText(picBean.getAdress());
            title.setText(picBean.getBbTitle());
        }
    }
}
