/*
 * Fills a seminar list from PregnantSeminaryListBean.DataBean entries using a single row layout.
 * getView reuses rows through a ViewHolder, then sets title, lecturer, play count and cover image.
 * It shows the watch-history block only when watchLong is positive and the must-watch tag only
 * when mustWatch is 1. On the first getView it stores the parent list as an XListView. getTime
 * formats a count of seconds as HH:mm:ss.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.zshospital.bean.PregnantSeminaryListBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class PregnantSeminaryAdapter extends BaseAdapter {
    private Context context;
    private List<PregnantSeminaryListBean.DataBean> list;
    /**
     * Taken from the parent on the first getView, so this adapter must be attached to an XListView
     * or that cast throws.
     */
    private XListView listView;
    private Handler handler;

    public PregnantSeminaryAdapter(Context context, Handler handler, List<PregnantSeminaryListBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before data arrives.
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (listView == null) {
            listView = (XListView) parent;
        }
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so the row is created without the parent's layout params.
            // The holder is stored as the tag so recycled rows skip findViewById.
            convertView = View.inflate(context, R.layout.item_pregnantseminary_left, null);
            holder = new ViewHolder();
            holder.rlGksc = (RelativeLayout) convertView.findViewById(R.id.rl_gksc);
            holder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTagone = (TextView) convertView.findViewById(R.id.tv_tagone);
            holder.ivRoundImageview = (RoundConerImageView) convertView.findViewById(R.id.iv_image);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvLooktime = (TextView) convertView.findViewById(R.id.tv_looktime);
            holder.tvTimeLength = (TextView) convertView.findViewById(R.id.tv_time_length);
            holder.tvLooktimes = (TextView) convertView.findViewById(R.id.tv_looktimes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PregnantSeminaryListBean.DataBean dataBean = list.get(position);
        // Any exception while binding is printed and the row is still returned, possibly with only
        // some fields filled.
        try {
            holder.tvItemTitle.setText(dataBean.title);
            // Despite its name, tvTime shows the lecturer line made from authorName.
            holder.tvTime.setText("讲师:" + dataBean.authorName);
            holder.tvLooktimes.setText(dataBean.playCount + "次播放");
            // default_image is passed as the placeholder for this loader call.
            WtxImageLoader.getInstance().displayImage(context, dataBean.imageUrl, holder.ivRoundImageview, R.mipmap.default_image);
            // The whole watch-history block is shown or hidden together, so a recycled row never
            // keeps the previous item's history.
            if (dataBean.watchLong > 0) {
                holder.rlGksc.setVisibility(View.VISIBLE);
                holder.tvLooktime.setText(dataBean.historyTime);
                holder.tvTimeLength.setText("观看:" + dataBean.watchTimeLong);
            } else {
                holder.rlGksc.setVisibility(View.GONE);
            }
            // The tag is hidden for any value other than 1, so a recycled row does not keep a
            // stale "必看" label.
            if (dataBean.mustWatch == 1) {
                holder.tvTagone.setVisibility(View.VISIBLE);
                holder.tvTagone.setText("必看");
            } else {
                holder.tvTagone.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Converts seconds to milliseconds and formats them as HH:mm:ss in UTC, so the device time
     * zone does not shift the hour. In UTC, 3725 gives 3,725,000 ms, which is "01:02:05". Inputs
     * above 2,147,483 overflow the int multiplication.
     */
    public String getTime(int currentTime) {
        currentTime = currentTime * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The int is boxed to an Integer, and DateFormat formats a Number as epoch milliseconds.
        // HH wraps every 24 hours, so 90000 seconds gives 90,000,000 ms, which is 25 hours and
        // prints "01:00:00".
        String hms = formatter.format(currentTime);

        return hms;
    }

    /**
     * Holds the row views found once at inflation, so recycled rows reuse them.
     */
    static class ViewHolder {
        RelativeLayout rl;

        LinearLayout llBiqn;
        LinearLayout llTitleHead;
        RelativeLayout rlGksc;
        TextView tvTime;
        TextView tvLooktime;
        TextView tvTimeLength;
        TextView tvTimeTotalLong;
        TextView tvLooktimes;
        TextView tvItemTitle;
        TextView tvTagone;

        RoundConerImageView ivRoundImageview;
    }
}
