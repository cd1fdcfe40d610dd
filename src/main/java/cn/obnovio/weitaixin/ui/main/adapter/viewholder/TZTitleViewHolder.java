/*
 * Shows a section title row of the task list, inflated from activity_task_center_footer. setData
 * writes the item's type name into tvTask only when its id is 0 or 3. Any other id, or a null
 * item, leaves the label as the layout or an earlier bind left it.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;

import java.util.List;

public class TZTitleViewHolder extends BaseViewHolder<CommonBean> {


    @Bind(R.id.tv_task)
    TextView tvTask;

    @Bind(R.id.rl_tiaozhan)
    RelativeLayout rlTiaozhan;

    private Context mContext;

    public TZTitleViewHolder(Context context, ViewGroup parent, List<CommonBean> mList) {
        super(parent, R.layout.activity_task_center_footer);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommonBean data, int pos) {
        super.setData(data, pos);

        if (data != null) {
            // Ids 0 and 3 are handled identically. Adding another id means adding another branch
            // here.
            if (data.getId() == 0) {
                tvTask.setText(data.getTypeName());
            } else if (3 == data.getId()) {
                tvTask.setText(data.getTypeName());
            }
        }
    }

}
