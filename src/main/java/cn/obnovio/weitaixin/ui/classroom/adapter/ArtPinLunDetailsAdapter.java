/*
 * Fills the rows of a RecyclerArrayAdapter of ArtPlTwoBean.RsmBean.DataBean items, each held by a
 * PinLunViewHolder inflated from item_art_reply_two. setData writes the avatar, name, content and
 * time from the item. It picks the spacer and divider views from the row's position, and picks the
 * action buttons from the stored article_Roles value and the item's flags. Clicks go to four
 * listener fields set through the setters at the end. No handler checks its listener for null, so
 * each listener must be set before a row whose control is shown can be clicked.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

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
import cn.obnovio.weitaixin.ui.classroom.bean.ArtPlTwoBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ArtPinLunDetailsAdapter extends RecyclerArrayAdapter<ArtPlTwoBean.RsmBean.DataBean> {

    private Context mContext;

    public ArtPinLunDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinLunViewHolder(mContext, parent);
    }

    class PinLunViewHolder extends BaseViewHolder<ArtPlTwoBean.RsmBean.DataBean> {
        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_jinyan)
        TextView tvJinyan;
        @Bind(R.id.iv_guanli)
        ImageView ivGuanli;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.bottom_view)
        View bottomView;

        public PinLunViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_art_reply_two);
            // The super constructor has already inflated the layout, so binding here fills the
            // @Bind fields from itemView before setData reads them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ArtPlTwoBean.RsmBean.DataBean data, final int position) {
            super.setData(data, position);
            // A null item returns before any view is touched, so the row keeps whatever it showed
            // before.
            if (data == null) {
                return;
            }
            // Only the row at position 0 shows topView.
            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            // Every row but the last shows bottomLine, and the last shows bottomView instead. With
            // 3 items, positions 0 and 1 get the line and position 2 gets bottomView. The size is
            // read at bind time, so a row bound before an item is added keeps its old choice until
            // it is bound again.
            if (position < getAllData().size() - 1) {
                bottomView.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            }
            //头像
            WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
            name.setText(data.getUser_name());
            content.setText(data.getContent());
            tvDate.setText(data.getAdd_time());
            // When article_Roles is stored as 1 (0 if unset), both tvDelete and tvJinyan show for
            // every item whatever its is_delete. tvJinyan's label follows is_banned, and that same
            // is_banned value is passed to its listener.
            if (1 == SPUtils.getInt(mContext, "article_Roles", 0)) {
                tvDelete.setVisibility(View.VISIBLE);
                if (1 == data.getIs_banned()) {
                    tvJinyan.setText("解禁");
                } else {
                    tvJinyan.setText("禁言");
                }
                tvJinyan.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deltwolistener.onClick(view, data.getId(), data.getUid(), data.getIs_delete(), position);
                    }
                });
                tvJinyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jinyankistener.onClick(view, data.getId(), data.getUid(), data.getIs_banned(), position);
                    }
                });
            } else {
                // With any other role value, tvJinyan is hidden and tvDelete shows only when the
                // item's is_delete is 1.
                tvJinyan.setVisibility(View.GONE);
                if (1 == data.getIs_delete()) {
                    tvDelete.setVisibility(View.VISIBLE);
                    // Listeners are replaced on each bind, so the captured data and position
                    // belong to the item now shown. A hidden tvDelete keeps its earlier listener
                    // but cannot be clicked while GONE.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deltwolistener.onClick(view, data.getId(), data.getUid(), data.getIs_delete(), position);
                        }
                    });
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }
            // ivGuanli and the whole row respond in every role and pass the same arguments, but to
            // two different listeners: rplistener here and rpzjlistener below.
            ivGuanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rplistener.onClick(view, data.getId(), data.getUser_name(), data.getUid(), data.getIs_delete(), data.getIs_banned(), position);
                }
            });
            //评论
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rpzjlistener.onClick(view, data.getId(), data.getUser_name(), data.getUid(), data.getIs_delete(), data.getIs_banned(), position);
                }
            });
        }
    }

    public interface replyZJListener {
        void onClick(View view, int id, String name, int uid, int is_delete, int is_banned, int position);
    }

    /**
     * Each listener field stays null until its setter is called.
     */
    private replyZJListener rpzjlistener;

    public void setreplyZJListener(replyZJListener listener) {
        rpzjlistener = listener;
    }

    public interface replyListener {
        void onClick(View view, int id, String name, int uid, int is_delete, int is_banned, int position);
    }

    private replyListener rplistener;

    public void setRplistener(replyListener listener) {
        rplistener = listener;
    }

    public interface delTwoListener {
        void onClick(View view, int id, int uid, int is_delete, int position);
    }

    private delTwoListener deltwolistener;

    public void setDeltwolistener(delTwoListener listener) {
        deltwolistener = listener;
    }

    public interface jinYanKistener {
        void onClick(View view, int id, int uid, int is_banned, int position);
    }

    private jinYanKistener jinyankistener;

    public void setJinyankistener(jinYanKistener listener) {
        jinyankistener = listener;
    }

}
