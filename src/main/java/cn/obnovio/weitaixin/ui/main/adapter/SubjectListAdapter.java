/*
 * Lists subjects as RecyclerView rows built from item_choose_subject, each showing a round avatar,
 * the subject name and its thread count. OnCreateViewHolder creates a MineQzViewHolder, which
 * binds its three views when constructed. Its setData then fills in the title, the count with a 人
 * suffix, and loads the avatar through WtxImageLoader using the adapter's context.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.SubjectListBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SubjectListAdapter extends RecyclerArrayAdapter<SubjectListBean.RsmBean.DataBean> {

    private Context mContext;

    public SubjectListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineQzViewHolder(mContext, parent);
    }

    class MineQzViewHolder extends BaseViewHolder<SubjectListBean.RsmBean.DataBean> {

        @Bind(R.id.image)
        CircleImageView image;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_num)
        TextView tvNum;

        public MineQzViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_choose_subject);
            // Binding runs after the super call so that itemView, inflated from
            // item_choose_subject, is available to search.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SubjectListBean.RsmBean.DataBean data, int position) {
            super.setData(data, position);
            tvTitle.setText(data.getTopic_name());
            // Concatenation turns the count into text before it is shown, e.g. a thread count of
            // 12 becomes "12人".
            tvNum.setText(data.getThread_num()+"人");
            // mContext here is the outer adapter's field, reachable because MineQzViewHolder is an
            // inner class.
            WtxImageLoader.getInstance().displayImage(mContext, data.getTopic_avatar(), image);
        }


    }
}
