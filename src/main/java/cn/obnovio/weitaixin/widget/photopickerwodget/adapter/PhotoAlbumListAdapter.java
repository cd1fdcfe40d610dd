/*
 * Shows each photo album as one list row, with its name and a cover image taken from the
 * PhotoDirectory item at that position. The inherited array adapter holds the albums; this class
 * only creates the row holder and fills it.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.widget.photopickerwodget.entity.PhotoDirectory;

/**
 * 相册列表adapter
 *
 */
public class PhotoAlbumListAdapter extends RecyclerArrayAdapter<PhotoDirectory> {

    private Context mContext;
    public PhotoAlbumListAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the root of
        // item_directory1 have no container to apply to.
        return new PhotoAlblumViewHolder(View.inflate(mContext, R.layout.item_directory1,null));
    }

    private class PhotoAlblumViewHolder extends BaseViewHolder<PhotoDirectory> {

        public ImageView ivCover;
        public TextView tvName;

        public PhotoAlblumViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_dir_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_dir_name);
        }

        @Override
        public void setData(PhotoDirectory data, int position) {
            super.setData(data,position);
            tvName.setText(data.getName());
            // Loads the cover asynchronously through the shared loader, using the adapter's
            // context instead of the holder's.
            WtxImageLoader.getInstance().displayImage(mContext, data.getCoverPath(), ivCover);
        }
    }
}
