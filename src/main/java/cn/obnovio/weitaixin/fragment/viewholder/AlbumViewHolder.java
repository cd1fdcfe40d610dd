/*
 * Fills an album row from a BabyAlbumBean list item: sizes the cover to the screen width, shows
 * the first album picture or a default, writes name, description, time and view count, and opens
 * AlbumWebActivity for that album on tap. The screen width is read once in the constructor and
 * reused on every bind.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyAlbumBean;
import cn.obnovio.weitaixin.utils.CommonUtil;

import com.umeng.analytics.MobclickAgent;

public class AlbumViewHolder extends BaseViewHolder<BabyAlbumBean.DataBean.ListBean> {

    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_photo_name)
    TextView tvPhotoName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_liulan_no)
    TextView tvLiulanNo;

    private Context mContext;
    private final int widthPixels;

    public AlbumViewHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_album_listview);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setData(final BabyAlbumBean.DataBean.ListBean data, final int position) {
        super.setData(data, position);
        if (data != null) {
            ViewGroup.LayoutParams imgParams = ivPhoto.getLayoutParams();
            // The height keeps a 537:990 ratio to the width left after subtracting 30dp. For
            // example, with a 1080-pixel screen and dip2px giving 90, (1080 - 90) / 990.0 * 537 =
            // 537 pixels.
            imgParams.height = (int) ((widthPixels - CommonUtil.dip2px(mContext, 30)) / 990.0 * 537);
            // Only the first picture is shown. A null or empty list shows the default image.
            if (data.getAlbumPic() != null && data.getAlbumPic().size() > 0) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getAlbumPic().get(0).getUrl(), ivPhoto, R.mipmap.default_image_large);
            } else {
                ivPhoto.setImageResource(R.mipmap.default_image_large);
            }

            tvPhotoName.setText(data.getAname());
            tvContent.setText(data.getAdescribe());
            tvTime.setText(data.getCreateTime());
            // Appending "" forces the String overload of setText; if getNum returns an int,
            // setText(int) would treat it as a resource id.
            tvLiulanNo.setText(data.getNum() + "");

            // The listener is replaced on every bind and captures this bind's data, so a reused
            // row opens the album it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "click_yingji_item");
                    Intent intent = new Intent(mContext, AlbumWebActivity.class);
                    intent.putExtra("godelORcomit", "3");
                    intent.putExtra("mAlbumid", data.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
