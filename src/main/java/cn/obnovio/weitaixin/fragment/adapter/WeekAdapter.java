/*
 * Shows a list of week labels in a RecyclerView and enlarges the label at one highlighted
 * position. Callers supply the list through the constructor or setData and move the highlight with
 * changePostion; each of these redraws the whole list. A click on a row is passed to the
 * registered OnWeekClickListener with that row's bound position, so the listener decides what
 * scrolling to do.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyViewHolder> {


    private List<String> weekList;
    private Context context;
    /**
     * Highlighted row index. It starts at 0, so the first row is enlarged until changePostion is
     * given another value.
     */
    private int mClickPositon;

    public WeekAdapter(Context context, List<String> weekList) {
        this.context = context;
        this.weekList = weekList;

    }

    public void setData(List<String> weekList) {
        this.weekList = weekList;
        notifyDataSetChanged();
    }


    private OnWeekClickListener onWeekClickListener;

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }


    /**
     * Redraws only when the index really changes, so repeated calls with the same position do
     * nothing.
     */
    public void changePostion(int position) {
        if (mClickPositon != position) {
            mClickPositon = position;
            notifyDataSetChanged();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.week_rec_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String week = weekList.get(position);
        Log.e("TAG", "onBindViewHolder: "+week );
        holder.tvText.setText(week);
        holder.itemView.setTag(position);
        // Example: with mClickPositon 2, row 2 gets 15sp text and every other row 12sp. The else
        // branch is needed because a reused holder may still have the large size from an earlier
        // bind.
        if (mClickPositon == position) {
            holder.tvText.setTextSize(15);
        } else {
            holder.tvText.setTextSize(12);
        }

        // The click captures the position from this bind. If no listener has been set, a click
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWeekClickListener != null) {
                    onWeekClickListener.scrollMid(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return weekList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_view)
        FrameLayout flView;
        @Bind(R.id.tv_text)
        TextView tvText;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnWeekClickListener {
        void scrollMid(int position);
    }
}
