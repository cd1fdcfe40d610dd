/*
 * Displays service usage records in a RecyclerView using plain findViewById holders. Each row
 * shows one record's duration and payment time from the list given to the constructor, and the
 * item count is that list's size.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.bean.ServiceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, which is kept by reference, so
     * later changes to the caller's list show up after a notify call.
     */
    List<ServiceDetailBean.DataBean.UseRecordListBean> useRecordList = new ArrayList<>();
    private MyViewHolder holder2;

    public ServiceDetailActivityAdapter(Context context, List<ServiceDetailBean.DataBean.UseRecordListBean> useRecordList) {
        this.context = context;
        this.useRecordList = useRecordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_list_item_layout, parent, false);
        holder2 = new MyViewHolder(view);
        return holder2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (useRecordList.size()>0){
            ((MyViewHolder) holder).tvDuration.setText(useRecordList.get(position).getTimeLong());
            ((MyViewHolder) holder).tvTimeUsser.setText(useRecordList.get(position).getPayTime());
        }

    }

    @Override
    public int getItemCount() {
        return useRecordList.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Looks up both text views once per inflated row, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeUsser;
        TextView tvDuration;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTimeUsser = (TextView)itemView.findViewById(R.id.tv_time_usser);
            tvDuration = (TextView)itemView.findViewById(R.id.tv_duration);
        }
    }

}
