/*
 * Shows a list of strings as a vertical progress timeline in a RecyclerView, one row per string.
 * The adapter only creates PViewHolder rows from item_progress. Each holder then fills its row in
 * setData, using the row's position to decide which connector segments to draw, so the line starts
 * at the first entry and ends at the last.
 */
package cn.obnovio.weitaixin.ui.refund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class ProgressAdapter extends RecyclerArrayAdapter<String> {
    private Context context;

    public ProgressAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PViewHolder(context, parent);
    }


    private class PViewHolder extends BaseViewHolder<String> {
        private View viewTop;
        private View viewYuan;
        private View viewBottom;
        private TextView tvDescribe;
        private TextView tvDate;

        public PViewHolder(Context context, ViewGroup group) {
            super(group, R.layout.item_progress);
            viewTop = itemView.findViewById(R.id.view_top);
            viewYuan = itemView.findViewById(R.id.view_yuan);
            viewBottom = itemView.findViewById(R.id.view_bottom);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

        /**
         * Both checks set visibility in each branch because a holder is reused for other positions
         * and would otherwise keep an old state. The top segment uses INVISIBLE, so the row keeps
         * its space and alignment, while the bottom uses GONE and gives its space up. With three
         * entries, row 0 hides its top, row 2 drops its bottom and row 1 shows both; a single
         * entry hides both.
         */
        @Override
        public void setData(String data, int position) {
            super.setData(data, position);
            tvDescribe.setText(data);
            if(position == 0){
                viewTop.setVisibility(View.INVISIBLE);
            }else {
                viewTop.setVisibility(View.VISIBLE);
            }

            if(position == getAllData().size() - 1){
                viewBottom.setVisibility(View.GONE);
            }else {
                viewBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
