package cn.obnovio.weitaixin.adapter.base;

import android.view.View;

/**
 * Click on a data row of a RecyclerArrayAdapter. data is the row's item, position its index in
 * the adapter's data list (headers not counted).
 */
public interface OnItemClickListener {
    void onItemClick(View view, Object data, int position);
}
