/*
 * Lists image URLs in a RecyclerView, one image per row. Callers append URLs with addData, and
 * rows are inflated from one layout. Each bind passes the row's URL and image view to the
 * Universal Image Loader singleton, which must be configured before the first bind.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailAdapter extends
        RecyclerView.Adapter<CheckDetailAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> mDatas;


    public CheckDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = new ArrayList<>();
    }

    /**
     * New URLs go after the existing ones, and the whole list is redrawn. Nothing in this class
     * removes entries.
     */
    public void addData(List<String> list) {

        mDatas.addAll(list);

        notifyDataSetChanged();
    }

    private Context context;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<String> getData() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.item_aurigo_record_img,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(mDatas.get(position), holder.image);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

}
