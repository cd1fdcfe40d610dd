/*
 * Shows rendered contract pages, held as Bitmaps, in a RecyclerView. Each row is a
 * ContractImageViewHolder that displays one page.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class ContractImageAdapter extends RecyclerArrayAdapter<Bitmap> {

    private Context context;

    public ContractImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because every row is a single page image.
        return new ContractImageViewHolder(context,parent);
    }
}
