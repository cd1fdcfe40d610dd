/*
 * Fills list rows for message notifications, reusing each inflated row through a ViewHolder kept
 * in the view's tag. Each row's title, time and content colors depend on the read flag: value 0
 * gets the highlight scheme, and any other value turns all three gray. Entries whose child type is
 * 2 show their content followed by a fixed prompt. The leading phrase of that prompt is
 * underlined, and it is also colored while the entry's read flag is not 1.
 */
package cn.obnovio.weitaixin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.model.MessageNotificationBean;

import java.util.List;

/**
 * 描述	      消息通知适配器
 */
public class MessageNotificationSecondListAdapter extends ArrayAdapter<MessageNotificationBean.DataBean> {

    /**
     * Used only to look up color resources. It is the same context handed to the superclass.
     */
    private Context mContext;

    public MessageNotificationSecondListAdapter(Context context, List<MessageNotificationBean.DataBean> objects) {
        // Resource id 0 is passed because getView inflates its own layout rather than relying on
        // ArrayAdapter's default row creation.
        super(context, 0, objects);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no row is offered for reuse. The three TextViews are cached in
            // the holder so later calls skip the view lookups.
            convertView = View.inflate(getContext(), R.layout.item_horizontal_slide_listview, null);
            // 控件
            holder.tvContent = (TextView) convertView.findViewById(R.id.textView16);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            //设置标记
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colors are set in both branches because a reused row may still carry the other state's
        // colors.
        if (getItem(position).getIsRead() == 0) {// 未读状态
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black0));// 内容字体颜色
            holder.tvTitle.setTextColor(Color.parseColor("#01cf97"));// 主题字体颜色
            holder.tvTime.setTextColor(Color.parseColor("#98908d"));// 时间字体颜色
        } else {// 已读状态
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.gray24));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray24));// 主题字体颜色
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.gray24));// 时间字体颜色
        }
        holder.tvTime.setText(getItem(position).getMsgTime());
        holder.tvTitle.setText(getItem(position).getTitle());
        if (getItem(position).getChildType() == 2) {// 消息类型满足条件
            // 处理文字点击事件
            String oldText = getItem(position).getContent();
            // Example: content "A" becomes "A" plus the prompt. The span starts at the first index
            // of the link phrase (1) and ends at the first index of the reminder phrase (9),
            // covering the 8-character phrase.
            String originYiYueRiJiText = oldText + "点击查看产检详情记得要去医院产检呦";
            SpannableString SpanString = new SpannableString(originYiYueRiJiText);
            // This tests for 1, not 0, so any read value other than 1 colors the phrase. The
            // underline below applies in every state.
            if (getItem(position).getIsRead() != 1) {// 未读
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f9667b"));
                SpanString.setSpan(redSpan, originYiYueRiJiText.indexOf("点击查看产检详情"), originYiYueRiJiText.indexOf("记得要去医院产检呦"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 下划线
            UnderlineSpan underlineSpan = new UnderlineSpan();
            SpanString.setSpan(underlineSpan, originYiYueRiJiText.indexOf("点击查看产检详情"), originYiYueRiJiText.indexOf("记得要去医院产检呦"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(SpanString);
        } else {
            // Setting plain content here ensures a reused row drops the spanned text left by a
            // type-2 entry.
            holder.tvContent.setText(getItem(position).getContent());
        }

        return convertView;
    }

    /**
     * Holds one row's views and lives in that row's tag between getView calls.
     */
    static class ViewHolder {
        private TextView tvTitle, tvContent, tvTime;// 主题、内容、时间
    }
}
