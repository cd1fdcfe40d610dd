/*
 * Shows one ComBean title row in one of two modes, fixed when the holder is built. Type 0 shows
 * the title only. Any other type shows the title with a delete icon, or, for the item titled
 * 清除全部数据, only the clear-all button. Taps on delete and clear-all go to the
 * SecSeachAdapter.KeyListener passed to the constructor.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;

public class KeyViewHolder extends BaseViewHolder<ComBean> {
    private Context      mContext;
    @Bind(R.id.title)
    TextView             title;
    @Bind(R.id.delete)
    ImageView            delete;
    @Bind(R.id.clear_all)
    TextView             clearAll;
    /**
     * 0 gives plain rows; any other value enables delete icons and the clear-all marker row.
     */
    private int          type;
    private SecSeachAdapter.KeyListener  listener;


    public KeyViewHolder(Context context, ViewGroup parent, int type, SecSeachAdapter.KeyListener listener) {
        super(parent, R.layout.item_key);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void setData(final ComBean data, int position) {
        if (data != null) {
            if (type == 0) {
                delete.setVisibility(View.GONE);
                clearAll.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(data.getTitle());
            } else {
                // The clear-all row is recognised only by this exact title, so an item with that
                // title never shows as a normal deletable entry.
                if ("清除全部数据".equals(data.getTitle())) {
                    delete.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    clearAll.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    clearAll.setVisibility(View.GONE);
                    title.setText(data.getTitle());
                }
            }
            // Both listeners are attached in either mode, but the buttons are GONE in type 0.
            // delete passes the item's title, not its position.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.detele(data.getTitle());
                }
            });
            clearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clear();
                }
            });
        }
    }
}
