/*
 * Lists image-share messages. Each row shows the message content as text, the creation time, the
 * shared image and a red point while the message is unread. OnCreateViewHolder creates a
 * MessageImageEnjoyViewHolder for every row, and setData fills it from an
 * ImgShareMessageBean.DataBean.
 */
package cn.obnovio.weitaixin.adapter;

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
import cn.obnovio.weitaixin.ui.mine.bean.ImgShareMessageBean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class MessageImageEnjoyAdapter extends RecyclerArrayAdapter<ImgShareMessageBean.DataBean> {
    private Context context;

    public MessageImageEnjoyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is inflated from item_message_image_enjoy.
        return new MessageImageEnjoyViewHolder(context, parent);
    }

    /**
     * The holder gets the adapter's context through its constructor and keeps its own copy for the
     * image loader.
     */
    class MessageImageEnjoyViewHolder extends BaseViewHolder<ImgShareMessageBean.DataBean> {

        @Bind(R.id.red_point)
        CircleImageView redPoint;
        @Bind(R.id.iv_enjoy_header)
        ImageView ivEnjoyHeader;
        @Bind(R.id.tv_enjoy_name)
        TextView tvEnjoyName;
        @Bind(R.id.tv_enjoy_time)
        TextView tvEnjoyTime;
        @Bind(R.id.iv_enjoy_img)
        RoundConerImageView ivEnjoyImg;
        Context context;

        public MessageImageEnjoyViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_message_image_enjoy);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @Override
        public void setData(ImgShareMessageBean.DataBean dataBean, int position) {
            super.setData(dataBean, position);
            // The name view is filled with the message content, not with a user name.
            tvEnjoyName.setText(dataBean.getContent());
            tvEnjoyTime.setText(dataBean.getCreateTime());
            // The image URL and a default_image mipmap are both handed to WtxImageLoader together
            // with the target view.
            WtxImageLoader.getInstance().displayImage(context, dataBean.getContentUrl(),  ivEnjoyImg,R.mipmap.default_image);
            // isRead 1 hides the red point, and any other value, including 0, shows it. This is
            // the opposite test from InviteQuestionAdapter, which shows the point only for 0.
            if (dataBean.getIsRead() == 1) {
                redPoint.setVisibility(View.GONE);

            } else {
                redPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    ;
}
