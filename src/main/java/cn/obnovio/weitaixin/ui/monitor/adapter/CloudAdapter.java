/*
 * Shows cloud-diagnosis records as list rows, one row per entry of the list passed in at
 * construction. The adapter stores that list reference as given and reads it on every count and
 * bind. getView reuses row views through a ViewHolder kept in the view's tag. It sets each row's
 * text and icon visibility from the record. Taps on the AI icon or the status icon go to the
 * caller's Handler as messages 1121 and 1111, each carrying the row's record. A tap on the warning
 * label opens MorWarnActivity directly.
 */
package cn.obnovio.weitaixin.ui.monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.monitor.MorWarnActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudListResp;
import cn.obnovio.weitaixin.utils.DateTimeTool;

import java.util.List;

/**
 * Describe: 云诊断数据
 */

public class CloudAdapter extends BaseAdapter {
    /**
     * A null list is treated as empty by getCount, so the list view asks for no rows.
     */
    private List<CloudListResp.DataBean> list;
    private Context mContext;
    private Handler handler;

    public CloudAdapter(Context mContext,
                        Handler handler,
                        List<CloudListResp.DataBean> list) {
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
        // The row position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no recycled row is available. The layout is inflated once and its
        // children are cached in a new holder; otherwise the holder stored in the tag is reused.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_record, null);
            holder = new ViewHolder();
            holder.tv_weeks = (TextView) view.findViewById(R.id.tv_weeks);
            holder.tv_days = (TextView) view.findViewById(R.id.tv_days);
            holder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_status = (ImageView) view.findViewById(R.id.tv_status);
            holder.emptyView = view.findViewById(R.id.empty_view);
            holder.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            holder.warnView = (TextView) view.findViewById(R.id.warn_view);
            holder.ivAi = (ImageView) view.findViewById(R.id.iv_ai);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The item is final so the click listeners below capture this row's record rather than the
        // position.
        final CloudListResp.DataBean item = list.get(i);
        // If any call here throws, the remaining fields of this row are not updated and keep what
        // the recycled view last showed.
        try {
            holder.tv_weeks.setText(item.getYunzhou());
            holder.tv_days.setVisibility(View.GONE);
            // A null or non-numeric monitoring duration gives null, which leads to an empty
            // duration text and counts as short in the status rule below.
            Long duration = parseDuration(item.getJianceshichang());
            if (duration == null) {
                holder.tv_duration.setText("");
            } else {
                holder.tv_duration.setText(DateTimeTool.million2mmss(duration));
            }
            holder.tv_time.setText(item.getJiancetime());
            int status = item.getStatus();
            // Visibility is reset to shown on every bind, because a recycled row may have been
            // hidden by the previous record. For a status outside 1 to 3 the background keeps
            // whatever the recycled row had.
            holder.tv_status.setVisibility(View.VISIBLE);
            if (status == 1) {
                holder.tv_status.setBackgroundResource(R.mipmap.icon_m_ask_doctor);
                // For status 1 the icon shows only if inside is "1" or the duration is at least
                // 600000. For example, inside "0" with 300000 hides it, while inside "1" with a
                // null duration shows it.
                if (!"1".equals(item.getInside()) && (duration == null || duration < 600000)) {
                    holder.tv_status.setVisibility(View.GONE);
                } else {
                    holder.tv_status.setVisibility(View.VISIBLE);
                }
            } else if (status == 2) {
                holder.tv_status.setBackgroundResource(R.mipmap.icon_m_ask_doctor_reply);
            } else if (status == 3) {
                holder.tv_status.setBackgroundResource(R.mipmap.icon_m_ask_doctor_replys);
            }
            if (item.getWarning() == 1) {
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.warnView.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
                holder.warnView.setVisibility(View.GONE);
            }
            if (item.getShowAi() == 0){
                holder.ivAi.setVisibility(View.GONE);
            }else {
                holder.ivAi.setVisibility(View.VISIBLE);
            }
            // A non-zero outDate shows the tip with that number of hours and also hides the status
            // icon, overriding the status branch above. For example, 72 yields
            // "此图已超出72小时，不能用于远程问医".
            if (item.getOutDate() == 0) {
                holder.tv_tips.setVisibility(View.GONE);
            } else {
                holder.tv_tips.setText("此图已超出" + item.getOutDate() + "小时，不能用于远程问医");
                holder.tv_tips.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listeners are set outside the try, so they are rebound to the current item even if
        // filling the texts failed.
        holder.ivAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler receives what 1121 with the record as obj. This adapter does not
                // decide how it is handled.
                handler.sendMessage(handler.obtainMessage(1121, item));
            }
        });

        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(1111, item));
            }
        });
        holder.warnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning screen gets the record's time, its monitoring id under the key
                // "adviceId", and the doctor message.
                Intent intent = new Intent(mContext,MorWarnActivity.class);
                intent.putExtra("time", item.getJiancetime());
                intent.putExtra("adviceId", item.getJianceId());
                intent.putExtra("doctor_message", item.getDoctorMessage());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Long.valueOf throws NumberFormatException for both null and non-numeric strings, so either
     * returns null. For example, "600000" gives 600000L and "abc" gives null.
     */
    private static Long parseDuration(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * tv_status is an ImageView here despite its name. emptyView is shown and hidden together with
     * warnView.
     */
    class ViewHolder {
        TextView tv_weeks;
        TextView tv_days;
        TextView tv_duration;
        TextView tv_time;
        ImageView tv_status;
        View emptyView;
        TextView tv_tips;
        TextView warnView;
        ImageView ivAi;
    }
}
