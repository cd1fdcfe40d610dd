/*
 * Shows the user's collected items as a list with four row layouts, chosen by each bean's numeric
 * type. getViewType maps the bean's type to a view type, and OnCreateViewHolder picks the holder
 * class for that view type. Each holder's setData then reads its bean back from getAllData() by
 * position and fills its views. Row taps go to an optional OnItemClickListener. Post rows also
 * open the thread detail or a topic list, or send a vote through VoteListener. In post text, emoji
 * keys are replaced by 60 by 60 pixel images found through getResource.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.AllSubjectListActivity;
import cn.obnovio.weitaixin.ui.main.pager.FragmentUtils;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZiViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.MyPersonageListBeans;
import cn.obnovio.weitaixin.utils.KeyWordUtil;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are inner classes, so they can read getAllData(), mContext and both listeners of the
 * enclosing adapter.
 */
public class CollectOtherAdapter extends RecyclerArrayAdapter<MyPersonageListBeans.DataBean> {

    /**
     * View type 0 is the article row and 1 is the post row. Because getViewType subtracts one,
     * these match data types 1 and 2.
     */
    public static final int ARTICLETYPE = 0;
    public static final int TEZITYPE = 1;
    private Context mContext;
    /**
     * voteListener is null until setVoteListener is called.
     */
    private VoteListener voteListener;

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * The same context goes to the base adapter and is kept for the holders, which need it to load
     * images, start activities and read resources.
     */
    public CollectOtherAdapter(Context context) {
        super(context);
        mContext = context;

    }


    /**
     * Maps view types to holders: 0 article, 1 post, 2 and 3 eat, 6 and 7 normal. Any other view
     * type matches no case, and null is returned. Example: a bean of type 4 yields view type 3 and
     * an EatViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case ARTICLETYPE:
                baseViewHolder = new ArticleViewHolder(parent);
                break;

            case TEZITYPE:
                baseViewHolder = new TieZiViewHolder(parent);
                break;

            case 2:
            case 3:
                baseViewHolder = new EatViewHolder(parent);
                break;

            case 6:
            case 7:
                baseViewHolder = new NormalViewHolder(parent);
                break;
        }

        return baseViewHolder;
    }

    /**
     * Example: data types 1, 2, 3, 4, 7 and 8 give view types 0, 1, 2, 3, 6 and 7.
     */
    @Override
    public int getViewType(int position) {
        // 数据中的 type 从 1 开始
        return (getAllData().get(position).getType() - 1);
    }


    /**
     * Article row for view type 0. Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ArticleViewHolder extends BaseViewHolder<MyPersonageListBeans.DataBean> {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_sub_titile)
        TextView tvSubTitile;
        @Bind(R.id.tv_tagone)
        TextView tvTagone;
        @Bind(R.id.tv_tagtwo)
        TextView tvTagtwo;
        @Bind(R.id.tv_tagthree)
        TextView tvTagthree;
        @Bind(R.id.tv_tagfour)
        TextView tvTagfour;
        @Bind(R.id.tv_tagfive)
        TextView tvTagfive;
        @Bind(R.id.tv_collect_no)
        TextView tvCollectNo;
        @Bind(R.id.tv_liulan_no)
        TextView tvLiulanNo;
        @Bind(R.id.rl)
        RelativeLayout rl;
        @Bind(R.id.iv_image)
        RoundConerImageView ivImage;
        @Bind(R.id.rl_layout_use)
        LinearLayout rlLayoutUse;
        @Bind(R.id.bottom_layout)
        View bottomLayout;

        /**
         * ButterKnife.bind must come after super, since it looks the views up under itemView.
         */
        public ArticleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mypre_worth_see);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the bean from getAllData() at position rather than the dataBean argument. It binds
         * title, summary, counts, cover and up to five tags.
         */
        @Override
        public void setData(MyPersonageListBeans.DataBean dataBean, final int position) {
            // Each holder makes bottomLayout visible on every bind, so a reused row shows it
            // however it was left before.
            bottomLayout.setVisibility(View.VISIBLE);

            // The click passes the position captured at bind time. If no OnItemClickListener is
            // set, the tap does nothing.
            rlLayoutUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.clickItem(position);
                    }
                }
            });

            // This is the same list getViewType reads, so position must be a valid index into it.
            MyPersonageListBeans.DataBean indexBean = getAllData().get(position);
            List<String> tagList = indexBean.getTags();

            tvTitle.setText(indexBean.getTitle());

            // Adding "" makes a String, so a numeric count is shown as digits and not taken as a
            // string resource id.
            tvCollectNo.setText(indexBean.getCollectNum() + "");
            tvLiulanNo.setText(indexBean.getBrowseNum() + "");
            tvSubTitile.setText(indexBean.getSubstring());
            WtxImageLoader.getInstance().displayImage(mContext, indexBean.getImageUrl(), ivImage, R.mipmap.default_image);
            // With a null tag list, the five tag views keep whatever text they had.
            if (tagList != null) {
                FragmentUtils.setTagText(tagList, tvTagone, tvTagtwo, tvTagthree, tvTagfour, tvTagfive);
            }

        }
    }


    /**
     * Callback for row taps. position is the adapter position at the time the row was bound.
     */
    public interface OnItemClickListener {
        void clickItem(int position);
    }

    /**
     * Optional. Every holder checks it for null before calling it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Post row for view type 1. Its content comes from the ForumModel part of the data bean.
     */
    class TieZiViewHolder extends BaseViewHolder<MyPersonageListBeans.DataBean> {
        @Bind(R.id.iv_head)
        RoundImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_tag1)
        TextView tvTag1;
        @Bind(R.id.tv_tag2)
        TextView tvTag2;
        @Bind(R.id.tv_tiezi_title)
        TextView tvTieziTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_1)
        RoundConerImageView iv1;
        @Bind(R.id.iv_2)
        RoundConerImageView iv2;
        @Bind(R.id.iv_3)
        RoundConerImageView iv3;
        @Bind(R.id.iv_4)
        RoundConerImageView iv4;
        @Bind(R.id.linearLayout)
        LinearLayout linearLayout;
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
        @Bind(R.id.tv_liulan)
        TextView tvLiulan;
        @Bind(R.id.tv_pingjia)
        TextView tvPingjia;
        @Bind(R.id.tv_dianzan)
        TextView tvDianzan;
        @Bind(R.id.la_root)
        LinearLayout laRoot;
        @Bind(R.id.bottom_layout)
        View bottomLayout;

        TieZiViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personage_itretion);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the header, tags, text, vote block and image strip, in that order, from the
         * ForumModelBean of getAllData().get(position).
         */
        @Override
        public void setData(MyPersonageListBeans.DataBean bean, final int position) {
            bottomLayout.setVisibility(View.VISIBLE);
            // A view keeps only its last click listener, so this one is replaced below by the
            // listener that opens the thread detail.
            laRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.clickItem(position);
                    }
                }
            });


            // item is final so the click listeners below can capture it.
            final MyPersonageListBeans.DataBean.ForumModelBean item = getAllData().get(position).getForumModel();
            WtxImageLoader.getInstance().displayImage(mContext, item.getAvatar_file(), ivHead, R.mipmap.home_head_icon);
            tvName.setText(item.getNick_name());

            tvTime.setText(item.getThread_time());
            // Comparing with "1".equals treats a null flag as not set, so a null is_stick hides
            // tvTag1.
            if ("1".equals(item.getIs_stick())) {
                tvTag1.setVisibility(View.VISIBLE);
            } else {
                tvTag1.setVisibility(View.GONE);
            }
            if ("1".equals(item.getIs_recommend())) {
                tvTag2.setVisibility(View.VISIBLE);
            } else {
                tvTag2.setVisibility(View.GONE);
            }
            tvTieziTitle.setText(item.getTitle());
            tvLiulan.setText(item.getPageview() + "");
            tvPingjia.setText(item.getComments() + "");
            tvDianzan.setText(item.getVotes() + "");
            // tvContent is cleared first because the topic link and body are appended to it below.
            // Without this, a reused row would keep the previous post's text.
            tvContent.setText("");
            // 设置文本可点击
            laRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens QuanZiDetailActivity with the thread id, as a String, under the
                    // "tiethreadid" extra.
                    Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                    intent.putExtra("tiethreadid", item.getId() + "");
                    mContext.startActivity(intent);
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                    intent.putExtra("tiethreadid", item.getId() + "");
                    mContext.startActivity(intent);
                }
            });
            // A topic name, when present, is appended first, so it comes before the body text.
            if (!TextUtils.isEmpty(item.getTopic_name())) {
                // LinkMovementMethod lets the clickable span in the appended topic text respond to
                // taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // matcherWithClick gets the topic name for both text arguments and the color
                // #01CF97. Its spanclick callback runs when the link is tapped.
                tvContent.append(KeyWordUtil.matcherWithClick(Color.parseColor("#01CF97"), item.getTopic_name(), item.getTopic_name(), new QuanZiViewHolder.spanListener() {
                    @Override
                    public void spanclick() {
                        // The topic link opens AllSubjectListActivity with the topic id under
                        // "id".
                        Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                        intent.putExtra("id", item.getTopic_id());
                        mContext.startActivity(intent);
                    }
                }));
            }

            // Only text containing both "[" and "]" goes through emoji parsing. Any other text is
            // set as is.
            if (item.getContent().contains("[") && item.getContent().contains("]")) {
                // 按 [ ] 拆分内容，表情关键字替换为图片
                String m = item.getContent();
                ArrayList<String> mArrayList = new ArrayList<String>();
                // Splitting before each "[" and then after each "]" keeps every bracket. Example:
                // "hi[smile]yo" becomes "hi", "[smile]", "yo". Pieces that are not in the emoji map
                // are appended as plain text with their brackets.
                String oo[] = m.split("(?=\\[)");
                for (int z = 0; z < oo.length; z++) {
                    String po[] = oo[z].split("(?<=\\])");
                    for (int x = 0; x < po.length; x++) {
                        mArrayList.add(po[x]);
                    }
                }
                for (String str : mArrayList) {
                    // Outer brackets are dropped only from a piece at least two characters long
                    // that starts with "[" and ends with "]". So "[smile]" looks up "smile", while
                    // plain text such as "yo" is looked up unchanged.
                    String key = str.length() > 1 && str.startsWith("[") && str.endsWith("]") ? str.substring(1, str.length() - 1) : str;
                    if (Constant.eMojiKeyMap.containsKey(key)) {
                        // The map's value is a mipmap name, which getResource turns into a
                        // resource id for decoding.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), getResource(mContext, Constant.eMojiKeyMap.get(key)));
                        int width = bitmap.getWidth();
                        int hight = bitmap.getHeight();
                        // Each side is scaled to 60 pixels on its own, so the aspect ratio is not
                        // kept. Example: a 120 by 90 bitmap gets scales 0.5 and about 0.667 and
                        // becomes 60 by 60.
                        float wNew = 60.0f;
                        float hNew = 60.0f;
                        float wScale = wNew / width;
                        float hScale = hNew / hight;
                        Matrix matrix = new Matrix();
                        matrix.postScale(wScale, hScale);
                        // createBitmap applies the matrix with filtering on, giving the scaled
                        // copy that the span draws.
                        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, hight, matrix, true);
                        SpannableString spannableString = new SpannableString(str);
                        ImageSpan imageSpan = new ImageSpan(mContext, newbmp);
                        // The image span covers the bracketed keyword's characters. That text is
                        // stored and the picture is what is drawn.
                        spannableString.setSpan(imageSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvContent.append(spannableString);
                    } else {
                        tvContent.append(str);
                    }
                }
            } else {
                tvContent.setText(item.getContent());
                // In this branch tvContent gets the detail listener again, with the same action it
                // was given above.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                        intent.putExtra("tiethreadid", item.getId() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
            // A null or empty option list hides the whole vote block.
            if (item.getVote_options() == null || item.getVote_options().size() <= 0) {
                voteLayout.setVisibility(View.GONE);
            } else {
                // The total comes from vote_options_num, not from summing the option counts.
                voteNum.setText(item.getVote_options_num() + "人投票");
                voteTitle.setText(item.getVote_title());
                // The first two labels are set with no size check. Labels 3 and 4 are set only
                // when the list is that long.
                tvVote1.setText(item.getVote_options().get(0).getLabel_name());
                tvVote2.setText(item.getVote_options().get(1).getLabel_name());
                if (item.getVote_options().size() > 2) {
                    tvVote3.setText(item.getVote_options().get(2).getLabel_name());
                    if (item.getVote_options().size() > 3) {
                        tvVote4.setText(item.getVote_options().get(3).getLabel_name());
                    }
                }
                // When user_is_vote is 1, bars 1 and 2 and all four counts are made visible. Bars
                // 3 and 4 are made visible only when those options exist.
                if (item.getUser_is_vote() == 1) {
                    tvNum1.setVisibility(View.VISIBLE);
                    tvNum2.setVisibility(View.VISIBLE);
                    tvNum3.setVisibility(View.VISIBLE);
                    tvNum4.setVisibility(View.VISIBLE);
                    votePb1.setVisibility(View.VISIBLE);
                    votePb2.setVisibility(View.VISIBLE);
                    // Progress is the percentage times ten, truncated. For example, 37.5 gives 375
                    // and 12.34 gives 123.
                    votePb1.setProgress(((int) ((item.getVote_options().get(0).getPercentage()) * 10)));
                    votePb2.setProgress(((int) ((item.getVote_options().get(1).getPercentage()) * 10)));
                    // The count text is the vote count, a suffix, a space, the percentage and "%",
                    // as in "12人 37.5%".
                    tvNum1.setText(item.getVote_options().get(0).getCount_votes() + "人 " + item.getVote_options().get(0).getPercentage() + "%");
                    tvNum2.setText(item.getVote_options().get(1).getCount_votes() + "人 " + item.getVote_options().get(1).getPercentage() + "%");
                    if (item.getVote_options().size() > 2) {
                        votePb3.setVisibility(View.VISIBLE);
                        votePb3.setProgress(((int) ((item.getVote_options().get(2).getPercentage()) * 10)));
                        tvNum3.setText(item.getVote_options().get(2).getCount_votes() + "人 " + item.getVote_options().get(2).getPercentage() + "%");
                        if (item.getVote_options().size() > 3) {
                            votePb4.setVisibility(View.VISIBLE);
                            votePb4.setProgress(((int) ((item.getVote_options().get(3).getPercentage()) * 10)));
                            tvNum4.setText(item.getVote_options().get(3).getCount_votes() + "人 " + item.getVote_options().get(3).getPercentage() + "%");
                        }
                    }
                    // The option whose id equals vote_id gets progressbar_bg and the others get
                    // progressbar_bg_gray. The else branch highlights bar 4 for a vote_id equal to
                    // none of the first three option ids.
                    if (item.getVote_id() == item.getVote_options().get(0).getId()) {
                        votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                        votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                    } else if (item.getVote_id() == item.getVote_options().get(1).getId()) {
                        votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                        votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                    } else if (item.getVote_id() == item.getVote_options().get(2).getId()) {
                        votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                        votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                    } else {
                        votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                    }
                } else {
                    // Without a vote by the user, all four bars and counts are hidden, whatever
                    // the option count.
                    votePb1.setVisibility(View.GONE);
                    votePb2.setVisibility(View.GONE);
                    votePb3.setVisibility(View.GONE);
                    votePb4.setVisibility(View.GONE);
                    tvNum1.setVisibility(View.GONE);
                    tvNum2.setVisibility(View.GONE);
                    tvNum3.setVisibility(View.GONE);
                    tvNum4.setVisibility(View.GONE);
                }
                // Rows 3 and 4 are shown only for options that exist. Rows 1 and 2 are never
                // hidden here.
                if (item.getVote_options().size() > 2) {
                    rlVote3.setVisibility(View.VISIBLE);
                    if (item.getVote_options().size() > 3) {
                        rlVote4.setVisibility(View.VISIBLE);
                    } else {
                        rlVote4.setVisibility(View.GONE);
                    }
                } else {
                    rlVote3.setVisibility(View.GONE);
                    rlVote4.setVisibility(View.GONE);
                }
                // The block is made visible last, after all its rows are set.
                voteLayout.setVisibility(View.VISIBLE);
            }
            // 点击投票
            rlVote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row passes its own option index with the item.
                    onClickVote(item, 0);
                }
            });
            rlVote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVote(item, 1);
                }
            });
            rlVote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVote(item, 2);
                }
            });
            rlVote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickVote(item, 3);
                }
            });

            // A null list is handled like an empty one and hides the strip.
            List<MyPersonageListBeans.DataBean.ForumModelBean.ImageBean> imageBeans = item.getImage();

            // Counts of 4 or more show the first 4. Unused slots are INVISIBLE, not GONE, so they
            // still take their space in the layout.
            if (imageBeans != null && imageBeans.size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                // Example: three images load into iv1 to iv3 and leave iv4 INVISIBLE.
                if (imageBeans.size() == 1) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    iv4.setVisibility(View.INVISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(0).getFile_location(), iv1, R.mipmap.default_image);
                } else if (imageBeans.size() == 2) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    iv4.setVisibility(View.INVISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(0).getFile_location(), iv1, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(1).getFile_location(), iv2, R.mipmap.default_image);
                } else if (imageBeans.size() == 3) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.INVISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(0).getFile_location(), iv1, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(1).getFile_location(), iv2, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(2).getFile_location(), iv3, R.mipmap.default_image);
                } else if (imageBeans.size() >= 4) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(0).getFile_location(), iv1, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(1).getFile_location(), iv2, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(2).getFile_location(), iv3, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, imageBeans.get(3).getFile_location(), iv4, R.mipmap.default_image);
                }
            } else {
                // With no images the strip is GONE, so it takes no space.
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the user has already voted, this opens the thread detail. Otherwise it sends the thread
     * id and the tapped option's id to voteListener. voteListener must be
     * set before the first vote tap, since it is called without a null check.
     */
    public void onClickVote(MyPersonageListBeans.DataBean.ForumModelBean item, int index) {
        if (item.getUser_is_vote() == 1) {
            Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
            intent.putExtra("tiethreadid", item.getId() + "");
            mContext.startActivity(intent);
        } else {
            //投票
            voteListener.voteClick(item.getId() + "", item.getVote_options().get(index).getId() + "");
        }
    }

    /**
     * Receives the thread id and the chosen option's id, both as Strings.
     */
    public interface VoteListener {
        void voteClick(String tietieId, String optionId);
    }

    /**
     * Looks up a mipmap by name in the app's own package. getIdentifier returns 0 when no resource
     * of that name exists.
     */
    public int getResource(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "mipmap",
                context.getPackageName());
    }

    /**
     * Row for view types 2 and 3. Its content comes from the ToolsModel part of the bean.
     */
    class EatViewHolder extends BaseViewHolder<MyPersonageListBeans.DataBean> {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_sub_titile)
        TextView tvSubTitile;
        @Bind(R.id.rl_layout_use)
        RelativeLayout rlLayoutUse;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.la_root)
        RelativeLayout laRoot;
        @Bind(R.id.bottom_layout)
        View bottomLayout;

        public EatViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mypre_cando_eat);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MyPersonageListBeans.DataBean dataBaen, final int position) {
            bottomLayout.setVisibility(View.VISIBLE);
            // Only laRoot carries the tap, which forwards the position to OnItemClickListener.
            laRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.clickItem(position);
                    }
                }
            });

            // The tool's name, description and photo fill the title, subtitle and image.
            MyPersonageListBeans.DataBean.ToolsModelBean indexBean = getAllData().get(position).getToolsModel();
            tvTitle.setText(indexBean.getName());
            tvSubTitile.setText(indexBean.getDescription());
            WtxImageLoader.getInstance().displayImage(mContext, indexBean.getPhoto(), ivImage, R.mipmap.default_image);

        }
    }

    /**
     * Row for view types 6 and 7. Its content comes from the PregnancyAs article of the bean.
     */
    class NormalViewHolder extends BaseViewHolder<MyPersonageListBeans.DataBean> {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.img)
        RoundConerImageView img;
        @Bind(R.id.la_root)
        LinearLayout laRoot;
        @Bind(R.id.bottom_layout)
        View bottomLayout;

        public NormalViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mypre_type_78);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MyPersonageListBeans.DataBean dataBaen, final int position) {
            bottomLayout.setVisibility(View.VISIBLE);

            laRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.clickItem(position);
                    }
                }
            });

            MyPersonageListBeans.DataBean dataBaen1 = getAllData().get(position);
            ArticleBean pregnancyAs = dataBaen1.getPregnancyAs();

            // Title, summary and cover are set only when present. Otherwise the views are
            // cleared.
            if (pregnancyAs != null && !TextUtils.isEmpty(pregnancyAs.getTitle())) {
                title.setText(pregnancyAs.getTitle());
            } else {
                // Clearing with an empty string keeps a reused row from showing an earlier item's
                // title.
                title.setText("");
            }

            if (pregnancyAs != null && !TextUtils.isEmpty(pregnancyAs.getSubstring())) {
                content.setText(pregnancyAs.getSubstring());
            } else {
                content.setText("");
            }

            // View type 6 (data type 7) gets the first label, and view type 7 (data type 8) gets
            // the second.
            if (getViewType(position) == 6) {
                type.setText("宝妈食谱");
            } else {
                type.setText("孕育助手");
            }

            if (pregnancyAs != null && !TextUtils.isEmpty(pregnancyAs.getCover())) {
                // This call passes no default resource. When there is no cover, default_image is
                // set directly instead.
                WtxImageLoader.getInstance().displayImage(mContext, pregnancyAs.getCover(), img);
            } else {
                img.setImageResource(R.mipmap.default_image);
            }
        }
    }
}
