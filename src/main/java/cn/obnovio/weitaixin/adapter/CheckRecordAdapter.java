/*
 * Shows a user's check records in a RecyclerView. An entry flagged as head renders a header image,
 * and every other entry renders a measurement row. The backing list is replaced with setData or
 * extended with addData, and each bind picks which of the two containers in the shared row layout
 * is visible. Tapping a measurement row opens CheckDetailActivity with the record and the price
 * last passed to setPrice. The context must be an Activity because binding reads its window
 * metrics and clicks start an activity from it.
 */
package cn.obnovio.weitaixin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import cn.obnovio.weitaixin.model.AurigoPictureBean;
import cn.obnovio.weitaixin.model.CheckAurigoRecordBean;
import cn.obnovio.weitaixin.ui.aurigo.activity.CheckDetailActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckRecordAdapter extends
        RecyclerView.Adapter<CheckRecordAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CheckAurigoRecordBean.ResultBean.ListBean> mDatas;
    private List<TextView> textViewList;
    /**
     * Passed unchanged as the price extra of the detail screen, and null until setPrice is called.
     */
    private String price;
    public CheckRecordAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Clears first so the list holds exactly the given records, then redraws all rows.
     */
    public void setData(List<CheckAurigoRecordBean.ResultBean.ListBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<CheckAurigoRecordBean.ResultBean.ListBean> list) {

        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(AurigoPictureBean bean);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    private Activity context;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<CheckAurigoRecordBean.ResultBean.ListBean> getData() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.item_aurigo_record,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set each container's visibility and the row click listener, because a
        // recycled holder keeps whatever the previous record left on it.
        if (mDatas.get(position).isHead()) {
            holder.laValue.setVisibility(View.GONE);
            holder.laTable.setVisibility(View.VISIBLE);
            // Removes any listener left over from a value row so that tapping the header opens no
            // detail screen.
            holder.itemView.setOnClickListener(null);
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Scales the header to the screen width at a 1125:783 ratio. With a widthPixels of
            // 1080, the height becomes 1080 / 1125 * 783 = 751.68, which is truncated to 751.
            holder.ivHead.getLayoutParams().height = (int)(((double) dm.widthPixels) / 1125 * 783);
        } else {
            holder.laValue.setVisibility(View.VISIBLE);
            holder.laTable.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(mDatas.get(position).getChest2(), holder.image);
            holder.tvDate.setText("检测时间：" + mDatas.get(position).getCreate_time());
            // Without an analysis result, the value shows a fixed placeholder text. Otherwise the
            // result string gets an mg/dl suffix, so a result of 95 reads 95mg/dl.
            holder.tvValue.setText(TextUtils.isEmpty(mDatas.get(position).getAnalysis_result()) ? "未分析" : mDatas.get(position).getAnalysis_result() + "mg/dl");

            // ivRead is hidden only when have_unread is exactly 0, and any other count shows it.
            if (mDatas.get(position).getHave_unread() == 0) {
                holder.ivRead.setVisibility(View.GONE);
            } else {
                holder.ivRead.setVisibility(View.VISIBLE);;
            }

            // The ask label is shown only when the record carries a non-empty ask id.
            if (TextUtils.isEmpty(mDatas.get(position).getAsk_id())) {
                holder.tvAsk.setVisibility(View.GONE);
            } else {
                holder.tvAsk.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CheckDetailActivity.class);
                    // The record is sent as a Serializable extra, so ListBean must implement
                    // Serializable or this cast throws ClassCastException on tap.
                    intent.putExtra("bean", (Serializable) mDatas.get(position));
                    intent.putExtra("price", price);
                    context.startActivity(intent);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.iv_read)
        ImageView ivRead;
        @Bind(R.id.tv_ask)
        TextView tvAsk;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.la_table)
        LinearLayout laTable;
        @Bind(R.id.la_value)
        RelativeLayout laValue;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

}
