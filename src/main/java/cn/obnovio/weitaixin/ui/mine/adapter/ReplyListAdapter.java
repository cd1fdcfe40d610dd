/*
 * Shows a list of replies in a RecyclerView, followed by one footer row that opens the thread
 * detail screen. getItemViewType decides the row type: the position equal to the list size is the
 * footer, and every earlier position is a reply row. onCreateViewHolder inflates the layout that
 * matches that type. Reply rows fill text and avatar from their bean, pass reply-button taps to
 * the ReplyListener, and open the detail screen on a row tap; the footer opens the same screen.
 * The list is kept by reference, so its size at bind time also fixes where the footer sits.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.bean.TieZiRspBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.RoundImageView;

import com.jimmy.common.util.ToastUtils;

import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TieZiRspBean.RsmBean.DataBean> mList;
    private Context mContext;
    private ReplyListener mListener;
    /**
     * View-type codes returned by getItemViewType and switched on in onBindViewHolder;
     * onCreateViewHolder picks the layout from them.
     */
    private final int NORMAL_TYPE = 0;
    private final int ADD_LAYOUT = 1;

    public ReplyListAdapter(Context context, List<TieZiRspBean.RsmBean.DataBean> list, ReplyListener listener) {
        mContext = context;
        mListener = listener;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ADD_LAYOUT) {
            return new ViewHodlerAdd(LayoutInflater.from(mContext).inflate(R.layout.tiezi_go2article, parent, false));
        } else {
            return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.activity_tiezi_reply_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // The instanceof checks keep each branch from casting a holder that was built for the
        // other layout.
        switch (getItemViewType(position)) {
            case NORMAL_TYPE:
                if (holder instanceof ViewHodler) {
                    if (mList != null && mList.size() > 0) {
                        final TieZiRspBean.RsmBean.DataBean bean = mList.get(position);
                        // Each field is set only when non-empty. An empty or null field clears the
                        // text or shows the default avatar.
                        if (!TextUtils.isEmpty(bean.getAvatar_file())) {
                            WtxImageLoader.getInstance().displayImage(mContext, bean.getAvatar_file(), ((ViewHodler) holder).avatar, R.mipmap.home_head_icon);
                        } else {
                            ((ViewHodler) holder).avatar.setImageResource(R.mipmap.home_head_icon);
                        }
                        if (!TextUtils.isEmpty(bean.getUser_name())) {
                            ((ViewHodler) holder).tv_name.setText(bean.getUser_name());
                        } else {
                            ((ViewHodler) holder).tv_name.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getReply_time())) {
                            ((ViewHodler) holder).tv_time.setText(bean.getReply_time());
                        } else {
                            ((ViewHodler) holder).tv_time.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getReply_content())) {
                            ((ViewHodler) holder).tv_content.setText(bean.getReply_content());
                        } else {
                            ((ViewHodler) holder).tv_content.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            ((ViewHodler) holder).tv_theme.setText("回复我的主题: " + bean.getTitle());
                        } else {
                            ((ViewHodler) holder).tv_theme.setText("");
                        }
                        ((ViewHodler) holder).tv_reply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListener.OnClick2Reply(position, bean);
                            }
                        });

//                        跳转到详情
                        ((ViewHodler) holder).itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (1 == (mList.get(0).getIs_delete())) {
                                    ToastUtils.showShortToast(mContext, "帖子不存在或者已删除");
                                } else {
                                    Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                                    intent.putExtra("tiethreadid", mList.get(0).getThreadid());
                                    // The login and session strings stored in preferences go along
                                    // as extras; when nothing is stored, an empty string is sent.
                                    intent.putExtra("yme__user_login", SPUtils.getString(mContext, "yme__user_login", ""));
                                    intent.putExtra("yme__Session", SPUtils.getString(mContext, "yme__Session", ""));
                                    mContext.startActivity(intent);
                                }

                            }
                        });
                    }

                }
                break;
            case ADD_LAYOUT:
                if (holder instanceof ViewHodlerAdd) {
                    // With replies present the footer is shown. With an empty list it is GONE, so
                    // nothing is visible even though the item count is still 1.
                    if (mList != null && mList.size() > 0) {
                        ((ViewHodlerAdd) holder).to_article_rl.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHodlerAdd) holder).to_article_rl.setVisibility(View.GONE);
                    }
                    ((ViewHodlerAdd) holder).to_article_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at tap time so a list that became empty after binding is
                            // never read at index 0.
                            if (mList.size() > 0) {
                                Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                                intent.putExtra("tiethreadid", mList.get(0).getThreadid());
                                intent.putExtra("yme__user_login", SPUtils.getString(mContext, "yme__user_login", ""));
                                intent.putExtra("yme__Session", SPUtils.getString(mContext, "yme__Session", ""));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

                break;

        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. For example, 3 replies give 4 items: positions 0–2 are
        // replies and 3 is the footer. An empty list gives 1 (only the footer), and a null list
        // gives 0.
        return mList != null ? mList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the slot just past the last reply.
        if (position == mList.size()) {
            return ADD_LAYOUT;
        }
        return NORMAL_TYPE;
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        RoundImageView avatar;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_reply)
        TextView tv_reply;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_theme)
        TextView tv_theme;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the footer row, exposing the clickable layout that leads to the thread.
     */
    class ViewHodlerAdd extends RecyclerView.ViewHolder {

        @Bind(R.id.to_article_rl)
        RelativeLayout to_article_rl;

        public ViewHodlerAdd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the host react to a row's reply button, passing it that row's position and data.
     */
    public interface ReplyListener {
        void OnClick2Reply(int position, TieZiRspBean.RsmBean.DataBean dataBean);
    }
}
