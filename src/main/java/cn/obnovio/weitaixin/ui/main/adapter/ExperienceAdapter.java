/*
 * Shows a list of experience entries in a RecyclerView, where each row has a title, some content
 * and three tappable labels. The list passed to the constructor is held by reference and read on
 * every bind. Each tap hands the row's DataBean to the Experience callback. That callback is read
 * only when a label is tapped, so setExperience can be called after the adapter is attached.
 * ButterKnife finds the row layout's fields when each ViewHolder is built.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.ExperienceBean;

import java.util.List;

/**
 * Description：我的经验 适配器
 */

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ViewHolder> {

    private List<ExperienceBean.DataBean> mList;
    private Context context;

    public ExperienceAdapter(Context context, List<ExperienceBean.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_experience, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is captured as final so that each click listener created below reports the item
        // bound to this holder now. A recycled holder gets new listeners on its next bind.
        final ExperienceBean.DataBean dataBean=mList.get(position);
        holder.title.setText(dataBean.getTitle());
        holder.content.setText(dataBean.getContent());
        holder.tvNoIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experience.NoIdea(dataBean);
            }
        });
        holder.tvMyAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experience.MyAnswer(dataBean);
            }
        });
        holder.tvAdviceDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experience.Advice(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list's size, and an empty list gives 0.
        return mList.size() > 0 ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       @Bind(R.id.hide_show)
       ImageView hideShow;
       @Bind(R.id.title)
       TextView title;
       @Bind(R.id.content)
       TextView content;
       @Bind(R.id.tv_no_idea)
       TextView tvNoIdea;
       @Bind(R.id.tv_advice_doc)
       TextView tvAdviceDoc;
       @Bind(R.id.tv_my_answer)
       TextView tvMyAnswer;

       public ViewHolder(View itemView) {
           super(itemView);
           ButterKnife.bind(this, itemView);
       }
   }

    /**
     * Read inside the click listeners only when a label is tapped, not when the listeners are
     * attached.
     */
    private Experience experience;

    public void setExperience(Experience experience) {
        this.experience = experience;
    }

    /**
     * 点击事件接口
     */
    public interface Experience {
        void Advice(ExperienceBean.DataBean data);
        void MyAnswer(ExperienceBean.DataBean data);
        void NoIdea(ExperienceBean.DataBean data);
    }
}
