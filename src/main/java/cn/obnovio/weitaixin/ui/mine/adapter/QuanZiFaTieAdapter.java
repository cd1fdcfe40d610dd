/*
 * RecyclerView adapter for a grid of images being prepared for a post, backed by a list of
 * UploadImageInfo shared with the caller. Ordinary entries load a remote URL through
 * WtxImageLoader or a local file path through Universal Image Loader, and pass taps to
 * photoDetailListener. The entry flagged as last acts as an add button: its tap gathers the
 * attachment URLs of every entry before it and hands them to the hosting QuanZiFaTieActivity.
 * Long-click and delete listener classes act on positions in the same list.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiFaTieActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuanZiFaTieAdapter extends RecyclerView.Adapter<QuanZiFaTieAdapter.RecordViewHolder> {

    private static final String TAG = "PhotoAdapter";
    /**
     * The same list object passed to the constructor, not a copy, so changes the caller makes to
     * it show up here.
     */
    private ArrayList<UploadImageInfo> list;
    /**
     * Holds only the most recently inflated item view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private DeleteListener mDeleteListener;
    /**
     * Must be set through setPhotoDetailListener before an ordinary image is tapped, because the
     * click handler calls it without a null check.
     */
    private photoDetailListener photoDetailListener;


    public QuanZiFaTieAdapter(Context context, ArrayList<UploadImageInfo> list, DeleteListener deleteListener) {
        this.list = list;
        this.context = context;
        this.mDeleteListener = deleteListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setPhotoDetailListener(QuanZiFaTieAdapter.photoDetailListener photoDetailListener){
        this.photoDetailListener = photoDetailListener;
    }

    //添进来新加载的数据
    public void addData(List<UploadImageInfo> list) {
        // Appends to the shared list without calling any notify method, so the caller must notify
        // the adapter for new rows to appear.
        this.list.addAll(list);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        view = mLayoutInflater.inflate(R.layout.hb_item_upload_image_gridview_item2, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {

        Log.e(TAG, "onBindViewHolder: position=" + position);

        UploadImageInfo info = list.get(position);

        if (!info.isLastObject()) {
            if (info != null && info.getcAttachmentUrl() != null) {
                if (info.getcAttachmentUrl().contains("http")) {
                    //加载网络图片
                    WtxImageLoader.getInstance().displayImage(context,info.getcAttachmentUrl(), holder.ivUpload, R.mipmap.default_image);
                } else {
                    //加载本地照片
                    ImageLoader.getInstance().displayImage("file://"+info.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());

                }
            }

            holder.ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when this row was bound, not looked up again at
                    // tap time.
                    photoDetailListener.click(view,position);
                }
            });
        } else {
            // The add button's image goes through the shared options, so an empty URI or a failed
            // load shows the default image.
            ImageLoader.getInstance().displayImage(info.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());


            holder.ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                    if (QuanZiFaTieAdapter.this.list != null) {
                        // Stops one short of the end to skip the add-button entry; with three
                        // photos plus the add button, size is 4 and indices 0 to 2 are collected.
                        for (int i = 0; i < QuanZiFaTieAdapter.this.list.size() - 1; i++) {
                            list.add(QuanZiFaTieAdapter.this.list.get(i).getAttachmentUrl());
                        }
                    }
                    // Logs the analytics event before handing the list to the activity; the cast
                    // needs the adapter's context to be a QuanZiFaTieActivity, or the tap throws
                    // ClassCastException.
                    MobclickAgent.onEvent(context, "YuEr_UpLoad_babyPic");
                    ((QuanZiFaTieActivity) context).changeUploadBBPicture(list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * 长按监听
     */
    public class ViewOnLongClickListener implements View.OnLongClickListener {
        private int position;

        public ViewOnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            //设置长按显示删除图片标志
            list.get(position).setShowDeleteImg(true);
            //通知刷新页面
            notifyItemChanged(position);
            // Sets the entry's show-delete flag and rebinds only that row; returning true consumes
            // the long press so no ordinary click follows.
            return true;
        }
    }

    /**
     * 删除图片监听
     */
    public class IvDeleteImageClickListener implements View.OnClickListener {
        private int position;

        public IvDeleteImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only forwards the tap; the listener is responsible for removing the entry and
            // notifying the adapter.
            mDeleteListener.delete(view, position);
        }
    }

    /**
     * Holder whose ivUpload field is filled by ButterKnife from R.id.iv_upload when it is
     * constructed.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_upload)
        ImageView ivUpload;
        View view;

        public RecordViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }
    }

    // UniversalImageLoader相关
    public DisplayImageOptions setDisplayImageOptions() {
        // Builds a new options object on every call. RGB_565 uses two bytes per pixel instead of
        // four, and EXACTLY_STRETCHED scales the image to the target view's size.
        return new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.mipmap.default_image)//加载中显示的图片
                .showImageForEmptyUri(R.mipmap.default_image)//url为空显示的图片
                .showImageOnFail(R.mipmap.default_image)//图片加载错误显示
                .cacheInMemory(true)//开启内存缓存(加载图片时会消耗内存)
                .cacheOnDisc(true) //开启硬盘缓存(加载图片时会消耗硬盘)
                .considerExifParams(true) //考虑图片的EXIF信息(如旋转方向)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) //设置图片的缩放方式
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer()) //默认
                .build(); //构建完成
    }

    /**
     * Implemented by the caller to delete the image at the given adapter position.
     */
    public interface DeleteListener {
        void delete(View view, int position);
    }

    /**
     * Implemented by the caller to open an ordinary image at the given adapter position.
     */
    public interface photoDetailListener {
        void click(View view, int position);
    }

}
