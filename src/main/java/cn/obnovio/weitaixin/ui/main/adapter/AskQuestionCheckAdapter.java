/*
 * Shows question tags as RadioButtons created in code. Each row's checked state is set from its
 * bean's getIsSel on every bind, so the adapter keeps no selection of its own. A tap only calls
 * the setPosition callback, if one is set. The host changes the beans and passes the list through
 * setBeanList, which redraws all rows from the new state.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.model.TagBean;

import java.util.List;

/**
 * Question tags of AskQuesActivity as single-choice chips. A tap reports the tag and position
 * to the host, which marks the choice and hands the list back through setBeanList.
 */
public class AskQuestionCheckAdapter extends RecyclerView.Adapter<AskQuestionCheckAdapter.TagViewHolder> {

    private Context mContext;
    private List<TagBean.ReslutBean> beanList;
    /**
     * Null until setSetPosition is called; taps before then do nothing.
     */
    private setPosition mSetPosition;

    public AskQuestionCheckAdapter(Context context, List<TagBean.ReslutBean> beanList) {
        this.mContext = context;
        this.beanList = beanList;
    }

    /**
     * Stores the caller's list itself, not a copy, and rebinds every row.
     */
    public void setBeanList(List<TagBean.ReslutBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public void setSetPosition(setPosition setPosition) {
        this.mSetPosition = setPosition;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton button = new RadioButton(mContext);
        // Removes the radio circle, so the checked state shows only through the background
        // drawable and text colour.
        button.setButtonDrawable(0);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(mContext.getResources().getColorStateList(R.color.bg_check_text_color));
        button.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_check_tag));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these gaps change in size with screen density.
        params.setMargins(20, 12, 20, 12);
        button.setLayoutParams(params);
        return new TagViewHolder(button);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        // position is the index at bind time. Because setBeanList rebinds every row, a row's
        // captured position stays current after each list change.
        final TagBean.ReslutBean bean = beanList.get(position);
        holder.button.setText(bean.getTitle());
        // Set on every bind because holders are recycled; otherwise a reused button would keep the
        // state of its previous row.
        holder.button.setChecked(bean.getIsSel());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSetPosition != null) {
                    mSetPosition.setPosition(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return beanList == null ? 0 : beanList.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        RadioButton button;

        TagViewHolder(RadioButton itemView) {
            super(itemView);
            this.button = itemView;
        }
    }

    /**
     * Callback receiving the tapped tag's bean and its adapter position.
     */
    public interface setPosition {
        void setPosition(TagBean.ReslutBean bean, int position);
    }
}
