/*
 * Shows a list of data beans as rows, each drawn with one of several layouts picked from the
 * bean's type. getItemViewType turns that type into a zero-based view type. getView uses it twice:
 * first to inflate a layout and cache its child views in a ViewHolder when no recycled view is
 * given, then to bind the bean's fields to those cached views. Forum post rows (view type 1) get a
 * topic link, emoji images in the text, up to four thumbnails and a vote block; taps on a vote row
 * go through onClickVote to the VoteListener or open the post detail. The other rows set titles,
 * descriptions, tags and one image through WtxImageLoader, and the list and Context passed to the
 * constructor are held by reference.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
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
 * 个人中心
 */
public class MyPersonageAdapter extends BaseAdapter {
    /**
     * These values equal the view types that getView handles for article rows (0) and forum post
     * rows (1).
     */
    public static final int ARTICLETYPE = 0;
    public static final int TEZITYPE = 1;

    /**
     * Used to inflate layouts, load images, look up resources and drawables, and start activities
     * from click handlers, so it must be able to start activities.
     */
    private Context mContext;
    /**
     * Held by reference and not copied, so getCount, getItem and getView always read the caller's
     * current list contents.
     */
    private List<MyPersonageListBeans.DataBean> list;
    /**
     * Stays null until setVoteListener is called; onClickVote reads it when a user who has not
     * voted taps an option.
     */
    private VoteListener voteListener;

    /**
     * Stores both arguments as they are. getCount calls list.size(), so the list passed here must
     * not be null.
     */
    public MyPersonageAdapter(List<MyPersonageListBeans.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replaces any earlier listener. Only the latest one receives voteClick calls from
     * onClickVote.
     */
    public void setVoteListener(VoteListener listener) {
        voteListener = listener;
    }

    /**
     * Both branches return list.size(), so an empty list gives 0 rows and the list must be
     * non-null.
     */
    @Override
    public int getCount() {
        if (list.size() == 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Returns the bean itself from the held list; a position outside 0..size-1 makes List.get
     * throw.
     */
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The position doubles as the id, so ids move whenever items are inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * ListView keeps one pool of recycled views per type, and getItemViewType must return a value
     * from 0 to 98 for this count. Types 0 to 3, 6 and 7 are the ones getView builds.
     */
    @Override
    public int getViewTypeCount() {
        return 99;
    }

    /**
     * Bean types start at 1, so subtracting 1 gives the view type: type 2 gives 1 (forum post),
     * type 7 gives 6 (recipe) and type 8 gives 7 (pregnancy assistant). A position past the end of
     * the list falls back to BaseAdapter's default of 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (list != null && position < list.size()) {
            return list.get(position).getType() - 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Creates or reuses a row view and binds data in two passes keyed by the same view type. The
     * holder taken from a recycled view must match that type, and ListView does that because it
     * only hands back a view whose type matches.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Assigned either by the inflate branch for the row's type or from the recycled view's
        // tag. The bind pass below then reads only the fields that this type's branch filled.
        ViewHolder holder = null;
        // A null view means ListView had no recycled row of this type, so a layout is inflated and
        // its children are looked up once here.
        if (null == view) {
            switch (getItemViewType(i)) {
                case 0:        //文章
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mypre_worth_see, null);
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    holder.tvTagone = (TextView) view.findViewById(R.id.tv_tagone);
                    holder.tvTagtwo = (TextView) view.findViewById(R.id.tv_tagtwo);
                    holder.tvTagthree = (TextView) view.findViewById(R.id.tv_tagthree);
                    holder.tvTagfour = (TextView) view.findViewById(R.id.tv_tagfour);
                    holder.tvTagfive = (TextView) view.findViewById(R.id.tv_tagfive);
                    holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
                    holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
                    holder.tvTime = (TextView) view.findViewById(R.id.tv_sub_titile);
                    holder.tvShouC = (TextView) view.findViewById(R.id.tv_collect_no);
                    holder.tvLiuL = (TextView) view.findViewById(R.id.tv_liulan_no);
                    // Keeping the holder on the view lets later binds of a recycled row skip every
                    // findViewById call.
                    view.setTag(holder);
                    break;
                case 1:        //帖子
                    // Each child of the post layout is looked up once, including the four-option
                    // vote block that the bind pass shows, hides and fills per post.
                    view = View.inflate(mContext, R.layout.item_personage_itretion, null);
                    holder = new ViewHolder();
                    holder.ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
                    holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                    holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                    holder.tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
                    holder.tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
                    holder.tvTieziTitle = (TextView) view.findViewById(R.id.tv_tiezi_title);
                    holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
                    holder.iv1 = (RoundConerImageView) view.findViewById(R.id.iv_1);
                    holder.iv2 = (RoundConerImageView) view.findViewById(R.id.iv_2);
                    holder.iv3 = (RoundConerImageView) view.findViewById(R.id.iv_3);
                    holder.iv4 = (RoundConerImageView) view.findViewById(R.id.iv_4);
                    holder.linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                    holder.tvLiulan = (TextView) view.findViewById(R.id.tv_liulan);
                    holder.tvDianzan = (TextView) view.findViewById(R.id.tv_dianzan);
                    holder.tvPingjia = (TextView) view.findViewById(R.id.tv_pingjia);
                    holder.la_root = (LinearLayout) view.findViewById(R.id.la_root);

                    holder.voteTitle = (TextView) view.findViewById(R.id.vote_title);
                    holder.rlVote1 = (RelativeLayout) view.findViewById(R.id.rl_vote_1);
                    holder.rlVote2 = (RelativeLayout) view.findViewById(R.id.rl_vote_2);
                    holder.rlVote3 = (RelativeLayout) view.findViewById(R.id.rl_vote_3);
                    holder.rlVote4 = (RelativeLayout) view.findViewById(R.id.rl_vote_4);
                    holder.voteLayout = (LinearLayout) view.findViewById(R.id.vote_layout);
                    holder.tvVote1 = (TextView) view.findViewById(R.id.tv_vote_1);
                    holder.tvVote2 = (TextView) view.findViewById(R.id.tv_vote_2);
                    holder.tvVote3 = (TextView) view.findViewById(R.id.tv_vote_3);
                    holder.tvVote4 = (TextView) view.findViewById(R.id.tv_vote_4);
                    holder.votePb1 = (ProgressBar) view.findViewById(R.id.vote_pb_1);
                    holder.votePb2 = (ProgressBar) view.findViewById(R.id.vote_pb_2);
                    holder.votePb3 = (ProgressBar) view.findViewById(R.id.vote_pb_3);
                    holder.votePb4 = (ProgressBar) view.findViewById(R.id.vote_pb_4);
                    holder.voteNum = (TextView) view.findViewById(R.id.vote_num);
                    holder.tvNum1 = (TextView) view.findViewById(R.id.tv_num_1);
                    holder.tvNum2 = (TextView) view.findViewById(R.id.tv_num_2);
                    holder.tvNum3 = (TextView) view.findViewById(R.id.tv_num_3);
                    holder.tvNum4 = (TextView) view.findViewById(R.id.tv_num_4);

                    view.setTag(holder);
                    break;
                // View types 2 and 3 inflate the same layout and fill the same three holder
                // fields, so their bind steps below are also the same.
                case 2:        //工具
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mypre_cando_eat, null);
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    holder.tvTime = (TextView) view.findViewById(R.id.tv_sub_titile);
                    holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
                    view.setTag(holder);
                    break;
                case 3:        //工具
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mypre_cando_eat, null);
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    holder.tvTime = (TextView) view.findViewById(R.id.tv_sub_titile);
                    holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
                    view.setTag(holder);
                    break;

                // View types 6 and 7 share one layout. The small label view is stored in tvTime
                // and the picture in iv1, so the binder writes the fixed label text into tvTime.
                case 6:        //宝妈食谱
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mypre_type_78, null);
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) view.findViewById(R.id.title);
                    holder.tvContent = (TextView) view.findViewById(R.id.content);
                    holder.tvTime = (TextView) view.findViewById(R.id.type);
                    holder.iv1 = (RoundConerImageView) view.findViewById(R.id.img);
                    view.setTag(holder);
                    break;
                case 7:       //孕育助手
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_mypre_type_78, null);
                    holder = new ViewHolder();
                    holder.tvTitle = (TextView) view.findViewById(R.id.title);
                    holder.tvContent = (TextView) view.findViewById(R.id.content);
                    holder.tvTime = (TextView) view.findViewById(R.id.type);
                    holder.iv1 = (RoundConerImageView) view.findViewById(R.id.img);
                    view.setTag(holder);
                    break;
            }
        } else {
            // The recycled row already carries the holder built when it was first inflated for
            // this same view type.
            holder = (ViewHolder) view.getTag();
        }

        // Every text, visibility and listener is set again on each bind, because a recycled view
        // still shows whatever the previous row put there.
        switch (getItemViewType(i)) {
            case 0:        //文章
                final MyPersonageListBeans.DataBean bean = list.get(i);
                List<String> tags = bean.getTags();
                String title = bean.getTitle();//标题
                int collectNo = bean.getCollectNum();//收藏数
                int browseNo = bean.getBrowseNum();//浏览数
                holder.tvTitle.setText(title);
                // Appending "" makes a String. Passing an int straight to TextView.setText would
                // be taken as a string resource id.
                holder.tvShouC.setText(collectNo + "");
                holder.tvLiuL.setText(browseNo + "");
                String sub_title = bean.getSubstring();//内容
                holder.tvTime.setText(sub_title);
                String imageUrl = bean.getImageUrl();//图片
                WtxImageLoader.getInstance().displayImage(mContext, imageUrl, holder.ivImage, R.mipmap.default_image);
                // FragmentUtils.setTagText receives all five tag views and hides those without a
                // tag, also when tags is null.
                FragmentUtils.setTagText(tags, holder.tvTagone, holder.tvTagtwo, holder.tvTagthree, holder.tvTagfour, holder.tvTagfive);
                break;
            case 1:        //帖子
                // item is final so the click listeners below can capture it. They are replaced on
                // every bind, so a recycled row always opens the post it currently shows.
                final MyPersonageListBeans.DataBean.ForumModelBean item = list.get(i).getForumModel();
                WtxImageLoader.getInstance().displayImage(mContext, item.getAvatar_file(), holder.ivHead, R.mipmap.home_head_icon);//头像
                holder.tvName.setText(item.getNick_name());//昵称
                holder.tvTime.setText(item.getThread_time());//发表时间
                // Comparing against the literal "1" first means a null flag hides the tag instead
                // of throwing; only the exact string "1" shows it.
                if ("1".equals(item.getIs_stick())) {
                    holder.tvTag1.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTag1.setVisibility(View.GONE);
                }
                if ("1".equals(item.getIs_recommend())) {
                    holder.tvTag2.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTag2.setVisibility(View.GONE);
                }
                holder.tvTieziTitle.setText(item.getTitle());//标题
                holder.tvLiulan.setText(item.getPageview() + "");//浏览量
                holder.tvPingjia.setText(item.getComments() + "");//评论量
                holder.tvDianzan.setText(item.getVotes() + "");//投票量
                // The content is cleared because the topic link and emoji tokens are added with
                // append, which would otherwise build on text left by the previous row.
                holder.tvContent.setText("");

                // Tapping the row opens the post detail, with the post id sent as a String under
                // the key "tiethreadid", the key onClickVote also uses.
                holder.la_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                        intent.putExtra("tiethreadid", item.getId() + "");
                        mContext.startActivity(intent);
                    }
                });

                // The content view gets the same handler because, once a movement method is set,
                // the TextView becomes clickable and handles its own taps instead of passing them
                // to la_root.
                holder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                        intent.putExtra("tiethreadid", item.getId() + "");
                        mContext.startActivity(intent);
                    }
                });

                // When a topic name is present, it is appended before the body text as a span
                // built by KeyWordUtil.matcherWithClick in the colour #01CF97. Its spanclick opens
                // AllSubjectListActivity with the topic id under "id". LinkMovementMethod lets
                // clickable spans in the TextView respond to taps.
                if (!TextUtils.isEmpty(item.getTopic_name())) {
                    holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.tvContent.append(KeyWordUtil.matcherWithClick(Color.parseColor("#01CF97"), item.getTopic_name(), item.getTopic_name(), new QuanZiViewHolder.spanListener() {
                        @Override
                        public void spanclick() {
                            Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                            intent.putExtra("id", item.getTopic_id());
                            mContext.startActivity(intent);
                        }
                    }));
                }
                //处理表情
                if (item.getContent().contains("[") && item.getContent().contains("]")) {
                    // This local list hides the adapter's list field inside this block. It
                    // collects the split tokens in display order.
                    ArrayList<String> list = new ArrayList<String>();
                    // Splitting before each "[" and then after each "]" keeps the brackets and
                    // keeps text and emoji names in order. For example, "hi[smile]yo" gives "hi",
                    // "[smile]", "yo". Each token is appended in that order, so text around an
                    // emoji keeps its place, and String.split drops trailing empty pieces.
                    String[] contentStr = item.getContent().split("(?=\\[)");
                    for (int i1 = 0; i1 < contentStr.length; i1++) {
                        String[] str = contentStr[i1].split("(?<=\\])");
                        for (int j = 0; j < str.length; j++) {
                            list.add(str[j]);
                        }
                    }
                    for (String contentStr1 : list) {
                        // Brackets are removed only from a token that starts with "[" and ends
                        // with "]" and has at least two characters: "[smile]" gives the key
                        // "smile", "[]" gives an empty key, and a lone "[" or plain text stays as
                        // it is.
                        String key = contentStr1.length() > 1 && contentStr1.startsWith("[") && contentStr1.endsWith("]") ? contentStr1.substring(1, contentStr1.length() - 1) : contentStr1;
                        // A token becomes an image only when it is a key of eMojiKeyMap. Other
                        // tokens are appended as plain text with their brackets. Once any
                        // bracket pair is present, a bare word equal to a key also turns into an
                        // image.
                        if (Constant.eMojiKeyMap.containsKey(key)) {
                            // The value in eMojiKeyMap is a mipmap resource name. getResource
                            // turns it into a resource id, which is decoded into the source
                            // bitmap.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                                    getResource(mContext, Constant.eMojiKeyMap.get(key)));
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // 设置想要的大小
                            int newWidth = 60;
                            int newHeight = 60;
                            // 计算缩放比例
                            float scaleWidth = ((float) newWidth) / width;
                            float scaleHeight = ((float) newHeight) / height;
                            // 取得想要缩放的matrix参数
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            // 得到新的图片
                            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width,
                                    height, matrix, true);
                            // The span covers the whole token, brackets included, so all of
                            // "[smile]" is drawn as one image while the underlying text stays
                            // "[smile]".
                            SpannableString spannableString = new SpannableString(contentStr1);
                            ImageSpan span = new ImageSpan(mContext, newbm);
                            spannableString.setSpan(span, 0, contentStr1.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.tvContent.append(spannableString);
                        } else {
                            holder.tvContent.append(contentStr1);
                        }
                    }
                } else {
                    holder.tvContent.setText(item.getContent());//内容
                }

                //****************************************vote
                if (item.getVote_options() != null && item.getVote_options().size() > 0) {
                    // Prints the total voter count followed by the fixed suffix 人投票.
                    holder.voteNum.setText(item.getVote_options_num() + "人投票");
                    holder.voteTitle.setText(item.getVote_title());
                    holder.tvVote1.setText(item.getVote_options().get(0).getLabel_name());
                    holder.tvVote2.setText(item.getVote_options().get(1).getLabel_name());

                    // Labels for rows 3 and 4 are set only when those options exist. Whether the
                    // rows are shown is decided further down from the same size checks.
                    if (item.getVote_options().size() > 2) {
                        holder.tvVote3.setText(item.getVote_options().get(2).getLabel_name());
                        if (item.getVote_options().size() > 3) {
                            holder.tvVote4.setText(item.getVote_options().get(3).getLabel_name());
                        }
                    }

                    // A user_is_vote of 1 means this user has voted, so counts, percentages and
                    // bars are shown; any other value hides them and leaves only the labels.
                    if (item.getUser_is_vote() == 1) {
                        holder.tvNum1.setVisibility(View.VISIBLE);
                        holder.tvNum2.setVisibility(View.VISIBLE);
                        holder.tvNum3.setVisibility(View.VISIBLE);
                        holder.tvNum4.setVisibility(View.VISIBLE);
                        holder.votePb1.setVisibility(View.VISIBLE);
                        holder.votePb2.setVisibility(View.VISIBLE);
                        // Multiplying by 10 and casting keeps one decimal place of the percentage
                        // as an integer progress value, with truncation: 37.56 gives 375 and 37.5
                        // gives 375.
                        holder.votePb1.setProgress((int) (item.getVote_options().get(0).getPercentage() * 10.0));
                        holder.votePb2.setProgress((int) (item.getVote_options().get(1).getPercentage() * 10.0));


                        // The text shows the vote count, 人, a space, then the percentage and %: a
                        // count of 12 and a percentage of 37.5 give "12人 37.5%".
                        holder.tvNum1.setText(item.getVote_options().get(0).getCount_votes() + "人 " + item.getVote_options().get(0).getPercentage() + "%");
                        holder.tvNum2.setText(item.getVote_options().get(1).getCount_votes() + "人 " + item.getVote_options().get(1).getPercentage() + "%");


                        // Bars 3 and 4 are made visible only when their options exist, while bars
                        // 1 and 2 are always shown after voting.
                        if (item.getVote_options().size() > 2) {
                            holder.votePb3.setVisibility(View.VISIBLE);
                            holder.votePb3.setProgress((int) (item.getVote_options().get(2).getPercentage() * 10.0));
                            holder.tvNum3.setText(item.getVote_options().get(2).getCount_votes() + "人 " + item.getVote_options().get(2).getPercentage() + "%");

                            if (item.getVote_options().size() > 3) {
                                holder.votePb4.setVisibility(View.VISIBLE);
                                holder.votePb4.setProgress((int) (item.getVote_options().get(3).getPercentage() * 10.0));
                                holder.tvNum4.setText(item.getVote_options().get(3).getCount_votes() + "人 " + item.getVote_options().get(3).getPercentage() + "%");
                            }
                        }

                        // The option whose id equals vote_id gets the progressbar_bg drawable and
                        // all others the gray one. Options 0, 1 and 2 are checked in order, and
                        // the fourth bar is highlighted whenever none of the first three matches.
                        if (item.getVote_id() == item.getVote_options().get(0).getId()) {
                            holder.votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                            holder.votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        } else if (item.getVote_id() == item.getVote_options().get(1).getId()) {
                            holder.votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                            holder.votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        } else if (item.getVote_id() == item.getVote_options().get(2).getId()) {
                            holder.votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                            holder.votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                        } else {
                            holder.votePb1.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb3.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_gray));
                            holder.votePb4.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg));
                        }
                    } else {
                        // Before voting, every bar and count is hidden, so a recycled row never
                        // shows another post's results.
                        holder.votePb1.setVisibility(View.GONE);
                        holder.votePb2.setVisibility(View.GONE);
                        holder.votePb3.setVisibility(View.GONE);
                        holder.votePb4.setVisibility(View.GONE);
                        holder.tvNum1.setVisibility(View.GONE);
                        holder.tvNum2.setVisibility(View.GONE);
                        holder.tvNum3.setVisibility(View.GONE);
                        holder.tvNum4.setVisibility(View.GONE);
                    }

                    // Row visibility follows the option count: 2 options hide rows 3 and 4, 3
                    // options show row 3 only, and 4 or more show both. Options past the fourth
                    // are never displayed.
                    if (item.getVote_options().size() > 2) {
                        holder.rlVote3.setVisibility(View.VISIBLE);
                        if (item.getVote_options().size() > 3) {
                            holder.rlVote4.setVisibility(View.VISIBLE);
                        } else {
                            holder.rlVote4.setVisibility(View.GONE);
                        }
                    } else {
                        holder.rlVote3.setVisibility(View.GONE);
                        holder.rlVote4.setVisibility(View.GONE);
                    }
                    holder.voteLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.voteLayout.setVisibility(View.GONE);
                }

                // The four vote rows get listeners on every bind, even when the vote block is
                // hidden. Each passes its fixed 0-based option index to onClickVote.
                holder.rlVote1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickVote(item, 0);
                    }
                });

                holder.rlVote2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickVote(item, 1);
                    }
                });

                holder.rlVote3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickVote(item, 2);
                    }
                });

                holder.rlVote4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickVote(item, 3);
                    }
                });

                //*******************************************/vote
                List<MyPersonageListBeans.DataBean.ForumModelBean.ImageBean> image = item.getImage();//图片
                // Up to four thumbnails are filled from the first images in order. Unused slots
                // are set INVISIBLE rather than GONE, so they keep their space in the layout, and
                // images past the fourth are not shown.
                if (image != null && image.size() > 0) {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    if (image.size() == 1) {
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.INVISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(0).getFile_location(), holder.iv1, R.mipmap.default_image);

                    } else if (image.size() == 2) {
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(0).getFile_location(), holder.iv1, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(1).getFile_location(), holder.iv2, R.mipmap.default_image);
                    } else if (image.size() == 3) {
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(0).getFile_location(), holder.iv1, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(1).getFile_location(), holder.iv2, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(2).getFile_location(), holder.iv3, R.mipmap.default_image);
                    } else if (image.size() >= 4) {
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.VISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(0).getFile_location(), holder.iv1, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(1).getFile_location(), holder.iv2, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(2).getFile_location(), holder.iv3, R.mipmap.default_image);
                        WtxImageLoader.getInstance().displayImage(mContext, image.get(3).getFile_location(), holder.iv4, R.mipmap.default_image);
                    }
                } else {
                    // With no images, or a null image list, the whole thumbnail row is removed
                    // from the layout.
                    holder.linearLayout.setVisibility(View.GONE);
                }
                break;
            case 2:        //工具
                // Both tool view types read the same ToolsModel fields: name as title, description
                // as subtitle and photo as image.
                MyPersonageListBeans.DataBean.ToolsModelBean food = list.get(i).getToolsModel();
                holder.tvTitle.setText(food.getName());//标题
                holder.tvTime.setText(food.getDescription());//描述
                WtxImageLoader.getInstance().displayImage(mContext, food.getPhoto(), holder.ivImage, R.mipmap.default_image);
                break;
            case 3:        //工具
                MyPersonageListBeans.DataBean.ToolsModelBean motion = list.get(i).getToolsModel();
                holder.tvTitle.setText(motion.getName());//标题
                holder.tvTime.setText(motion.getDescription());//描述
                WtxImageLoader.getInstance().displayImage(mContext, motion.getPhoto(), holder.ivImage, R.mipmap.default_image);
                break;

            case 6:        //宝妈食谱
                // Unlike the other row types, this one checks for a null model and empty strings.
                // Missing values clear the text so a recycled row does not keep the previous title
                // or description.
                ArticleBean pregnancyAs = list.get(i).getShiPuModel();
                //标题
                if (pregnancyAs != null && !TextUtils.isEmpty(pregnancyAs.getTitle())) {
                    holder.tvTitle.setText(pregnancyAs.getTitle());
                } else {
                    holder.tvTitle.setText("");
                }
                if (pregnancyAs != null && !TextUtils.isEmpty(pregnancyAs.getSubstring())) {
                    //描述
                    holder.tvContent.setText(pregnancyAs.getSubstring());
                } else {
                    holder.tvContent.setText("");
                }

                //标签
                holder.tvTime.setText("宝妈食谱");
                //图片
                if (pregnancyAs != null) {
                    // This displayImage call passes no placeholder argument, and it is skipped
                    // entirely when the model is null.
                    WtxImageLoader.getInstance().displayImage(mContext, pregnancyAs.getCover(), holder.iv1);
                }

                break;

            case 7:        //孕育助手
                // No null check is made here, so getPregnancyAs must return a bean for every row
                // of this type.
                ArticleBean longHuo = list.get(i).getPregnancyAs();
                //标题
                holder.tvTitle.setText(longHuo.getTitle());
                //描述
                holder.tvContent.setText(longHuo.getSubstring());
                //标签
                holder.tvTime.setText("孕育助手");
                //图片
                WtxImageLoader.getInstance().displayImage(mContext, longHuo.getCover(), holder.iv1);
                break;
        }
        // The same view, now bound to position i, is handed back to ListView.
        return view;
    }


    /**
     * Turns a mipmap resource name into its id in the app's own package. Resources.getIdentifier
     * returns 0 when no mipmap has that name.
     */
    public int getResource(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * index is the 0-based vote row that was tapped, from 0 to 3, and is used directly as an index
     * into the post's vote options.
     */
    public void onClickVote(MyPersonageListBeans.DataBean.ForumModelBean item, int index) {
        // If the user has not voted, this passes the thread id and the tapped option's id to the
        // listener. That listener must already be set through setVoteListener. If the user has
        // voted, the thread detail opens instead.
        if (item.getUser_is_vote() != 1) {
            // Both ids are turned into Strings with + "" before they reach the listener.
            voteListener.voteClick(item.getId() + "", item.getVote_options().get(index).getId() + "");
        } else {
            Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
            intent.putExtra("tiethreadid", item.getId() + "");
            mContext.startActivity(intent);
        }
    }

    /**
     * One holder class serves every layout. Each view type's inflate branch fills only its own
     * subset of fields and leaves the rest null, so the bind code for a type must touch only those
     * fields.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTagone;
        TextView tvTagtwo;
        TextView tvTagthree;
        TextView tvTagfour;
        TextView tvTagfive;
        ImageView ivImage;
        RelativeLayout rl;
        TextView tvTime;
        RoundImageView ivHead;
        TextView tvName;
        TextView tvTag1;
        TextView tvTag2;
        TextView tvTieziTitle;
        TextView tvContent;
        RoundConerImageView iv1;
        RoundConerImageView iv2;
        RoundConerImageView iv3;
        RoundConerImageView iv4;
        LinearLayout linearLayout;
        TextView tvLiulan;
        TextView tvDianzan;
        TextView tvPingjia;
        LinearLayout la_root;

        TextView tvShouC;
        TextView tvLiuL;

        TextView voteTitle;
        RelativeLayout rlVote1;
        RelativeLayout rlVote2;
        RelativeLayout rlVote3;
        RelativeLayout rlVote4;
        LinearLayout voteLayout;
        TextView tvVote1;
        TextView tvVote2;
        TextView tvVote3;
        TextView tvVote4;
        ProgressBar votePb1;
        ProgressBar votePb2;
        ProgressBar votePb3;
        ProgressBar votePb4;
        TextView voteNum;
        TextView tvNum1;
        TextView tvNum2;
        TextView tvNum3;
        TextView tvNum4;
    }

    /**
     * Implemented by the host to submit a vote. It is called only from onClickVote, and only for
     * posts where user_is_vote is not 1.
     */
    public interface VoteListener {
        /**
         * @param threadId 帖子id
         * @param optionId 投票选项id
         */
        void voteClick(String threadId, String optionId);
    }
}
