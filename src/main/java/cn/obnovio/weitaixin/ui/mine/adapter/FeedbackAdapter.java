/*
 * Shows feedback photo thumbnails in a RecyclerView grid. The list's last object acts as an add
 * tile. Ordinary entries load a local file image and show a delete icon depending on their
 * showDeleteImg flag; a tap on that icon passes the row position to the DeleteListener. Tapping
 * the last object collects the attachment URLs of every entry before it and passes them to the
 * hosting FeedbackSuggestionActivity, so the context must be that activity. The list is shared
 * with the caller and mutated in place by addData.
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
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.mine.activity.FeedbackSuggestionActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.RecordViewHolder> {

    private static final String TAG = "PhotoAdapter";
    private Context context;
    private List<UploadImageInfo> list;
    private LayoutInflater mLayoutInflater;
    private View view;
    private DeleteListener mDeleteListener;
    public FeedbackAdapter(Context context, List<UploadImageInfo> list, DeleteListener listener) {
        this.list = list;

        this.context = context;
        mDeleteListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the shared list without notifying the adapter, so the caller must request a
     * refresh afterwards.
     */
    public void addData(List<UploadImageInfo> addlist) {
        this.list.addAll(addlist);
    }


    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each created row view is also kept in the view field, which therefore refers only to the
        // most recently inflated row.
        view = mLayoutInflater.inflate(R.layout.hb_item_upload_image_gridview_item, parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: position="  + position);
        UploadImageInfo uploadImageInfo = list.get(position);
       // Entries other than the last object are treated as picked photos.
       if (!list.get(position).isLastObject()) {

           if (uploadImageInfo != null ){

                // The delete icon is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                if (uploadImageInfo.isShowDeleteImg()) {

                   holder.ivDelete.setVisibility(View.VISIBLE);
               } else {
                   holder.ivDelete.setVisibility(View.INVISIBLE);
               }
           }

           Log.i(TAG, "onBindViewHolder: 获取图片的地址的信息："+ uploadImageInfo.getcAttachmentUrl());
           ImageLoader.getInstance().displayImage("file://" + uploadImageInfo.getcAttachmentUrl(),
                   holder.ivUpload, setDisplayImageOptions());

           holder.ivDelete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mDeleteListener.delete(v, position);

               }
           });

           holder.ivUpload.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {


               }
           });

        } else {

            // This branch only runs for the last object, so the delete icon is hidden for the add
            // tile.
            if(list.get(position).isLastObject()){
                holder.ivDelete.setVisibility(View.GONE);
            }else{
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

           holder.ivDelete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mDeleteListener.delete(v, position);


               }
           });


           // Unlike the photo rows, the add tile's URL is passed to the loader without a file
           // prefix.
           ImageLoader.getInstance().displayImage(uploadImageInfo.getcAttachmentUrl(),
                   holder.ivUpload, setDisplayImageOptions());



           holder.ivUpload.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   ArrayList<String> selectedPic = new ArrayList<>();
                   if (list != null) {
                       // Stops one short of the end so the add tile itself is left out; e.g. with
                       // three photos plus the tile, size is 4 and indices 0 to 2 are collected.
                       for (int i = 0; i < list.size() - 1; i++) {
                           selectedPic.add(list.get(i).getAttachmentUrl());
                       }
                   }
                   ((FeedbackSuggestionActivity) context).changeUploadPicture(selectedPic);

               }
           });


        }
    }

    @Override
    public int getItemCount() {
        // Reports zero items when no list was given.
        return (list != null) ? list.size() : 0;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_upload)
        ImageView ivUpload;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        View view;

        public RecordViewHolder(View view) {

            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Reusable delete handler that reports a position fixed when it is created, rather than one
     * captured in a bind closure.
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
     * Builds a new options object on every call. It uses the default image for loading, empty-URI
     * and failure states, caches in memory and on disk, honours EXIF rotation, stretches to the
     * exact target size, and decodes with RGB_565 to halve memory per pixel compared with
     * ARGB_8888.
     */
    public DisplayImageOptions setDisplayImageOptions() {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_image) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_image) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_image) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer())
                .build(); // 构建完成

        return options;

    }


    public interface DeleteListener {
        void delete(View v, int position);

    }
    /**
     * Long-press handler that turns on the delete icon for a fixed position and rebinds only that
     * row.
     */
    public class ViewOnLongClickListener implements View.OnLongClickListener {

        private int position;



        public ViewOnLongClickListener(int position) {
            this.position=position;


        }

        @Override
        public boolean onLongClick(View v) {
            list.get(position).setShowDeleteImg(true);
           notifyItemChanged(position);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }
    }
}
