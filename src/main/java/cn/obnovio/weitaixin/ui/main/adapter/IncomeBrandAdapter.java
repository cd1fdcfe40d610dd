/*
 * Shows a ranking of users by total income in a recycler list, one item_income_brand row per
 * DataBean. ButterKnife.bind in the holder constructor fills the view fields, and setData then
 * writes avatar, name and income and picks a rank badge from the position. The holder reads the
 * adapter's context field, so one context serves both the base adapter and image loading.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.QuestionBrandListBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

@SuppressWarnings("all")
public class IncomeBrandAdapter extends RecyclerArrayAdapter<QuestionBrandListBean.DataBean>{

    private Context context;

    public IncomeBrandAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncomeBrandAdapter.ViewHolder(context, parent);
    }

    class ViewHolder extends BaseViewHolder<QuestionBrandListBean.DataBean>{

        @Bind(R.id.ic_brand)
        ImageView icBrand;
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.ic_user)
        CircleImageView icUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_month)
        TextView tvMonth;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.line)
        View line;

        public ViewHolder(Context context, ViewGroup root) {
            // ButterKnife.bind reads itemView, so it has to follow the super call that receives
            // the row layout.
            super(root, R.layout.item_income_brand);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(QuestionBrandListBean.DataBean data, int position) {
            super.setData(data, position);
            // context here is the enclosing adapter's field, since the constructor's context
            // parameter is not stored in the holder.
            WtxImageLoader.getInstance().displayImageError(context,data.getAvatar_file(),icUser);
            tvName.setText(data.getNick_name());
            tvPrice.setText(data.getTotal_income_money());
            // Holders are reused across positions, so each branch sets both badge views'
            // visibility explicitly; otherwise a reused top-three row could keep its image at a
            // lower rank.
            if(position==0){
                icBrand.setImageResource(R.mipmap.ic_brand_one);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            }else if(position==1){
                icBrand.setImageResource(R.mipmap.ic_brand_two);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            }else if(position==2){
                icBrand.setImageResource(R.mipmap.ic_brand_three);
                icBrand.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
            }else{
                icBrand.setVisibility(View.GONE);
                tvBrand.setVisibility(View.VISIBLE);
                // Concatenating with the empty string passes a String to setText, since an int
                // argument would be read as a resource id.
                tvBrand.setText(""+(position+1));
            }
        }

    }
}
