/*
 * Shows a list of hot topics as tappable text rows in a RecyclerView. onCreateViewHolder inflates
 * item_hot_topic into a ViewHolder, which binds tvHotTopic through ButterKnife. onBindViewHolder
 * writes each topic's name and attaches a click handler for that row's bean. The handler reports
 * taps through the optional OnClick callback. The adapter keeps the list reference it was given
 * and reads it directly, so the list must not be null.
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
import cn.obnovio.weitaixin.ui.main.bean.HotTopicBean;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder> {

    private Context context;  //上下文对象
    private List<HotTopicBean.RsmBean.DataBean> topicDataBeanList;  //数据数组
    /**
     * Package-visible and set through setOnClick. Click handlers read it when a tap happens, so a
     * callback set after rows are bound still receives taps.
     */
    OnClick onClick;
    public SearchHotAdapter(Context context, List<HotTopicBean.RsmBean.DataBean> topicDataBeanList) {
        this.context = context;
        this.topicDataBeanList = topicDataBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        //载入View
        itemView = LayoutInflater.from(this.context).inflate(R.layout.item_hot_topic, parent, false);
        SearchHotAdapter.ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HotTopicBean.RsmBean.DataBean bean = topicDataBeanList.get(position);
        holder.tvHotTopic.setText(bean.getTopic_name());
        // A new listener is attached on every bind so it captures this position's bean. A recycled
        // row then reports its current topic, not the one it showed earlier.
        holder.tvHotTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (onClick!=null){
                   onClick.click(bean);
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list shows zero rows. A null list throws
        // here.
        return topicDataBeanList.size() > 0 ? topicDataBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_hot_topic)
        TextView tvHotTopic;


        public ViewHolder(View johView) {  //view就是inflate中的那个view
            super(johView);
            ButterKnife.bind(this, johView);
        }
    }
    public void setOnClick(OnClick onClick){
        this.onClick=onClick;
    }
    public interface  OnClick{
        void click(HotTopicBean.RsmBean.DataBean bean);
    }
}
