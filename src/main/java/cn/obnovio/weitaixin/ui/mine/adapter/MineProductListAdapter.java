/*
 * Lists products from a list supplied by the caller, one row each with a rounded image, name and
 * price. Tapping a row opens ADActivity on that product's URL. A null list gives zero rows, and
 * setList swaps in a new list and redraws every row. The ViewHolder finds its three views through
 * the ButterKnife binder.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.model.ProductListBean;
import cn.obnovio.weitaixin.ui.ADActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.List;

public class MineProductListAdapter extends RecyclerView.Adapter<MineProductListAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference. Changes the caller makes appear only after a notify call such as the one
     * in setList.
     */
    List<ProductListBean.DataBean> list;


    public MineProductListAdapter(Context context, List<ProductListBean.DataBean> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setList(List<ProductListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_list_mine, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (list != null) {


            // Crops the image with 12-pixel rounded corners before display.
            GlideApp.with(mContext).load(list.get(position).getImgUrl()).transform(new RoundedCorners(12)).into(holder.toolsIcon);
            holder.toolsTitle.setText(list.get(position).getProductName());

            // Prefixes the yuan sign and prints the price as getPrice returns it.
            holder.tvPrice.setText("¥" + list.get(position).getPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is captured, and the URL is read from the current list at
                    // click time and passed under the "web_view_url" extra.
                    Intent intent=new Intent(mContext, ADActivity.class);
                    intent.putExtra("web_view_url",list.get(position).getUrl());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tools_icon)
        ImageView toolsIcon;
        @Bind(R.id.tools_title)
        TextView toolsTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fits the loaded image to the view's width and keeps its aspect ratio by setting the
         * view's height.
         */
        public class TransformationUtils extends ImageViewTarget<Bitmap> {

            private ImageView target;

            public TransformationUtils(ImageView target) {
                super(target);
                this.target = target;
            }

            @Override
            protected void setResource(Bitmap resource) {
                view.setImageBitmap(resource);
                int bitmapWidth = resource.getWidth();
                // The 0.1 factors cancel, leaving view width over bitmap width. A 300-pixel-wide
                // view and a 600 by 400 bitmap give 0.5, so the height becomes 200.
                float widthScaleFactor = (float) (target.getWidth() * 0.1) / (float) (bitmapWidth * 0.1);
                int heightTo_be_extended_to = (int) (resource.getHeight() * widthScaleFactor);
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = heightTo_be_extended_to;
                target.setLayoutParams(layoutParams);
            }
        }
    }
}
