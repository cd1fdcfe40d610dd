/*
 * Shows a list of regard entries, one row each, with an avatar, a masked sender name, an amount
 * and a message. The adapter only creates holders. Each SendRegardViewHolder inflates item_regard,
 * binds its views through ButterKnife, and fills them in setData from one ListBean. Because rows
 * are reused, setData sets every text on every call. Otherwise a recycled row would keep the
 * previous entry's values.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.RegardListBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SendRegardAdpter extends RecyclerArrayAdapter<RegardListBean.ResultBean.ListBean> {

    /**
     * Each holder is an inner class, so it reads this field for image loading.
     */
    private Context mContext;

    public SendRegardAdpter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SendRegardViewHolder(mContext, parent);
    }

    public class SendRegardViewHolder extends BaseViewHolder<RegardListBean.ResultBean.ListBean> {

        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.content)
        TextView tvContent;
        @Bind(R.id.line)
        View line;

        public SendRegardViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_regard);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(RegardListBean.ResultBean.ListBean data) {
            super.setData(data);
            // This reads the adapter's mContext field, not the constructor parameter of the same
            // name, which is only in scope inside the constructor. baby_girl is passed as the
            // default image.
            WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), headImg, R.mipmap.baby_girl);
            // Only the first character of the name is shown: "abc" becomes "a**".
            // TextUtils.isEmpty covers both null and "", so either case shows just "**" and never
            // reaches substring.
            if (!TextUtils.isEmpty(data.getUser_name())){
                String substring = data.getUser_name().substring(0, 1);
                name.setText(substring+"**");
            } else {
                name.setText("**");
            }
            price.setText("" + data.getTotal_amount());
            tvContent.setText(data.getContent());
        }
    }
}
