/*
 * Lists second-level replies to a comment, one row per reply, on top of RecyclerArrayAdapter,
 * which holds the data and calls each holder's setData with the item and its position. Each row
 * shows an avatar, a name, a time and the reply text. A top spacer appears only on the first row
 * and a bottom spacer only on the last, with a divider line on every other row. Tapping the manage
 * icon reports the reply through replyListener, and tapping the row reports it through
 * replyZJListener. Both callbacks receive the same id, name, user id, delete flag and position.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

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
import cn.obnovio.weitaixin.ui.main.bean.GrowthTwoPinLunBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * Description：回复二级评论
 */
public class GrowthPinLunReplyDetailsAdapter extends RecyclerArrayAdapter<GrowthTwoPinLunBean.RsmBean.DataBean> {

    private Context mContext;
    public GrowthPinLunReplyDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinLunViewHolder(mContext,parent);
    }

    private replyZJListener rpzjlistener;
    public void setreplyZJListener(replyZJListener rpzjlistener){
        this.rpzjlistener =rpzjlistener;
    }
    public interface replyZJListener{
        void onClick(View view,String replyId,String name,String user_id,int is_del,int posion);
    }

    private replyListener rplistener;
    public void setRplistener(replyListener rplistener){
        this.rplistener=rplistener;
    }
    public interface replyListener{
        void onClick(View view, String replyId, String name, String user_id, int is_del,int posion);
    }

    class PinLunViewHolder extends BaseViewHolder<GrowthTwoPinLunBean.RsmBean.DataBean>{

        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_guanli)
        ImageView ivGuanli;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.bottom_view)
        View bottomView;

        public PinLunViewHolder(Context context, ViewGroup parent) {
            // The row layout and parent are passed to BaseViewHolder, and fields are bound after
            // super returns, since itemView is only set by then.
            super(parent, R.layout.item_growth_reply_pinlun);
            ButterKnife.bind(this,itemView);
        }
        @Override
        public void setData(final GrowthTwoPinLunBean.RsmBean.DataBean twoPinLunBean, final int posion) {
            super.setData(twoPinLunBean, posion);
            if(twoPinLunBean!=null){
                // Row 0 gets the top spacer and every other row hides it, which also resets
                // recycled holders.
                if(posion==0)topView.setVisibility(View.VISIBLE);
                else topView.setVisibility(View.GONE);

                // Compares against the adapter's full data size. For example, with 3 replies, rows
                // 0 and 1 show the divider line, and row 2 shows the bottom spacer instead.
                if(posion<getAllData().size()-1) {
                    bottomView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.VISIBLE);
                }
                else {
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.GONE);
                }
                WtxImageLoader.getInstance().displayImage(mContext, twoPinLunBean.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
                name.setText(twoPinLunBean.getUser_name());
                tvDate.setText(twoPinLunBean.getAdd_time());
                content.setText(twoPinLunBean.getContent());
                ivGuanli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both listener fields are read only when a tap happens, so they can be
                        // set after data is bound.
                        rplistener.onClick(v,twoPinLunBean.getId(),twoPinLunBean.getUser_name(),twoPinLunBean.getUid(),twoPinLunBean.getIs_del(),posion);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rpzjlistener.onClick(v,twoPinLunBean.getId(),twoPinLunBean.getUser_name(),twoPinLunBean.getUid(),twoPinLunBean.getIs_del(),posion);
                    }
                });
            }
        }
    }
}
