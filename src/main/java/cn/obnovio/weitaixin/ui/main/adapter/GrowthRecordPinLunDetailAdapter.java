/*
 * Renders a single list of PicBean items as four kinds of rows on a growth-record comment screen:
 * a text header, a picture, a comment with a preview of its replies, and a line of like and
 * comment counts. getViewType maps each item's type string to a view-type constant,
 * OnCreateViewHolder inflates the matching layout and holder, and each holder's setData fills its
 * views from the item. Comment rows send taps on the comment text and on the reply icon to
 * listeners the caller registers through the setters. A tap on the reply preview starts
 * GrowthPinLunReplyDetailsActivity with the comment's fields as extras.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.GrowthPinLunReplyDetailsActivity;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.PicBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * 宝宝成长全部评论
 *
 */
public class GrowthRecordPinLunDetailAdapter extends RecyclerArrayAdapter<PicBean> {
    /**
     * Used to inflate rows, to load images and to start the reply detail activity.
     */
    private Context mContext;
    private oneReplyListener onereplylistener;
    /**
     * Called when a comment row's content text is tapped.
     */
    private TwoZJReplyListener twozjreplylistener;
    /**
     * Called when a comment row's reply icon is tapped.
     */
    private twoReplyListener tworeplylistener;

    /**
     * Row kinds returned by getViewType; PIC_TYPE 0 also serves as the fallback kind.
     */
    private final int STRING_TYPE = 1;
    private final int PIC_TYPE = 0;
    private final int PINLUN_TYPE = 2;
    private final int DIANZAN_TYPE = 3;

    public GrowthRecordPinLunDetailAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * A null item or a null type gives the picture row. "substring" gives the text row, "pinlunqu"
     * the comment row and "dianzan" the counts row. Any other string, such as "video", also falls
     * back to the picture row.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position) == null || getItem(position).getType() == null)
            return PIC_TYPE;
        else if (getItem(position).getType().equals("substring")) {
            return STRING_TYPE;
        } else if (getItem(position).getType().equals("pinlunqu")) {
            return PINLUN_TYPE;
        } else if (getItem(position).getType().equals("dianzan")) {
            return DIANZAN_TYPE;
        } else {
            return PIC_TYPE;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // getViewType returns only these four constants, so the default branch is reached only if
        // a different view type is passed in.
        switch (viewType) {
            case STRING_TYPE:
                // Inflating with a null root means the row's root layout params are not resolved
                // against the list.
                return new MyStringViewHolder(View.inflate(mContext, R.layout.item_growthdetail_string, null));
            case PIC_TYPE:
                return new MyPicViewHolder(View.inflate(mContext, R.layout.item_growthdetail, null));
            case PINLUN_TYPE:
                return new PinLunViewHolder(View.inflate(mContext, R.layout.item_growth_pinlun, null));
            case DIANZAN_TYPE:
                return new DianZanViewHolder(View.inflate(mContext, R.layout.item_grow_dianzan, null));
            default:
                throw new InvalidParameterException();
        }
    }


    /**
     * Shows the item's address text as the subtitle and its baby title as the title.
     */
    private class MyStringViewHolder extends BaseViewHolder<PicBean> {

        private TextView sub, title;

        MyStringViewHolder(View itemView) {
            super(itemView);
            sub = (TextView) itemView.findViewById(R.id.sub);
            title = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void setData(PicBean data) {
            super.setData(data);
            sub.setText(data.getAdress());
            title.setText(data.getBbTitle());
        }
    }

    /**
     * Treats the item's address as an image location and loads it with the large default image as
     * placeholder and fallback.
     */
    private class MyPicViewHolder extends BaseViewHolder<PicBean> {
        ImageView img;

        MyPicViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_bbpic);
        }

        @Override
        public void setData(PicBean data) {
            super.setData(data);
            WtxImageLoader.getInstance().displayImage(mContext,
                    data.getAdress(), img, R.mipmap.default_image_large);
        }
    }

    /**
     * Shows one top-level comment: avatar, name, time, content, a preview of up to two replies and
     * a link to all replies.
     */
    private class PinLunViewHolder extends BaseViewHolder<PicBean> {
        private CircleImageView ivIcon;
        private TextView tvUserName, tv_pinglun1, tv_pinglun2, tv_content, tv_time, tv_chakan_morereply;
        private LinearLayout ll_two_pinlunqu;
        private ImageView rl_tworeply;

        PinLunViewHolder(View itemView) {
            super(itemView);
            ll_two_pinlunqu = (LinearLayout) itemView.findViewById(R.id.ll_two_pinlunqu);
            ivIcon = (CircleImageView) itemView.findViewById(R.id.iv_icon);
            tvUserName = (TextView) itemView.findViewById(R.id.name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.content);
            tv_pinglun1 = (TextView) itemView.findViewById(R.id.tv_pinglun1);
            tv_pinglun2 = (TextView) itemView.findViewById(R.id.tv_pinglun2);
            tv_chakan_morereply = (TextView) itemView.findViewById(R.id.tv_chakan_morereply);
            rl_tworeply = (ImageView) itemView.findViewById(R.id.rl_tworeply);

        }


        @Override
        public void setData(final PicBean data, final int position) {
            super.setData(data, position);
            if (data != null) {
                // The avatar falls back to the home head icon when it cannot be shown.
                WtxImageLoader.getInstance().displayImage(mContext,
                        data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
                // A null field clears the view's text.
                if (data.getUser_name() != null)
                    tvUserName.setText(data.getUser_name());
                else
                    tvUserName.setText("");
                if (data.getAdd_time() != null)
                    tv_time.setText(data.getAdd_time());
                else
                    tv_time.setText("");
                if (data.getContent() != null)
                    tv_content.setText(data.getContent());
                else
                    tv_content.setText("");

                // The preview holds at most two replies, so the all-replies label appears only
                // above two. For example, a count of 5 shows the label with 5 in it, while a count
                // of 2 hides it.
                if (data.getTwo_num() > 2) {
                    tv_chakan_morereply.setVisibility(View.VISIBLE);
                    tv_chakan_morereply.setText("查看全部" + data.getTwo_num() + "条回复 >");
                } else {
                    tv_chakan_morereply.setVisibility(View.GONE);
                }

                List<GrowthPinLunTieBean.RsmBean.DataBean.TwoBean> two = data.getTwo();
                if (two != null && !two.isEmpty()) {
                    // The reply container is made visible first; the size checks below then choose
                    // which of the two preview lines show.
                    ll_two_pinlunqu.setVisibility(View.VISIBLE);
                    // One reply shows only the first line and more than one shows the first two.
                    // An empty list hides the container.
                    if (two.size() == 1) {
                        tv_pinglun1.setVisibility(View.VISIBLE);
                        tv_pinglun2.setVisibility(View.GONE);
                        // The user name and reply content are joined with no separator between
                        // them.
                        tv_pinglun1.setText(two.get(0).getUser_name() + two.get(0).getContent());
                    }
                    if (two.size() > 1) {
                        tv_pinglun1.setVisibility(View.VISIBLE);
                        tv_pinglun2.setVisibility(View.VISIBLE);
                        tv_pinglun1.setText(two.get(0).getUser_name() + two.get(0).getContent());
                        tv_pinglun2.setText(two.get(1).getUser_name() + two.get(1).getContent());
                    }
                } else {
                    ll_two_pinlunqu.setVisibility(View.GONE);
                }

                // Sends the growth id as both Id and diarismsgid, the user name in the msg slot,
                // the delete flag and the bound position.
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twozjreplylistener.onClick(v, data.getGrowthid(), data.getUid(), data.getUser_name(), data.getIsdelete(), data.getGrowthid(), position);
                    }
                });

                // Sends the same arguments as the content tap, but to the reply-icon listener.
                rl_tworeply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tworeplylistener.onClick(v, data.getGrowthid(), data.getUid(), data.getUser_name(), data.getIsdelete(), data.getGrowthid(), position);
                    }
                });

                // The extras carry id, uid, username, threadid, addtime, content, touxiang (the
                // avatar) and isdelete, read from the same item.
                ll_two_pinlunqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, GrowthPinLunReplyDetailsActivity.class);
                        intent.putExtra("id",data.getGrowthid());
                        intent.putExtra("uid",data.getUid());
                        intent.putExtra("username",data.getUser_name());
                        intent.putExtra("threadid",data.getThreadid());
                        intent.putExtra("addtime",data.getAdd_time());
                        intent.putExtra("content",data.getContent());
                        intent.putExtra("touxiang",data.getAvatar_file());
                        intent.putExtra("isdelete",data.getIsdelete());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }





    /**
     * Shows the item's topic comment and like counts, each after a fixed label.
     */
    private class DianZanViewHolder extends BaseViewHolder<PicBean> {
        private TextView tvDianzanNum,tv_punl_num;

        DianZanViewHolder(View itemView) {
            super(itemView);
            tvDianzanNum = (TextView) itemView.findViewById(R.id.tv_dianz_num);
            tv_punl_num = (TextView) itemView.findViewById(R.id.tv_punl_num);
        }

        @Override
        public void setData(PicBean data) {
            super.setData(data);
            tv_punl_num.setText("评论 " + data.getTopicCommentNum());
            tvDianzanNum.setText("点赞 " + data.getTopicDianzanNum());

        }
    }

    /**
     * Stores the one-level reply listener.
     */
    public void setOneReplyListener(oneReplyListener onereplylistener) {
        this.onereplylistener = onereplylistener;
    }

    public interface oneReplyListener {
        void onClick(View view);
    }

    /**
     * Registers the callback for taps on a comment's content text.
     */
    public void setTwoZJReplyListener(TwoZJReplyListener twozjreplylistener) {
        this.twozjreplylistener = twozjreplylistener;
    }

    /**
     * Receives the tapped view, the comment identifiers, the user name, the delete flag and the
     * row position.
     */
    public interface TwoZJReplyListener {
        void onClick(View view, String Id, String uid, String msg, int isdelete, String diarismsgid, int position);
    }

    /**
     * Registers the callback for taps on a comment's reply icon.
     */
    public void setTwoReplyListener(twoReplyListener tworeplylistener) {
        this.tworeplylistener = tworeplylistener;
    }

    /**
     * Has the same parameters as TwoZJReplyListener, filled with the same values.
     */
    public interface twoReplyListener {
        void onClick(View view, String Id, String uid, String msg, int isdelete, String diarismsgid, int position);
    }

}
