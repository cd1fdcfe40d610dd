/*
 * Shows one video tile from item_person_video: a collect count, a title from getDescribe and a
 * cover image loaded without rounded corners. The views bound with ButterKnife in the constructor
 * are written again on every setData.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.bean.PersonageVideoBean;

public class PresVideoViewHolder extends BaseViewHolder<PersonageVideoBean.DataBean> {
    private Context mContext;

    @Bind(R.id.video_img_shu)
    ImageView videoImgShu;
    @Bind(R.id.tv_pre_num)
    TextView tvPreNum;

    public PresVideoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_person_video);
        ButterKnife.bind(this, itemView);
        this.mContext=context;
    }

    @Override
    public void setData(PersonageVideoBean.DataBean data, int position) {
        super.setData(data, position);
        // Null data returns after the super call and leaves the tile's previous count, title and
        // cover in place.
        if (data==null)
            return;
        // Appending "" turns the count into its text form, so 12 becomes "12". The title view is
        // not a bound field, so the next line looks it up on itemView on each call.
        tvPreNum.setText(data.getCollectNum()+"");
        ((TextView) itemView.findViewById(R.id.tv_video_title)).setText(data.getDescribe());
        WtxImageLoader.getInstance().displayImageNoCorner(mContext, data.getCover(), videoImgShu, R.mipmap.default_image);
    }
}
