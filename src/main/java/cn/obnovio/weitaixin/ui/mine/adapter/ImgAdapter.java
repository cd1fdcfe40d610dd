/*
 * Shows a list of image URLs with one ImageView per row, as used for the question grid in the
 * feedback history. onBindViewHolder loads each URL through WtxImageLoader and makes the image
 * open PhotoActivity when tapped. An empty URL just shows the default image.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.askdoc.PhotoActivity;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ViewHolder> {
    List<String> urlList;
    Context mContext;

    public ImgAdapter(Context context, List<String> urlList) {
        this.urlList = urlList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row with an empty URL gets no image load and no click handler; it shows the default image.
        if (TextUtils.isEmpty(urlList.get(position))) {
            holder.imageView.setImageResource(R.mipmap.default_image);
            holder.imageView.setOnClickListener(null);
            return;
        }
        WtxImageLoader.getInstance().displayImage(mContext,urlList.get(position),holder.imageView,R.mipmap.default_image);
        // A new listener is set on every bind, replacing the one this recycled view had for its
        // earlier row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击放大图片
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("image_path", urlList.get(position));
                intent.putExtra("image_position", "2");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches come to the list's size, so an empty list gives 0 rows.
        return urlList.size() != 0 ? urlList.size() : 0;
    }

    /**
     * Static holder whose single field is filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_item)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
