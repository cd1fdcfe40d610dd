/*
 * Drives a list of comment rows mixed with image ad rows. getViewType reads each item's type to
 * pick a row kind, OnCreateViewHolder builds the matching holder, and each holder's setData fills
 * its views and attaches tap handlers. Comment rows send delete, ban-toggle, text and manage-icon
 * taps to four listener fields that the owner sets through setters. They open the profile and
 * reply-detail screens directly. Ad rows open ADActivity with the item's link and optional share
 * data. The moderation buttons depend on the stored Article_role preference being 1.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.activity.ArtPinLunDetailsActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArtPLOneBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.security.InvalidParameterException;
import java.util.List;

public class ArtPinLunOneAdapter extends RecyclerArrayAdapter<ArtPLOneBean.RsmBean.DataBean> {
    /**
     * These row kinds are compared with each item's getType(). Any type other than 1 or 2, for
     * example 0 or 5, is treated as TYPE_DATA.
     */
    static final int TYPE_DATA           = 0;
    private Context            mContext;
    static final int          TYPE_AD               = 1;
    static final int          TYPE_AD_MY            = 2;
    /**
     * These two listeners belong to this adapter instance, like the other two.
     */
    private twoReplyListener tworeplylistener;
    /**
     * Called when a comment's text is tapped; set through setTwoZJReplyListener.
     */
    private TwoZJReplyListener  twozjreplylistener;
    /**
     * Called from the delete button; set through setDeltwolistener.
     */
    private delTwoListener deltwolistener;
    /**
     * Called from the 禁言/解禁 toggle; set through setJinyankistener.
     */
    private jinYanKistener jinyankistener;

    public ArtPinLunOneAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Looks up the item at position in getAllData(). An item with type 2 yields TYPE_AD_MY and
     * gets a MyADViewHolder, and type 1 yields TYPE_AD.
     */
    @Override
    public int getViewType(int position) {
        if (TYPE_AD == getAllData().get(position).getType()) {
            return TYPE_AD;
        } else {
            if (TYPE_AD_MY == getAllData().get(position).getType()) {
                return TYPE_AD_MY;
            } else
                return TYPE_DATA;
        }
    }

    /**
     * Counts every item in getAllData(), ad rows included. setData relies on the same size to
     * recognise the last row.
     */
    @Override
    public int getCount() {
        return getAllData().size();
    }

    /**
     * Maps a row kind to its holder. Any kind without a case, TYPE_AD included, throws
     * InvalidParameterException.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int ViewType) {
        switch (ViewType) {
            case TYPE_DATA:
                return new ArtOnePLViewHolder(mContext, parent);
            case TYPE_AD_MY:
                return new MyADViewHolder(mContext, parent);
            default:
                throw new InvalidParameterException();
        }
    }

    public void setTwoReplyListener(twoReplyListener tworeplylistener) {
        this.tworeplylistener = tworeplylistener;
    }

    public void setTwoZJReplyListener(TwoZJReplyListener twozjreplylistener) {
        this.twozjreplylistener = twozjreplylistener;
    }

    /**
     * Callback for a tap on the manage icon. It carries the comment id, author uid and name,
     * is_delete, the item's is_banned passed in the is_shenghe slot, and the row position.
     */
    public interface twoReplyListener {
        public void onClick(View v, int pin_id, int to_user_id, String to_user_name, int is_delete, int is_shenghe, int position);
    }

    /**
     * Same signature as twoReplyListener; it fires when the comment text is tapped.
     */
    public interface TwoZJReplyListener {
        public void onClick(View v, int pin_id, int to_user_id, String to_user_name, int is_delete, int is_shenghe, int position);
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * adapter. Only message 1009 gets any processing.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1009:
                    String data = "";
                    try {
                        // Appending "" turns a null msg.obj into the string "null" instead of
                        // throwing. Any exception from the parser is printed, not rethrown, so a
                        // bad payload does not stop message handling.
                        data = msg.obj + "";

                        data = ParserNetsData.parser(mContext, data);

                        if (!TextUtils.isEmpty(data)) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Row for a comment item: author, time, text, moderation buttons and up to two reply previews.
     * As an inner class it reads the adapter's list, context and listener fields directly.
     */
    public class ArtOnePLViewHolder extends BaseViewHolder<ArtPLOneBean.RsmBean.DataBean> {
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
        TextView  content;
        @Bind(R.id.com_two_1)
        TextView  comTwo1;
        @Bind(R.id.com_two_2)
        TextView  comTwo2;
        @Bind(R.id.all_com_two)
        TextView  allComTwo;
        @Bind(R.id.ll_two)
        LinearLayout llTwo;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.bottom_view)
        View bottomView;

        public ArtOnePLViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_art_one_pinlun);
            ButterKnife.bind(this, itemView);
        }

        /**
         * When data is non-null, each view's visibility is set on every path, so a recycled row
         * keeps no visibility state from the item it showed before. A null item leaves the row
         * exactly as it was last bound.
         */
        @Override
        public void setData(final ArtPLOneBean.RsmBean.DataBean data, final int position) {
            super.setData(data, position);
            if (data != null) {
                // Only the first row shows the top spacer.
                if (position == 0) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
                // Rows before the last show the divider, and the last row swaps it for the bottom
                // spacer. With 5 items, positions 0 to 3 get bottomLine and position 4 gets
                // bottomView.
                if (position < getAllData().size() - 1) {
                    bottomView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.GONE);
                }
                //头像
                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
                // Logs an analytics event, then opens PersonActivity with the author's uid as a
                // string. If that uid equals the stored user id, nothing opens.
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00063");
                        Intent i;
                        if ((data.getUid() + "").equals(SPUtil.getUserId(mContext))) {
                            //如果是自己
                        } else {
                            i = new Intent();
                            i.setClass(mContext, PersonActivity.class);
                            i.putExtra("user_id", data.getUid() + "");
                            mContext.startActivity(i);
                        }
                    }
                });
                //用户名
                if (data.getUser_name() != null) {
                    name.setText(data.getUser_name());
                } else name.setText("");
                //评论时间
                if (data.getAdd_time() != null) {
                    tvDate.setText(data.getAdd_time());
                } else tvDate.setText("");
                // Null text fields are shown as empty strings, so a recycled row never keeps the
                // previous comment's name, time or text.
                if (data.getContent() != null) {
                    content.setText(data.getContent());
                } else content.setText("");
                //Article_role 为 1 时显示删除和禁言
                if (1 == SPUtils.getInt(mContext, "Article_role", 0)) {
                    // With Article_role 1, both delete and the toggle show whatever the item's
                    // is_delete is. The toggle reads 解禁 when is_banned is 1 and 禁言 otherwise.
                    tvDelete.setVisibility(View.VISIBLE);
                    if (1 == data.getIs_banned()) {
                        tvJinyan.setText("解禁");
                    } else tvJinyan.setText("禁言");

                    tvJinyan.setVisibility(View.VISIBLE);
                    // Needs setDeltwolistener to have been called before the tap. It passes the
                    // comment id, author uid, is_delete and the bound position.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deltwolistener.onClick(v, data.getId(), data.getUid(), data.getIs_delete(), position);
                        }
                    });
                    // Passes the is_banned value the item had when the row was bound. For example,
                    // 1 when the button read 解禁. It needs setJinyankistener to have been called
                    // first.
                    tvJinyan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jinyankistener.onClick(v, data.getId(), data.getUid(), data.getIs_banned(), position);
                        }
                    });
                } else {
                    // Without the role, the toggle is hidden and delete shows only when the item's
                    // is_delete is 1.
                    tvJinyan.setVisibility(View.GONE);

                    if (1 == data.getIs_delete()) {
                        tvDelete.setVisibility(View.VISIBLE);
                        //可以删除
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deltwolistener.onClick(v, data.getId(), data.getUid(), data.getIs_delete(), position);
                            }
                        });
                    } else
                        tvDelete.setVisibility(View.GONE);
                }

                // The view-all link shows only above two replies, since the row previews at most
                // two. For example, a two_count of 5 shows "查看全部5条回复 >".
                if (data.getTwo_count() > 2) {
                    allComTwo.setVisibility(View.VISIBLE);
                    allComTwo.setText("查看全部" + data.getTwo_count() + "条回复" + " >");
                } else
                    allComTwo.setVisibility(View.GONE);
                // Previews come from two_data, not two_count. A null or empty list hides the
                // block, one entry shows comTwo1 alone, and two or more show the first two.
                List<ArtPLOneBean.RsmBean.DataBean.TwoDataBean> two_data = data.getTwo_data();
                if (two_data != null && two_data.size() > 0) {
                    llTwo.setVisibility(View.VISIBLE);
                    if (two_data.size() > 1) {
                        comTwo1.setVisibility(View.VISIBLE);
                        comTwo2.setVisibility(View.VISIBLE);
                        if (two_data.get(0).getNew_content() != null) {
                            comTwo1.setText(two_data.get(0).getNew_content());
                        } else comTwo1.setText("");
                        if (two_data.get(1).getNew_content() != null) {
                            comTwo2.setText(two_data.get(1).getNew_content());
                        } else comTwo2.setText("");
                    } else {
                        comTwo1.setVisibility(View.VISIBLE);
                        comTwo2.setVisibility(View.GONE);
                        if (two_data.get(0).getNew_content() != null) {
                            comTwo1.setText(two_data.get(0).getNew_content());
                        } else comTwo1.setText("");
                    }
                } else
                    llTwo.setVisibility(View.GONE);
                // Opens ArtPinLunDetailsActivity with this comment's fields as extras. Ids and
                // flags go as strings and article_role as an int. The listener is attached even
                // while llTwo is hidden.
                llTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ArtPinLunDetailsActivity.class);
                        intent.putExtra("id", data.getId() + "");
                        intent.putExtra("uid", data.getUid() + "");
                        intent.putExtra("username", data.getUser_name());
                        intent.putExtra("addtime", data.getAdd_time());
                        intent.putExtra("content", data.getContent());
                        intent.putExtra("touxiang", data.getAvatar_file());
                        intent.putExtra("isdelete", data.getIs_delete() + "");
                        intent.putExtra("is_banned", data.getIs_banned() + "");
                        intent.putExtra("article_role", SPUtils.getInt(mContext, "Article_role", 0));
                        mContext.startActivity(intent);
                    }
                });
                // The text tap and the manage-icon tap send identical arguments. The owner can
                // tell them apart only by which listener fires or by v.
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twozjreplylistener.onClick(v, data.getId(), data.getUid(), data.getUser_name(), data.getIs_delete(),data.getIs_banned(), position);
                    }
                });
                ivGuanli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tworeplylistener.onClick(v, data.getId(), data.getUid(), data.getUser_name(), data.getIs_delete(),data.getIs_banned(), position);
                    }
                });
            }
        }
    }
    /**
     * Row for ad items: it shows the item's dialog image and opens ADActivity when tapped. Its own
     * mContext field shadows the adapter's.
     */
    class MyADViewHolder extends BaseViewHolder<ArtPLOneBean.RsmBean.DataBean> {
        @Bind(R.id.img)
        ImageView img;
        private Context mContext;

        public MyADViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.banner_ad_qz);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final ArtPLOneBean.RsmBean.DataBean data, final int position) {
            super.setData(data, position);
            if (data != null) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getDialogUrl(), img, R.mipmap.default_image);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", data.getAddress());
                        intent.putExtra("ad_id", data.getDialogId() + "");
                        // Share extras are added only when isShare is 1. Otherwise ADActivity gets
                        // just the url and the ad id, and web_show_share is absent rather than
                        // false.
                        if (data.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", data.getTitle());
                            intent.putExtra("shareContent", data.getAbstractStr());
                            intent.putExtra("shareImageUrl", data.getDialogUrl());
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * Delete callback: comment id, author uid, is_delete and row position.
     */
    public interface delTwoListener {
        public void onClick(View v, int pin_id, int user_id, int is_delete,int position);
    }

    public void setDeltwolistener(delTwoListener deltwolistener) {
        this.deltwolistener = deltwolistener;
    }
    /**
     * Ban-toggle callback, carrying the same ids and position as delete, but with is_banned in
     * place of is_delete.
     */
    public interface jinYanKistener{
        public void onClick(View v, int pin_id, int user_id, int is_banned,int position);
    }

    public void setJinyankistener(jinYanKistener jinyankistener) {
        this.jinyankistener = jinyankistener;
    }
}
