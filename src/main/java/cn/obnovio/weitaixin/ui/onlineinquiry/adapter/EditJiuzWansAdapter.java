/*
 * Shows a grid of pictures in a RecyclerView, backed by the caller's own list of UploadImageInfo.
 * Each ordinary entry gets an image from a remote URL or a local file, plus an optional delete
 * icon. Its click handlers report the bound position to DeleteListener and photoDetailListener.
 * The entry flagged isLastObject acts as an upload tile instead: clicking it collects the other
 * entries' URLs and hands them to the hosting activity.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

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
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskEditQuestionActivity;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.EditJiuZhenWanshanActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZServiceActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EditJiuzWansAdapter extends RecyclerView.Adapter<EditJiuzWansAdapter.RecordViewHolder> {
    private static final String TAG = "PhotoAdapter";
    /**
     * The caller's list object itself is kept, so changes made through addData or long clicks are
     * seen by the caller, and the caller's changes are seen here.
     */
    private ArrayList<UploadImageInfo> list;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private DeleteListener mDeleteListener;
    private View view;
    private photoDetailListener photoDetailListener;

    /**
     * mDeleteListener can be replaced later with setDeleteListener. photoDetailListener has no
     * constructor slot and is only set through its setter.
     */
    public EditJiuzWansAdapter(Context context, ArrayList<UploadImageInfo> list, DeleteListener mDeleteListener) {
        this.list = list;
        this.context = context;
        this.mDeleteListener = mDeleteListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setPhotoDetailListener(photoDetailListener photoDetailListener) {
        this.photoDetailListener = photoDetailListener;
    }

    public void setDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * 追加对象
     *
     * @param list
     */
    public void addData(List<UploadImageInfo> list) {
        // Appends into the shared list without any notify call, so the caller must refresh the
        // adapter for new rows to appear.
        this.list.addAll(list);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mLayoutInflater.inflate(R.layout.hb_item_upload_image_gridview_item3, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: position="+position);
        final UploadImageInfo info = list.get(position);
        // Entries not flagged as the last object are shown as pictures; the flagged entry takes
        // the else branch below.
        if (!info.isLastObject()) {
            if (info != null && info.getcAttachmentUrl() != null) {
                if (info.isShowDeleteImg()) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.INVISIBLE);
                }

                if (info.getcAttachmentUrl().contains("http")) {
                    WtxImageLoader.getInstance().displayImage(context, info.getcAttachmentUrl(), holder.ivUpload, R.mipmap.default_image);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + info.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());
                }
            }


            // Both handlers report the position this row was bound with, not a value looked up at
            // click time.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mDeleteListener.delete(view, position);
                }
            });
            holder.ivUpload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    photoDetailListener.click(view, position);
                }
            });
        } else {
            if (list.get(position).isLastObject()) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(info.getcAttachmentUrl(), holder.ivUpload, setDisplayImageOptions());
            holder.ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ArrayList<String> listData = new ArrayList<>();
                    if (list!=null){
                        // The loop stops at size - 1, so every entry except the final one is
                        // collected; with three entries, the URLs at indexes 0 and 1 are sent.
                        for (int i = 0; i < list.size() - 1; i++) {
                            listData.add(list.get(i).getAttachmentUrl());
                        }
                    }
                    MobclickAgent.onEvent(context, "YuEr_UpLoad_babyPic");
                    // The target method depends on the hosting activity; if the context is none of
                    // these three, the click only records the analytics event.
                    if (context instanceof JZServiceActivity) {
                        ((JZServiceActivity) context).uploadJZPicture(listData);
                    } else if (context instanceof EditJiuZhenWanshanActivity) {
                        ((EditJiuZhenWanshanActivity) context).changeUploadBBPicture(listData);
                    } else if (context instanceof AurigoAskEditQuestionActivity) {
                        ((AurigoAskEditQuestionActivity) context).uploadJZPicture(listData);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list != null ? list.size() : 0;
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

    public interface DeleteListener {
        void delete(View view, int position);
    }

    public interface photoDetailListener {
        void click(View view, int position);
    }

    /**
     * Marks the entry at its stored position to show the delete icon and rebinds only that row,
     * which onBindViewHolder then renders as VISIBLE. Returning true consumes the long press.
     */
    public class ViewOnLongClickListener implements
            View.OnLongClickListener {
        private int position;

        public ViewOnLongClickListener(int position) {
            this.position = position;
        }

        public boolean onLongClick(View v) {
            list.get(position).setShowDeleteImg(true);
            notifyItemChanged(position);  //局部刷新
            return true;
        }
    }

    /**
     * Builds a new options object on each call. The default image covers loading, an empty URI and
     * failure, and RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888.
     */
    public DisplayImageOptions setDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_image)        // resource or drawable
                .showImageForEmptyUri(R.mipmap.default_image)    // resource or drawable
                .showImageOnFail(R.mipmap.default_image)            // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())                // default
                .build();
    }
}
