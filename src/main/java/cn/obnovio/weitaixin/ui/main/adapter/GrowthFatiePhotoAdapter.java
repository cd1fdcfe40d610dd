/*
 * Shows up to nine pictures of a growth record in a RecyclerView. Each address is loaded with
 * Universal Image Loader, with a placeholder for loading, empty and failed images. getItemCount
 * caps the row count at nine. When the list holds more pictures than that, the ninth cell shows an
 * overlay with the total picture count. Taps are forwarded, with the cell's position, to the
 * photoDetailListener set through setPhotoDetailListener.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * Description：活动组图--列表页
 */
public class GrowthFatiePhotoAdapter extends RecyclerView.Adapter<GrowthFatiePhotoAdapter.PhotoViewHolder>{

    private Context mContext;
    private List<GrowthRecordInfoBean.PicturesBean> mPicturesBeanlist;
    public GrowthFatiePhotoAdapter(Context context, List<GrowthRecordInfoBean.PicturesBean> picturesBeanlist) {
        this.mContext=context;
        this.mPicturesBeanlist=picturesBeanlist;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.photobaoabo_item, parent, false);
        PhotoViewHolder mViewHolder = new PhotoViewHolder(v);
        return mViewHolder;
    }

    private photoDetailListener photoDetailListener;
    public void setPhotoDetailListener(photoDetailListener photoDetailListener){
        this.photoDetailListener=photoDetailListener;
    }

    public interface photoDetailListener {
        public void click(View view, int position);
    }
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(mPicturesBeanlist.get(position).getAdress(), holder.img, setDisplayImageOptions());
        // Position 8 is the last of the nine visible cells, and the overlay appears there only
        // when some pictures are hidden. For example, 12 pictures fill cells 0 to 8, and the ninth
        // cell's label is built from the size 12. With exactly 9 pictures the overlay stays gone.
        if (position == 8 && mPicturesBeanlist.size() > 9) {
            holder.fl_use.setVisibility(View.VISIBLE);
            holder.tv_num_pic.setText("共" + mPicturesBeanlist.size() + "张");
        } else {
            // Needed because holders are recycled: without it, a holder that once showed the
            // overlay would keep showing it on other positions.
            holder.fl_use.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDetailListener.click(v,position);
                }
            });
        }
    /**
     * Builds a new options object on each call, so every bind creates one. Images are cached in
     * memory and on disk, scaled to the target size (stretching if needed), and decoded as
     * RGB_565, which uses two bytes per pixel.
     */
    public DisplayImageOptions setDisplayImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_image) // resource or drawable
                .showImageForEmptyUri(R.mipmap.default_image) // resource or drawable
                .showImageOnFail(R.mipmap.default_image) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise the count is the list size capped at 9, so 15 pictures
        // give 9 and 4 pictures give 4.
        return mPicturesBeanlist != null ? (mPicturesBeanlist.size()>9? mPicturesBeanlist.subList(0,9).size():mPicturesBeanlist.size()) : 0;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        public FrameLayout fl_use;
        public TextView tv_num_pic;
        public ImageView img;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            img=(ImageView) itemView.findViewById(R.id.img_item);
            fl_use=(FrameLayout)itemView.findViewById(R.id.fl_use);
            tv_num_pic=(TextView) itemView.findViewById(R.id.tv_num_pic);
        }
    }

}
