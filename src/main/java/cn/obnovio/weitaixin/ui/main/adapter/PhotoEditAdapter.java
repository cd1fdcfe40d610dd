/*
 * Shows an editable set of picked photos, where each item is either a local file path or the
 * marker string add for the add button cell. The holder switches the three image views to match
 * the item and sends taps on the delete icon to the DeleteListener, which receives the tapped
 * position.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;

public class PhotoEditAdapter extends RecyclerArrayAdapter<String> {
    private Context mContext;
    /**
     * Read when the delete icon is tapped, not at bind time, so setListener may be called after
     * rows are bound; while it is null, taps do nothing.
     */
    private DeleteListener listener;

    public PhotoEditAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalViewHolder(mContext, parent);
    }

    class LocalViewHolder extends BaseViewHolder<String> {
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        private Context mContext;


        public LocalViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_add_pics);
            this.mContext = mContext;
            ButterKnife.bind(this, itemView);
        }


        /**
         * position is final so the click listener below can capture it, and each bind installs a
         * new listener, so a tap reports the position from this holder's latest bind.
         */
        @Override
        public void setData(String currentImageIndexPath, final int position) {
            super.setData(currentImageIndexPath, position);
            // An empty or null path skips every step below, so a reused cell keeps its previous
            // visibility and click listener.
            if (!TextUtils.isEmpty(currentImageIndexPath)) {
                // Only the exact string add marks the add cell, which hides the picture and the
                // delete icon.
                if (currentImageIndexPath.equals("add")) {
                    ivAdd.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);
                } else {
                    ivAdd.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext,"file://" + currentImageIndexPath, ivPic, R.mipmap.default_image);
                }
                // The listener is set on the add cell too, where the delete icon is hidden.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (listener != null) {
                            listener.delete(position);
                        }
                    }
                });
            }
        }
    }

    public interface DeleteListener {
        void delete(int index);
    }
}
