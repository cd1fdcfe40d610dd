/*
 * Shows a list of strings in a RecyclerView, one TextView row each, and reports a tapped string
 * through an optional OnClick callback. The list given to the constructor is kept as the same
 * reference, so a caller that changes it must notify the adapter itself.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    private List<String> mList;
    private Context      context;

    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_topic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bean is final so each row's listener captures its own string. The null check means taps
        // do nothing until setOnClick is called.
        final String bean = mList.get(position);

        holder.tvHotTopic.setText(bean);
        holder.tvHotTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.click(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Same as mList.size(): an empty list gives 0 rows.
        return mList.size() > 0 ? mList.size() : 0;
    }

    public interface OnClick {
        void click(String  str);
    }

    /**
     * Holds the row's tvHotTopic, found by ButterKnife in the inflated item_hot_topic view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_hot_topic)
        TextView tvHotTopic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
