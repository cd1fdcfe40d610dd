/*
 * Shows a row of tab labels from plain strings and paints the one at selectPos as selected.
 * setSelectPos only stores the index, so the caller refreshes the list for the colours to change.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class QzTabAdapter extends RecyclerArrayAdapter<String> {
    private Context mContext;
    /**
     * Defaults to 0, so the first tab appears selected until another index is set.
     */
    private int selectPos;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public QzTabAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QzTabViewHolder(mContext, parent);
    }

    class QzTabViewHolder extends BaseViewHolder<String> {
        @Bind(R.id.tab_name)
        TextView tabName;

        public QzTabViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_qz_tab);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data, int position) {
            tabName.setText(data);
            // Both branches set background and text colour, so a reused holder never keeps the
            // selected look of its previous tab.
            if (selectPos == position) {
                tabName.setBackgroundResource(R.color.white);
                tabName.setTextColor(mContext.getResources().getColor(R.color.monitor_green));
            } else {
                tabName.setBackgroundResource(R.color.gray21);
                tabName.setTextColor(mContext.getResources().getColor(R.color.collect_font_color));
            }
        }
    }
}
