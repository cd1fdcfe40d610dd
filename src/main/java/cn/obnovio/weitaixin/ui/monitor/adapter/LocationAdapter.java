/*
 * Shows locally stored Record entries as list rows, using the list reference given at
 * construction. getView reuses row views through a ViewHolder kept in the tag. It fills
 * gestational weeks, duration, start time and an upload-state label. Tapping the label sends
 * message 1111 with that Record to the caller's Handler.
 */
package cn.obnovio.weitaixin.ui.monitor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;

import java.util.List;

/**
 * Describe: 离线数据
 */

public class LocationAdapter extends BaseAdapter {

    /**
     * A null list makes getCount return zero, so no rows are requested.
     */
    private List<Record> list;
    private Context mContext;

    /**
     * Receives what 1111 with the tapped Record as obj.
     */
    private Handler handler;

    public LocationAdapter(Context mContext,
                           Handler handler,
                           List<Record> list) {
        this.mContext = mContext;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated only when there is no recycled view; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_records, null);
            holder = new ViewHolder();
            holder.tv_weeks = (TextView) view.findViewById(R.id.tv_weeks);
            holder.tv_days = (TextView) view.findViewById(R.id.tv_days);
            holder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Record item = list.get(i);
        try {
            holder.tv_weeks.setText(item.getGestationalWeeks());
            // The day view is always hidden in this list.
            holder.tv_days.setVisibility(View.GONE);
            holder.tv_duration.setText(DateTimeTool.million2mmss(item.getDuration()));
            try {
                // The stored start time is a string of seconds, multiplied by 1000 before
                // formatting. For example, "120" becomes 120000. A null or non-numeric value
                // throws NumberFormatException and leaves the time blank.
                holder.tv_time.setText(DateUtils.getCurrentLongToTime(Long.parseLong(item.getRecordStartTime()) * 1000L));
            } catch (NumberFormatException e) {
                holder.tv_time.setText("");
                e.printStackTrace();
            }
            // Only 0 and 1 set a label. Any other value leaves the text from the recycled row.
            int uploadStateTaiyin = item.getUploadStateTaiyin();
            if (uploadStateTaiyin == 0) {
                holder.tv_status.setText("未上传");
            } else if (uploadStateTaiyin == 1) {
                holder.tv_status.setText("已上传");
            }
            // Registered inside the try, so it is rebound to the current item only when every line
            // above completes.
            holder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendMessage(handler.obtainMessage(1111, item));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {
        TextView tv_weeks;
        TextView tv_days;
        TextView tv_duration;
        TextView tv_time;
        TextView tv_status;
    }
}
