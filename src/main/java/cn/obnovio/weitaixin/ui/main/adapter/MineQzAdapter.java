/*
 * Lists circles in a recycler list with item_choose_quanzi rows, each showing a name and a
 * picture. ButterKnife.bind fills the holder's view fields during construction, and setData then
 * loads the text and image from one DataBean.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.widget.RoundImageView;

public class MineQzAdapter extends RecyclerArrayAdapter<MyQuanzBean.RsmBean.DataBean> {
    /**
     * Kept as an Activity; the holder's setData passes it to the image loader.
     */
    private Activity mContext;

    public MineQzAdapter(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineQzViewHolder(mContext, parent);
    }

    class MineQzViewHolder extends BaseViewHolder<MyQuanzBean.RsmBean.DataBean> {


        @Bind(R.id.image)
        RoundImageView image;
        @Bind(R.id.tv_title)
        TextView tvTitle;

        public MineQzViewHolder(Context context, ViewGroup root) {
            super(root, R.layout.item_choose_quanzi);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MyQuanzBean.RsmBean.DataBean dataBean, int position) {
            super.setData(dataBean, position);
            tvTitle.setText(dataBean.getName());
            // mContext is the adapter's field; the context given to the holder constructor is not
            // kept.
            WtxImageLoader.getInstance().displayImage(mContext,dataBean.getPicurl(),image);
        }
    }
}
