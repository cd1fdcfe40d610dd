/*
 * Shows one cloud monitoring record in a selectable list and reports selections to the adapter's
 * listener. setData fills in yunzhou, the duration and the start time, and picks the selected or
 * unselected icon from the record's flag. It also installs two click handlers. The selection area
 * calls ItemSelectedListener.onSelected with the picture URL and position. A tap anywhere else on
 * the row opens CloudDetailsActivity with the record's id, local sound path, monitor type and
 * start date.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.ui.monitor.CloudDetailsActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudListResp;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.CloudZiXunAdapter;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.WTXUtils;

public class CloudZiXunViewHolder extends BaseViewHolder<CloudListResp.DataBean> {
    @Bind(R.id.tv_weeks)
    TextView tvWeeks;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rl_selected)
    RelativeLayout rlSelected;
    @Bind(R.id.list_item)
    RelativeLayout listItem;
    @Bind(R.id.iv_selected)
    ImageView ivSelected;

    private Context mContext;
    /**
     * Supplied by the adapter and never checked for null here, so a tap on the selection area
     * needs a non-null listener.
     */
    private CloudZiXunAdapter.ItemSelectedListener mListener;

    public CloudZiXunViewHolder(Context context, ViewGroup parent, CloudZiXunAdapter.ItemSelectedListener listener) {
        super(parent, R.layout.item_cloudjh_record);
        mContext = context;
        mListener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final CloudListResp.DataBean data, final int position) {
        super.setData(data, position);
        tvWeeks.setText(data.getYunzhou());
        // The same duration value goes through Long.valueOf here and through Integer.valueOf in
        // the click handler, so it must be valid for both.
        tvTime.setText(DateTimeTool.million2mmss(Long.valueOf(data.getJianceshichang())));
        tvStartTime.setText(data.getJiancetime());
        // The icon only mirrors the flag. Nothing in this holder changes the flag on a tap, so the
        // icon updates only when setData runs again for this item.
        if (data.isIsslected()) {
            ivSelected.setImageResource(R.mipmap.iv_cloud_selected);
        } else {
            ivSelected.setImageResource(R.mipmap.iv_cloud_selected_un);
        }

        rlSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound item's picture URL together with the position that was passed
                // to setData.
                mListener.onSelected(data.getPicUrl(), position);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CloudDetailsActivity.class);
                intent.putExtra("jianceId", data.getJianceId() + "");
                // The local sound path is looked up in RecordDao on each tap, using the id as a
                // string, rather than once at bind time.
                intent.putExtra("soundpath", new RecordDao(mContext).queryLocalSound(String.valueOf(data.getJianceId())));
                intent.putExtra("minute", WTXUtils.monitorType(Integer.valueOf(data.getJianceshichang())));
                // The start time must have at least ten characters. A shorter one throws
                // StringIndexOutOfBoundsException when the row is tapped.
                intent.putExtra("start_time", data.getJiancetime().substring(0, 10)); //年月日
                intent.putExtra("from_zixun", 626);
                // Any nonzero outDate is sent as true, and zero as false.
                intent.putExtra("outDate", data.getOutDate() != 0);
                mContext.startActivity(intent);
            }
        });
    }

}
