/*
 * Feeds a RecyclerView that shows one discussion thread, choosing the row layout from each
 * QuanZiCommentBean's type: 0 for the header, 1 for an inline image or text, 2 for the poll and
 * circle card, 3 for a tabbed comment pager and 4 for an attachment picture. The row holders do
 * more than draw their rows. Their setData methods also copy thread values such as the id, forbid
 * flag, is_add, role and the last picture position into adapter fields. When the pager row binds,
 * it reads those fields to build two TieZiPinLunFragment pages. As a result, the pager only
 * receives current values if the header and picture rows were bound before it. Listeners for
 * pictures, votes and layout callbacks are set on the adapter from outside and are read when rows
 * are created or clicked.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectListActivity;
import cn.obnovio.weitaixin.ui.main.pager.TabPagerAdapter;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZiViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;
import cn.obnovio.weitaixin.ui.quanzi.TieZiPinLunFragment;
import cn.obnovio.weitaixin.utils.KeyWordUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.nestscrollview.NestedScrollingParent2LayoutImpl3;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class QuanziDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context is cast to FragmentActivity when the pager row binds, so this adapter must be
     * created with an activity context.
     */
    private Context mContext;
    private String attachsnew;
    private int chatPosition;
    /**
     * The caller's list is kept as given. Later changes to it become visible through getItemCount
     * and getItemViewType once the RecyclerView is notified.
     */
    private List<QuanZiCommentBean> list;
    public boolean isRefresh;

    /*类型*/
    private final int STRING_TYPE = 0;
    /**
     * These view-type codes come from each bean's getType. Type 3 (pager) and type 4 (attachment
     * picture) appear as bare numbers in onCreateViewHolder and onBindViewHolder.
     */
    private final int PIC_TYPE = 1;
    private final int DIANZAN_TYPE = 2;
    /**
     * This listener is passed to a vote holder when the holder is created, so setVoteListener has
     * to be called before poll rows are created, or those holders keep null.
     */
    private VoteListener voteListener;

    /**
     * The nested layout is handed to both comment fragments and receives the pager row as its last
     * item, so it must be set before the pager row binds.
     */
    public void setNestedParentLayout(NestedScrollingParent2LayoutImpl3 nestedParentLayout) {
        mNestedScrollingParent2Layout = nestedParentLayout;
    }

    private NestedScrollingParent2LayoutImpl3 mNestedScrollingParent2Layout;
    /**
     * mListener is read only when a picture is tapped, so it has to be set before any picture
     * click happens.
     */
    private PicClickListener mListener;

    public void setPicClickListener(PicClickListener picClickListener) {
        this.mListener = picClickListener;
    }

    public interface PicClickListener {
        void onClick(String url);
    }

    public interface closeADListener {
        void onClick(int position);
    }

    public void setCloseADListener(closeADListener closeADListener) {
        this.closeADListener = closeADListener;
    }

    private closeADListener closeADListener;


    /**
     * chatPosition holds the adapter position of the pager row as of its most recent bind.
     */
    public int getChatPosition() {
        return chatPosition;
    }
    public void setChatPosition(int chatPosition) {
        this.chatPosition = chatPosition;
    }

    public QuanziDetailAdapter(Context context, List<QuanZiCommentBean> chats) {
        this.mContext = context;
        this.list = chats;
    }


    /**
     * Chooses the holder from the type code: types 0, 1, 2 and 4 build BaseViewHolder subclasses
     * that inflate their own layouts, while type 3 inflates item_view_page here and wraps it in a
     * plain PagerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case STRING_TYPE:
                return new MyStringViewHolder(mContext, parent);
            case PIC_TYPE:
                return new MyPicViewHolder(mContext, parent);
            case DIANZAN_TYPE:
                return new VoteAndJoinQzViewHolder(mContext, parent, voteListener);
            case 3:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_page, parent, false);
                return new PagerHolder(view);
            case 4:
                return new MyPic1ViewHolder(mContext, parent);
        }
        // Any type code other than 0 to 4 reaches this line, so a bean with an unexpected type
        // makes row creation throw.
        throw new InvalidParameterException();
    }
    /**
     * The fields below are written by the header and picture holders during setData and read only
     * when the pager row binds. A value that no bind has set yet stays at its default of null or
     * 0.
     */
    private TabPagerAdapter tabAdapter;
    private String dataForbid;
    private String group_ids;
    private int is_add;
    private String dataThreadid;
    private int picNum;
    private int role;

    /**
     * The pager row is the only row that is not a BaseViewHolder, which is why it is handled here
     * instead of through setData. Every other type goes to the two-argument setData.
     * VoteAndJoinQzViewHolder overrides only the one-argument form.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 3) {
            chatPosition = position;
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> fragmentTitle = new ArrayList<>();
            // Both pages get the same thread values and differ only in the sixth argument and
            // their index, 0 or 1. picNum is the position of the most recently bound picture row.
            TieZiPinLunFragment fragment = TieZiPinLunFragment.newInstance(dataThreadid, dataForbid,
                    is_add, group_ids, picNum,0,role);
            fragment.setIndex(0);
            fragment.setNestedParentLayout(mNestedScrollingParent2Layout);
            fragmentList.add(fragment);
            fragmentTitle.add("全部评论");
            TieZiPinLunFragment fragment1 = TieZiPinLunFragment.newInstance(dataThreadid, dataForbid,
                    is_add, group_ids, picNum,1,role);
            fragment1.setIndex(1);
            fragment1.setNestedParentLayout(mNestedScrollingParent2Layout);
            fragmentList.add(fragment1);
            fragmentTitle.add("只看楼主");
            // A new adapter and two new fragments are created on every bind of this row. They are
            // attached to the activity's support fragment manager.
            tabAdapter = new TabPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), fragmentList, fragmentTitle);

            PagerHolder holder2 = (PagerHolder) holder;
            holder2.viewPager.setAdapter(tabAdapter);
            // mSelectedPosition starts at -1, and ViewPager treats a negative item as the first
            // page. After the user picks a tab, onPageSelected saves its index, so a later rebind
            // reopens that tab. For example, picking page 1 and then scrolling the row off and
            // back restores page 1.
            holder2.viewPager.setCurrentItem(mSelectedPosition);
            // Listeners of an earlier bind are dropped first; setViewPager below adds the tab
            // strip's own again.
            holder2.viewPager.clearOnPageChangeListeners();
            holder2.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mSelectedPosition = position;
                }
            });
            holder2.tabLayout.setViewPager(holder2.viewPager);
            // The previous global layout listener is removed before a new one is added. Without
            // this, each rebind would leave another listener calling setLastItem.
            if (mNestedScrollingParent2Layout != null) {
                mNestedScrollingParent2Layout.getViewTreeObserver().removeGlobalOnLayoutListener(mLastItemLayoutListener);
                mNestedScrollingParent2Layout.getViewTreeObserver().addOnGlobalLayoutListener(mLastItemLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // After every layout pass of the nested parent, the current pager row view
                        // is reported to it again as its last item.
                        mNestedScrollingParent2Layout.setLastItem(holder.itemView);
                    }
                });

            }
        }else  ((BaseViewHolder) holder).setData(list.get(position), position);
    }

    /**
     * Holds the tab the user last selected. It lives on the adapter because the pager row and its
     * listeners are rebuilt on each bind.
     */
    private int mSelectedPosition = -1;
    private ViewTreeObserver.OnGlobalLayoutListener mLastItemLayoutListener;
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row type comes directly from the bean at that position, so onCreateViewHolder receives
     * whatever getType returns.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    /**
     * Shows a poll of up to four options and a card for the thread's circle. Vote clicks go to the
     * adapter's VoteListener, which is captured when the holder is constructed.
     */
    class VoteAndJoinQzViewHolder extends BaseViewHolder<QuanZiCommentBean> {
        @Bind(R.id.vote_title)
        TextView voteTitle;
        @Bind(R.id.vote_pb_1)
        ProgressBar votePb1;
        @Bind(R.id.tv_vote_1)
        TextView tvVote1;
        @Bind(R.id.tv_num_1)
        TextView tvNum1;
        @Bind(R.id.rl_vote_1)
        RelativeLayout rlVote1;
        @Bind(R.id.vote_pb_2)
        ProgressBar votePb2;
        @Bind(R.id.tv_vote_2)
        TextView tvVote2;
        @Bind(R.id.tv_num_2)
        TextView tvNum2;
        @Bind(R.id.rl_vote_2)
        RelativeLayout rlVote2;
        @Bind(R.id.vote_pb_3)
        ProgressBar votePb3;
        @Bind(R.id.tv_vote_3)
        TextView tvVote3;
        @Bind(R.id.tv_num_3)
        TextView tvNum3;
        @Bind(R.id.rl_vote_3)
        RelativeLayout rlVote3;
        @Bind(R.id.vote_pb_4)
        ProgressBar votePb4;
        @Bind(R.id.tv_vote_4)
        TextView tvVote4;
        @Bind(R.id.tv_num_4)
        TextView tvNum4;
        @Bind(R.id.rl_vote_4)
        RelativeLayout rlVote4;
        @Bind(R.id.vote_num)
        TextView voteNum;
        @Bind(R.id.vote_layout)
        LinearLayout voteLayout;

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.iv_qz_img)
        CircleImageView ivQzImg;
        @Bind(R.id.tv_qz_title)
        TextView tvQzTitle;
        @Bind(R.id.tv_qz_num)
        TextView tvQzNum;
        @Bind(R.id.rl_join)
        RelativeLayout rlJoin;
        @Bind(R.id.rl_parent_use)
        RelativeLayout rlParentUse;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        private Context mContext;

        private VoteListener voteListener;

        VoteAndJoinQzViewHolder(Context mContext, ViewGroup parent, VoteListener voteListener) {
            super(parent, R.layout.item_quanzi_dianzan);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
            this.voteListener = voteListener;
        }

        /**
         * The poll block appears only when vote options exist. When it does, options 0 and 1 are
         * read unconditionally, so a non-empty list needs at least two entries. The third and
         * fourth rows appear only for lists longer than two and three.
         */
        @Override
        public void setData(QuanZiCommentBean data) {
            if (null != data) {
                if (data.getVote_options() != null && data.getVote_options().size() > 0) {
                    voteNum.setText(data.getVote_options_num() + "人投票");

                    voteTitle.setText(data.getVote_title() );
                    tvVote1.setText(data.getVote_options().get(0).getLabel_name());
                    tvVote2.setText(data.getVote_options().get(1).getLabel_name());
                    if (data.getVote_options().size() > 2) {
                        tvVote3.setText(data.getVote_options().get(2).
                                getLabel_name());
                        if (data.getVote_options().size() > 3) {
                            tvVote4.setText(data.getVote_options().get(3).
                                    getLabel_name());
                        }
                    }

                    // Results show only after the current user has voted (user_is_vote equal to
                    // 1). Before that, every bar and count is hidden.
                    if (data.getUser_is_vote() == 1) {
                        tvNum1.setVisibility(View.VISIBLE);
                        tvNum2.setVisibility(View.VISIBLE);
                        tvNum3.setVisibility(View.VISIBLE);
                        tvNum4.setVisibility(View.VISIBLE);
                        votePb1.setVisibility(View.VISIBLE);
                        votePb2.setVisibility(View.VISIBLE);

                        // Percentages are multiplied by 10 to get the progress value, so 35
                        // becomes 350. The bar's maximum is defined in its layout.
                        votePb1.setProgress(data.getVote_options().get(0).getPercentage() * 10);
                        votePb2.setProgress(data.getVote_options().get(1).getPercentage() * 10);
                        // Each count line joins the vote count, a person unit, the percentage and
                        // a percent sign, giving something like "12人 35%".
                        tvNum1.setText(data.getVote_options().get(0).
                                getCount_votes() + "人 " + data.getVote_options().get(0).
                                getPercentage() + "%");
                        tvNum2.setText(data.getVote_options().get(1).
                                getCount_votes() + "人 " + data.getVote_options().get(1).
                                getPercentage() + "%");
                        if (data.getVote_options().size() > 2) {
                            votePb3.setVisibility(View.VISIBLE);
                            votePb3.setProgress(data.getVote_options().get(2).getPercentage() * 10);
                            tvNum3.setText(data.getVote_options().get(2).
                                    getCount_votes() + "人 " + data.getVote_options().get(2).
                                    getPercentage() + "%");
                            if (data.getVote_options().size() > 3) {
                                votePb4.setVisibility(View.VISIBLE);
                                votePb4.setProgress(data.getVote_options().get(3).getPercentage() * 10);
                                tvNum4.setText(data.getVote_options().get(3).
                                        getCount_votes() + "人 " + data.getVote_options().get(3).
                                        getPercentage() + "%");

                            }
                        }
                        // The option whose id matches the user's vote_id gets the highlighted
                        // drawable and the others turn gray. The chain tests options 0, 1 and 2 in
                        // turn, and the fourth bar is highlighted whenever none of those match.
                        if (data.getVote_id() == data.getVote_options().get(0).getId()) {
                            votePb1.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg));
                            votePb2.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb3.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb4.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                        } else if (data.getVote_id() == data.getVote_options().get(1).getId())

                        {
                            votePb1.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb2.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg));
                            votePb3.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb4.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                        } else if (data.getVote_id() == data.getVote_options().get(2).getId())

                        {
                            votePb1.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb2.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb3.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg));
                            votePb4.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                        } else

                        {
                            votePb1.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb2.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb3.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg_gray));
                            votePb4.setProgressDrawable(mContext.getResources().
                                    getDrawable(R.drawable.progressbar_bg));
                        }
                    } else {
                        votePb1.setVisibility(View.GONE);
                        votePb2.setVisibility(View.GONE);
                        votePb3.setVisibility(View.GONE);
                        votePb4.setVisibility(View.GONE);
                        tvNum1.setVisibility(View.GONE);
                        tvNum2.setVisibility(View.GONE);
                        tvNum3.setVisibility(View.GONE);
                        tvNum4.setVisibility(View.GONE);
                    }
                    // Row visibility depends only on the option count: two options hide rows 3 and
                    // 4, three hide only row 4, and four show all rows.
                    if (data.getVote_options().size() > 2) {
                        rlVote3.setVisibility(View.VISIBLE);
                        if (data.getVote_options().size() > 3) {
                            rlVote4.setVisibility(View.VISIBLE);
                        } else {
                            rlVote4.setVisibility(View.GONE);
                        }
                    } else {
                        rlVote3.setVisibility(View.GONE);
                        rlVote4.setVisibility(View.GONE);
                    }

                    voteLayout.setVisibility(View.VISIBLE);
                } else {
                    voteLayout.setVisibility(View.GONE);
                }
                // The status label is shown only when g_is_add is 0.
                if (data.getG_is_add() == 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                // All four option rows follow the same click rule. A user who is not logged in is
                // sent to LoginActivity. A logged-in user who has not voted sends the thread id
                // and that option's id as a string to the VoteListener. A user who has already
                // voted triggers the row's own click through performClick.
                rlVote1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtil.isLogin(mContext)) {
                            Intent intent2=new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent2);
                        }else {
                            if (data.getUser_is_vote() != 1) {
                                voteListener.vote(data.getThreadid(), data.getVote_options().get(0).
                                        getId() + "");
                            } else {
                                itemView.performClick();
                            }
                        }

                    }
                });
                rlVote2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtil.isLogin(mContext)) {
                            Intent intent2=new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent2);
                        }else {
                            if (data.getUser_is_vote() != 1) {
                                voteListener.vote(data.getThreadid(), data.getVote_options().get(1).
                                        getId() + "");
                            } else {
                                itemView.performClick();
                            }
                        }
                    }
                });
                rlVote3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtil.isLogin(mContext)) {
                            Intent intent2=new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent2);
                        }else {
                            if (data.getUser_is_vote() != 1) {
                                voteListener.vote(data.getThreadid(), data.getVote_options().get(2).
                                        getId() + "");
                            } else {
                                itemView.performClick();
                            }
                        }
                    }
                });
                rlVote4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtil.isLogin(mContext)) {
                            Intent intent2=new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent2);
                        }else {
                            if (data.getUser_is_vote() != 1) {
                                voteListener.vote(data.getThreadid(), data.getVote_options().get(3)
                                        .getId() + "");
                            } else {
                                itemView.performClick();
                            }
                        }
                    }
                });

                // group_data is dereferenced here without a null check, so every bean of this type
                // must carry group data. Only the join click below checks it for null.
                tvDate.setText(data.getTime());
                WtxImageLoader.getInstance().
                        displayImage(mContext, data.getGroup_data().getPicurl(), ivQzImg);
                tvQzTitle.setText(data.getGroup_data().getG_name());
                tvQzNum.setText(data.getGroup_data().getJoinnum() + "人      " + data.getGroup_data()
                        .getPostnum() + "帖子");

                // Opens the circle's article list only when the group id is present, and passes
                // that id as group_id.
                rlJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getGroup_data() != null && !TextUtils.isEmpty(data.getGroup_data().
                                getGroupid())) {
                            Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                            intent.putExtra("group_id", data.getGroup_data().getGroupid());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * tabview
     */
    static class PagerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_pager)
        ViewPager viewPager;
        @Bind(R.id.sliding_tab)
        SlidingTabLayout tabLayout;

        public PagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds a mipmap resource id by name within the app's package. getIdentifier returns 0 when no
     * resource has that name.
     */
    public int getResource(Context context, String imageName) {
        Resources resource = context.getResources();
        int resId = resource.getIdentifier(imageName, "mipmap", context.getPackageName());
        return resId;
    }

    /**
     * Shows one piece of thread content as either an image taken from an HTML-like tag or as text
     * with emoji images and a clickable topic link. It also records its position in the adapter's
     * picNum.
     */
    public class MyPicViewHolder extends BaseViewHolder<QuanZiCommentBean> {
        @Bind(R.id.iv_bbpic)
        ImageView ivBbpic;
        @Bind(R.id.tv_content)
        TextView tvContent;
        private Context mContext;

        MyPicViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_growthdetail);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(final QuanZiCommentBean data, int position) {
            if (data != null) {
                // Each bind overwrites the adapter's shared picNum, so the pager row receives the
                // position of whichever picture row bound most recently.
                picNum = position;
                if (!TextUtils.isEmpty(data.getAttachsnew())) {
                    // Text containing "src=" and an http URL is treated as an image tag, and the
                    // text view is hidden.
                    if (data.getAttachsnew().contains("src=") && data.getAttachsnew().contains("http")) {
                        tvContent.setVisibility(View.GONE);
                        ivBbpic.setVisibility(View.GONE);
                        ivBbpic.setVisibility(View.VISIBLE);
                        String attachsurl2 = data.getAttachsnew().trim();
                        final String imgurl = attachsurl2.substring(attachsurl2.indexOf("http"),attachsurl2.length()-1);
                        WtxImageLoader.getInstance().displayImageBig(mContext, imgurl, ivBbpic,R.mipmap.default_image_large);
                        ivBbpic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Tapping the image passes the extracted URL to the adapter's
                               // PicClickListener.
                               mListener.onClick(imgurl);
                            }
                        });
                    }else {
                        // The text view is cleared first because the text is then built with
                        // append, and a reused holder would otherwise keep its previous content.
                        tvContent.setText("");
                        ivBbpic.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        attachsnew = data.getAttachsnew();
                        // Splitting before each "[" and then after each "]" keeps the brackets.
                        // For example, a[b]c yields a, [b], c in order. Each piece is then looked
                        // up as an emoji key or appended as plain text.
                        if (attachsnew.contains("[") && attachsnew.contains("]")) {
                            // This local list hides the adapter's list field inside this block.
                            ArrayList<String> list = new ArrayList<>();
                            String[] strings = attachsnew.split("(?=\\[)");
                            for (int i = 0; i < strings.length; i++) {
                                String[] strings2 = strings[i].split("(?<=\\])");
                                for (int j = 0; j < strings2.length; j++) {
                                    list.add(strings2[j]);
                                }
                            }
                            for (String key : list) {
                                // A piece wrapped in brackets is stripped of them before the emoji
                                // lookup, so "[x]" becomes "x". A lone "[" or a piece without
                                // brackets is looked up as it is.
                                String name = key.length() > 1 && key.startsWith("[") && key.endsWith("]") ? key.substring(1, key.length() - 1) : key;
                                if (Constant.eMojiKeyMap.containsKey(name)) {
                                    // The emoji's mipmap name comes from Constant.eMojiKeyMap and
                                    // is turned into a resource id through getResource.
                                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), getResource(mContext, Constant.eMojiKeyMap.get(name)));
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int newWidth = 60;
                                    int newHeight = 60;

                                    // The scale factors make every emoji 60 by 60 pixels whatever
                                    // its source size. For example, a 120 by 90 bitmap is scaled
                                    // by 0.5 in width and about 0.667 in height.
                                    float scaleWidth = ((float) newWidth) / width;
                                    float scaleHeight = ((float) newHeight) / height;
                                    // CREATE A MATRIX FOR THE MANIPULATION
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleWidth, scaleHeight);
                                    Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                    SpannableString spannableString = new SpannableString(key);
                                    ImageSpan span = new ImageSpan(mContext, newbitmap);
                                    // The image span covers the whole bracketed key, so the key
                                    // text is drawn as the emoji image in place of its characters.
                                    spannableString.setSpan(span, 0, key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tvContent.append(spannableString);
                                } else {
                                    // Plain pieces that contain the topic name are appended
                                    // through KeyWordUtil.matcherWithClick with a callback that
                                    // opens AllSubjectListActivity for the topic id.
                                    // LinkMovementMethod is set so the span can receive taps.
                                    if (!TextUtils.isEmpty(data.getTopic_name()) && key.contains(data.getTopic_name())) {
                                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                        tvContent.append(KeyWordUtil.matcherWithClick(Color.parseColor("#01CF97"), key, data.getTopic_name(), new QuanZiViewHolder.spanListener() {
                                            @Override
                                            public void spanclick() {
                                                Intent intent=new Intent(mContext,AllSubjectListActivity.class);
                                                intent.putExtra("id", data.getTopic_id());
                                                mContext.startActivity(intent);
                                            }
                                        }));
                                    } else tvContent.append(key);
                                }
                            }
                        } else {
                            // Text without any bracket pair gets the same topic-link handling
                            // applied to the whole string, and is otherwise set as plain text.
                            if (!TextUtils.isEmpty(attachsnew)) {
                                if (!TextUtils.isEmpty(data.getTopic_name()) &&
                                        attachsnew.contains(data.getTopic_name())) {
                                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    tvContent.append(KeyWordUtil.matcherWithClick(Color.parseColor("#01CF97"), attachsnew, data.getTopic_name(), new QuanZiViewHolder.spanListener() {
                                        @Override
                                        public void spanclick() {
                                            Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                                            intent.putExtra("id", data.getTopic_id());
                                            mContext.startActivity(intent);
                                        }
                                    }));
                                } else {
                                    tvContent.setText(attachsnew);
                                }
                                tvContent.setVisibility(View.VISIBLE);
                            } else {
                                tvContent.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    // When there is no content, both the image and the text are hidden, leaving
                    // the row empty.
                    tvContent.setVisibility(View.GONE);
                    ivBbpic.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the thread header with the author's avatar, name, a time line, the message and badge
     * icons. Along the way it copies the thread's forbid flag, is_add, id and role into the
     * adapter for the comment pager.
     */
    public class MyStringViewHolder extends BaseViewHolder<QuanZiCommentBean> {

        @Bind(R.id.iv_louzhu_tag)
        ImageView ivLouzhuTag;
        @Bind(R.id.rl_louzhu)
        RelativeLayout rlLouzhu;
        @Bind(R.id.sub)
        TextView sub;
        @Bind(R.id.iv_head)
        CircleImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_huati)
        ImageView ivHuati;
        @Bind(R.id.iv_jinghua)
        ImageView ivJinghua;
        private Context mContext;

        MyStringViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_quanzidetail_header);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(final QuanZiCommentBean data, int position) {
            if (data != null) {
                // The avatar loads with home_head_icon as its placeholder image.
                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivHead, R.mipmap.home_head_icon);
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is turned into a string and compared with the stored user id.
                        // Tapping your own avatar does nothing, while any other avatar logs an
                        // analytics event and opens PersonActivity for that user.
                        if (!(data.getUid() + "").equals(SPUtil.getUserId(mContext))) {
                            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00053");
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonActivity.class);
                            intent.putExtra("user_id", data.getUid() + "");
                            mContext.startActivity(intent);
                        }
                    }
                });
                tvName.setText(data.getUsername());
                tvTime.setText(data.getYz());
                // The message is shown only if it is non-null and contains no "<img src=", "[" or
                // "]". Any message with markup or emoji brackets hides the text line entirely.
                if (data.getMessage() != null && !data.getMessage().
                        contains("<img src=") && !data.getMessage().contains("[") && !
                        data.getMessage().contains("]")) {
                    sub.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getTopic_name())) {
                        // The text below is built with append, so earlier text is cleared first.
                        sub.setText("");
                        sub.setMovementMethod(LinkMovementMethod.getInstance());
                        sub.append(KeyWordUtil.matcherWithClick(Color.parseColor("#01CF97"), data.getMessage(), data.getTopic_name(), new QuanZiViewHolder.spanListener() {
                            @Override
                            public void spanclick() {
                                Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                                intent.putExtra("id", data.getTopic_id());
                                mContext.startActivity(intent);
                            }
                        }));
                    } else sub.setText(data.getMessage());

                } else sub.setVisibility(View.GONE);
                // These assignments are the only source in this class for the forbid flag, is_add,
                // thread id and role that the pager row later passes to its fragments.
                dataForbid = data.getForbid();
                is_add = data.getIs_add();
                dataThreadid = data.getThreadid();
                role = data.getRole();
                // Both flags are compared as strings: recommend equal to "1" shows the jinghua
                // badge and is_active equal to "2" shows the huati badge. The constant comes first
                // in each comparison, so a null value just hides the badge.
                if("1".equals(data.getRecommend())){
                    ivJinghua.setVisibility(View.VISIBLE);
                }else {
                    ivJinghua.setVisibility(View.GONE);
                }
                if("2".equals(data.getIs_active())){
                    ivHuati.setVisibility(View.VISIBLE);
                }else {
                    ivHuati.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This must be set before poll holders are created, because each holder copies the listener
     * only once, in onCreateViewHolder.
     */
    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Receives the thread id and the chosen option id, both as strings, when a logged-in user who
     * has not yet voted taps an option.
     */
    public interface VoteListener {
        void vote(String postId, String labelId);
    }

    /**
     * Shows a row's attachment URL as a single image and never displays text. It also updates the
     * adapter's picNum, as MyPicViewHolder does.
     */
    public class MyPic1ViewHolder extends BaseViewHolder<QuanZiCommentBean> {
        @Bind(R.id.iv_bbpic)
        ImageView ivBbpic;
        @Bind(R.id.tv_content)
        TextView tvContent;
        private Context mContext;

        MyPic1ViewHolder(Context mContext, ViewGroup parent) {
            super(parent, R.layout.item_growthdetail);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(final QuanZiCommentBean data, int position) {
            if (data != null) {
                picNum = position;
                // An empty attachment hides both views. Otherwise the image loads with
                // default_image_large as its placeholder.
                if (!TextUtils.isEmpty(data.getAttachs())) {
                    ivBbpic.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    WtxImageLoader.getInstance().displayImage(mContext, data.getAttachs(), ivBbpic, R.mipmap.default_image_large);
                    ivBbpic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // Tapping the image passes the attachment URL to the adapter's
                           // PicClickListener.
                           mListener.onClick(data.getAttachs());
                        }
                    });
                } else {
                    ivBbpic.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                }
            }
        }
    }

}
