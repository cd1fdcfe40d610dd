/*
 * Renders a ranked list of users from QuestionBrandListBean.DataBean, one row each with avatar,
 * nickname and answer count. The first three positions show a rank image and every later position
 * shows its rank as a number.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.QuestionBrandListBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QuestionBrandListAdapter extends RecyclerArrayAdapter<QuestionBrandListBean.DataBean> {
    private Activity mContext;

    public QuestionBrandListAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IViewHolder(mContext, parent);
    }

    class IViewHolder extends BaseViewHolder<QuestionBrandListBean.DataBean> {

        @Bind(R.id.ic_brand)
        ImageView icBrand;
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.ic_user)
        CircleImageView icUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_tips)
        TextView tvTips;

        public IViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_brand_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(QuestionBrandListBean.DataBean data, int position) {
            super.setData(data, position);
            // Loads the avatar file into the round icUser view through the app's shared image
            // loader.
            WtxImageLoader.getInstance().displayImageError(mContext, data.getAvatar_file(), icUser);
            tvName.setText(data.getNick_name());
            // The count is followed by a fixed Chinese suffix meaning answers, so 12 shows as
            // "12个回答".
            tvNum.setText(data.getNum() + "个回答");
            // Positions 0, 1 and 2 each get their own rank image and hide the number; every branch
            // sets both visibilities because holders are reused across positions.
            if (position == 0) {
                icBrand.setImageResource(R.mipmap.ic_brand_one);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            } else if (position == 1) {
                icBrand.setImageResource(R.mipmap.ic_brand_two);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            } else if (position == 2) {
                icBrand.setImageResource(R.mipmap.ic_brand_three);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            } else {
                // Either branch hides tvTips; rows 0 to 2 leave it as it was.
                if (position == getCount() - 1) {
                    tvTips.setVisibility(View.GONE);
                } else {
                    tvTips.setVisibility(View.GONE);
                }
                icBrand.setVisibility(View.GONE);
                tvBrand.setVisibility(View.VISIBLE);
                // Ranks are one-based, so position 3 shows "4".
                tvBrand.setText("" + (position + 1));
            }
        }
    }
}
