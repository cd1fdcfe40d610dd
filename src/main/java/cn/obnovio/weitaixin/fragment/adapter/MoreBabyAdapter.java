/*
 * Lists baby entries from MoreBabyBean.DataBean, one item_more_baby row each. Each row shows a
 * photo, a name, and a line that combines age and record count. setData loads the photo with the
 * adapter's own context field, which the inner holder can reach directly.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.bean.MoreBabyBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MoreBabyAdapter extends RecyclerArrayAdapter<MoreBabyBean.DataBean> {

    private Context context;

    public MoreBabyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHOlder(context,parent);
    }

   class ViewHOlder extends BaseViewHolder<MoreBabyBean.DataBean>{
        @Bind(R.id.iv_more_header)
        CircleImageView ivMoreHeader;
        @Bind(R.id.tv_more_name)
        TextView tvMoreName;
        @Bind(R.id.tv_more_desc)
        TextView tvMoreDesc;
        @Bind(R.id.ll)
        LinearLayout ll;



        public ViewHOlder(Context context, ViewGroup itemPaView) {
            super(itemPaView, R.layout.item_more_baby);

            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(MoreBabyBean.DataBean bean, int position) {
            super.setData(bean, position);

            // The photo loads through WtxImageLoader, with home_head_icon as the fallback image.
            WtxImageLoader.getInstance().displayImage(context
                    ,bean.getBabyPic(),ivMoreHeader,R.mipmap.home_head_icon);

            tvMoreName.setText(bean.getBabyName());
            // The line is the age, then "，共", then the record count, then "条记录".
            tvMoreDesc.setText(bean.getAge()+"，共"+bean.getRecordNum()+"条记录");

        }
    }

}
