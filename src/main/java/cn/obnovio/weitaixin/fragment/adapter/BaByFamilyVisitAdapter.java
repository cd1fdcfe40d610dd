/*
 * Shows the family members who visited, one row each with avatar, name and last-visit time. The
 * adapter keeps the context and the current user's id and passes both into every holder it
 * creates. Each holder binds its views in its constructor and fills them per row in setData.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.BabyFamilyBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BaByFamilyVisitAdapter extends RecyclerArrayAdapter<BabyFamilyBean.DataBean.FamilyBean> {

    private Context mContext;
    private String userId;

    /**
     * userId is compared as text against each row's family id, so it has to match the decimal form
     * that String.valueOf produces.
     */
    public BaByFamilyVisitAdapter(Context mContext, String userId) {
        super(mContext);
        this.mContext = mContext;
        this.userId = userId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaByFamilyVisitViewHolder(mContext, parent, userId);
    }

    class BaByFamilyVisitViewHolder extends BaseViewHolder<BabyFamilyBean.DataBean.FamilyBean> {
        @Bind(R.id.iv_header)
        CircleImageView ivHeader;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        private Context context;
        private String userId;

        public BaByFamilyVisitViewHolder(Context context, ViewGroup parent, String userId) {
            // The super constructor has to set itemView before ButterKnife.bind can look up the
            // views inside it.
            super(parent, R.layout.item_baby_family_visit);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void setData(BabyFamilyBean.DataBean.FamilyBean data, int position) {
            super.setData(data, position);
            // Example: familyId 42 and userId "42" match, so the name gets the "(我)" (me) suffix;
            // a null userId never matches.
            if (String.valueOf(data.getFamilyId()).equals(userId)) {
                tvName.setText(data.getName() + "(我)");
            } else {
                tvName.setText(data.getName());
            }
            // The visit time is appended by concatenation after the label, so a null value shows
            // as the text "null".
            tvTime.setText("最近来访：" + data.getVisitTime());
            // The home head icon resource is passed along with the picture address as the image to
            // use by default.
            WtxImageLoader.getInstance().displayImage(context, data.getHeadPic(), ivHeader, R.mipmap.home_head_icon);
        }
    }
}
