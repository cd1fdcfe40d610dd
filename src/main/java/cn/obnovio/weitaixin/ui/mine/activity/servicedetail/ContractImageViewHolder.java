/*
 * Shows one Bitmap page in an ImageView from the item_contract_img layout. ContractImageAdapter
 * creates this holder and passes each page in through setData.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;

public class ContractImageViewHolder extends BaseViewHolder<Bitmap> {

    private Context context;
    private ImageView imageView;

    public ContractImageViewHolder(Context context,ViewGroup parent) {
        super(parent, R.layout.item_contract_img);
        this.context = context;
        // The ImageView is looked up once here, so each later bind only swaps the bitmap.
        imageView = itemView.findViewById(R.id.image);
    }

    @Override
    public void setData(Bitmap data, int position) {
        super.setData(data, position);
        imageView.setImageBitmap(data);
    }
}
