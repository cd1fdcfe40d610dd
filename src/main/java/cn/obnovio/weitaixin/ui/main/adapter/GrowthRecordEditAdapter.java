/*
 * Shows a list of UploadImageInfo entries as image cells in a RecyclerView. Each entry except the
 * one flagged as last is a picture, loaded from the network or from a local file depending on its
 * URL, and a tap on it goes to the photo detail listener. The entry flagged as last is the add
 * cell. Its tap collects the attachment URLs of every entry before it and hands them to the
 * hosting activity, chosen by the type of the context. The list passed to the constructor is read
 * and appended to in place.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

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
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareDetailActivity;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝成长记录编辑界面上传图片
 *
 */
public class GrowthRecordEditAdapter extends RecyclerView.Adapter<GrowthRecordEditAdapter.RecordViewHolder> {

    private static final String TAG = "PhotoAdapter";
    /**
     * Holds the most recently inflated row and is overwritten on every onCreateViewHolder call.
     */
    private View view;
    /**
     * The caller's list reference, read by position in onBindViewHolder and in the click handlers.
     */
    private ArrayList<UploadImageInfo> list;
    private Context context;
    private photoDetailListener photoDetailListener;
    private LayoutInflater mLayoutInflater;
    private DeleteListener mDeleteListener;


    /**
     * The context serves image loading, analytics and the host-activity checks on add-cell clicks,
     * so it is expected to be the hosting activity.
     */
    public GrowthRecordEditAdapter(Context context, ArrayList<UploadImageInfo> list, DeleteListener mDeleteListener) {
        this.list = list;
        this.context = context;
        this.mDeleteListener = mDeleteListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    //照片详情监听
    public interface photoDetailListener {
        void click(View view, int postion);
    }

    /**
     * Normal image cells call this listener directly on click, so it needs to be set before such a
     * cell is tapped.
     */
    public void setPhotoDetailListener(photoDetailListener photodetaillistener) {
        photoDetailListener = photodetaillistener;
    }

    /**
     * Only appends to the list; nothing here notifies the adapter, so the caller triggers the
     * refresh.
     */
    public void addData(List<UploadImageInfo> uploadImageInfoList) {
        list.addAll(uploadImageInfoList);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        view = mLayoutInflater.inflate(R.layout.hb_item_upload_image_gridview_item2, parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: position=" + position );
        UploadImageInfo uploadImageInfo = list.get(position);
        // The last-object flag marks the add cell; every other entry is treated as an uploaded or
        // picked picture.
        if (!uploadImageInfo.isLastObject()) {
            // With a null URL nothing is loaded, but the click listener below is still attached.
            if (uploadImageInfo != null && uploadImageInfo.getcAttachmentUrl() != null) { //网络请求使用情况
                if (uploadImageInfo.getcAttachmentUrl().contains("http")) {
                    WtxImageLoader.getInstance().displayImage(context, uploadImageInfo.getcAttachmentUrl(), holder.ivUpload, R.mipmap.default_image);
                } else {//拍照上传
                    ImageLoader.getInstance().displayImage("file://" + uploadImageInfo.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());
                }
            }
            // The position captured at bind time is the one reported to the detail listener.
            holder.ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoDetailListener.click(view, position);
                }
            });
        } else {
            // The add cell's URL is passed to Universal Image Loader unchanged, without the file
            // prefix.
            ImageLoader.getInstance().displayImage(uploadImageInfo.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());
            holder.ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> paths = new ArrayList<>();
                    if (list != null) {
                        // Stops before the final index, so the add cell is left out, assuming it
                        // sits at the end; with four entries, indices 0 to 2 are collected.
                        for (int i = 0; i < list.size() - 1; i++) {
                            paths.add(list.get(i).getAttachmentUrl());
                        }
                    }
                    // The analytics event is recorded before dispatch, for every host type.
                    MobclickAgent.onEvent(context, "YuEr_UpLoad_babyPic");
                    // On GrowthRecordEditActivity, its isTake flag chooses between taking a photo
                    // and changing pictures with the collected paths. On
                    // AntenatalCareDetailActivity, the paths go to uploadCJBGPicture. Any other
                    // context gets only the event.
                    if (context instanceof GrowthRecordEditActivity) {
                        if (((GrowthRecordEditActivity) context).isTake){
                            ((GrowthRecordEditActivity) context).takePhoto();
                        }else {
                            ((GrowthRecordEditActivity) context).changeUploadBBPicture(paths);
                        }
                    } else if (context instanceof AntenatalCareDetailActivity) {
                        ((AntenatalCareDetailActivity) context).uploadCJBGPicture(paths);
                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_upload)
        ImageView ivUpload;
        View view;

        public RecordViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills the @Bind field ivUpload from itemView through ButterKnife's generated binder.
            ButterKnife.bind(RecordViewHolder.this, itemView);

        }
    }

    public interface DeleteListener {
        void delete(View v, int position);
    }


    /**
     * Holds a position fixed at construction and forwards it with the clicked view to the
     * adapter's DeleteListener.
     */
    public class IvDeleteImageClickListener implements View.OnClickListener {
        private int position;

        public IvDeleteImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mDeleteListener.delete(v, position);
        }
    }

    /**
     * Builds a fresh options object on each call. It shows the default image while loading, for an
     * empty URI and on failure, caches in memory and on disk, honours EXIF orientation, and
     * decodes to RGB_565, which uses two bytes per pixel.
     */
    public DisplayImageOptions setDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * A long press sets the entry's show-delete flag and rebinds only that row. Returning true
     * consumes the event, so no click follows it.
     */
    public class ViewOnLongClickListener implements View.OnLongClickListener {
        private int position;

        public ViewOnLongClickListener(int position) {
            this.position = position;

        }

        @Override
        public boolean onLongClick(View v) {
            // Uses the position captured at construction, which no longer matches the entry once
            // the list shifts.
            list.get(position).setShowDeleteImg(true);
            notifyItemChanged(position);
            return true;
        }
    }
}
