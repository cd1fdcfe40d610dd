/*
 * Shows a list of doctors in a RecyclerView, each row with an avatar, name, job title, work time,
 * hospital and department. Callers append pages through addData, which grows the one backing list
 * and redraws every row, and getItemCount and onBindViewHolder both read that list by position.
 * Rows are inflated from one layout, and their child views are resolved once per holder. Tapping
 * the ask icon passes the row's bean to the listener registered with setOnItemClickLitener, so
 * that listener must be set before the first tap.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.AurigoDoctorListBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AurigoDoctorListAdapter extends
        RecyclerView.Adapter<AurigoDoctorListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Rows in display order. addData only appends to this list, and nothing in this class removes
     * entries.
     */
    private List<AurigoDoctorListBean.ResultBean> mDatas;
    private List<TextView> textViewList;
    public AurigoDoctorListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends the page after the current rows, so a second page of 10 after a first page of 10
     * yields positions 0 to 19. notifyDataSetChanged rebinds all rows rather than just the new
     * range.
     */
    public void addData(List<AurigoDoctorListBean.ResultBean> list) {

        mDatas.addAll(list);

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(AurigoDoctorListBean.ResultBean bean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.onItemClickListener = onItemClickLitener;
    }

    private Context context;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it bypass the
     * adapter's notifications.
     */
    public List<AurigoDoctorListBean.ResultBean> getData() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.item_aurigo_doctor_list,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WtxImageLoader.getInstance().displayImage(context, mDatas.get(position).getHeadpic(), holder.imgHead, R.mipmap.doctor_defult_bg);
        holder.tvName.setText(mDatas.get(position).getUser_name());
        holder.tvHospital.setText(mDatas.get(position).getHospital());
        holder.tvDesc.setText(mDatas.get(position).getJob_title());
        holder.tvYear.setText(mDatas.get(position).getWork_time());
        holder.tvClass.setText(mDatas.get(position).getDepartment());
        // A new listener is attached on every bind, so a recycled holder reports the bean at the
        // position captured by this call, not the one it first showed.
        holder.ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(mDatas.get(position));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.ll_1)
        LinearLayout ll1;
        @Bind(R.id.tv_hospital)
        TextView tvHospital;
        @Bind(R.id.tv_class)
        TextView tvClass;
        @Bind(R.id.ll_2)
        LinearLayout ll2;
        @Bind(R.id.iv_ask)
        ImageView ivAsk;
        @Bind(R.id.rl_bg)
        RelativeLayout rlBg;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
