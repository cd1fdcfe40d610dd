/*
 * Fills one list row from a TopicCircleBean. The row shows the author's avatar and name, status
 * tags, the message text with inline emoji images and topic or search highlighting, up to three
 * thumbnails, the source, view and comment counts, and an optional poll with up to four options.
 * Each constructor inflates item_quanzi_normal, binds the views through ButterKnife and keeps the
 * Context and the adapter's PhotoLister. The constructor flags and setIntent change later
 * behaviour: hiding the divider on the first row, and turning off topic or avatar navigation. Rows
 * are reused, so setData sets visibility and text from the bean on every call. Its click listeners
 * capture that bean, send photo and vote taps to PhotoLister, and start activities for avatar,
 * topic and source taps.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.utils.KeyWordUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.HorProgressBar;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Typed on TopicCircleBean, so BaseViewHolder passes that bean straight to setData.
 */
public class QuanZiViewHolder extends BaseViewHolder<QuanZiBean.RsmBean.TopicCircleBean> {

    /**
     * Package-private so the ViewBinder can assign them. Every id must exist in
     * item_quanzi_normal, or binding fails at construction.
     */
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.iv_jinyangtag)
    ImageView ivJinyangtag;
    @Bind(R.id.iv_yincangtag)
    ImageView ivYincangtag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_tiehuati)
    ImageView ivTiehuati;
    @Bind(R.id.iv_jinghua_tag)
    ImageView ivJinghuaTag;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.img_1)
    RoundConerImageView img1;
    @Bind(R.id.img_2)
    RoundConerImageView img2;
    @Bind(R.id.img_3)
    RoundConerImageView img3;
    @Bind(R.id.img_layout)
    LinearLayout imgLayout;
    @Bind(R.id.tv_laizi)
    TextView tvLaizi;
    @Bind(R.id.tv_liulan)
    TextView tvLiulan;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.vote_title)
    TextView voteTitle;
    @Bind(R.id.tv_vote_1)
    TextView tvVote1;
    @Bind(R.id.vote_pb_1)
    HorProgressBar votePb1;
    @Bind(R.id.rl_vote_1)
    RelativeLayout rlVote1;
    @Bind(R.id.tv_vote_2)
    TextView tvVote2;
    @Bind(R.id.vote_pb_2)
    HorProgressBar votePb2;
    @Bind(R.id.rl_vote_2)
    RelativeLayout rlVote2;
    @Bind(R.id.tv_vote_3)
    TextView tvVote3;
    @Bind(R.id.vote_pb_3)
    HorProgressBar votePb3;
    @Bind(R.id.rl_vote_3)
    RelativeLayout rlVote3;
    @Bind(R.id.tv_vote_4)
    TextView tvVote4;
    @Bind(R.id.vote_pb_4)
    HorProgressBar votePb4;
    @Bind(R.id.rl_vote_4)
    RelativeLayout rlVote4;
    @Bind(R.id.vote_layout)
    LinearLayout voteLayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.vote_num)
    TextView voteNum;
    @Bind(R.id.tv_num_1)
    TextView tvNum1;
    @Bind(R.id.tv_num_2)
    TextView tvNum2;
    @Bind(R.id.tv_num_3)
    TextView tvNum3;
    @Bind(R.id.tv_num_4)
    TextView tvNum4;

    /**
     * Receives thumbnail taps and vote requests. The listeners call it without a check, so it must
     * be non-null whenever a thumbnail or a poll option can be tapped.
     */
    QuanZiAdapter.PhotoLister mLister;
    /**
     * Starts as true. When false, an avatar tap returns before logging the analytics event or
     * starting PersonActivity. The listener reads the field at tap time, so setIntent also affects
     * rows that are already bound.
     */
    private boolean intentFlag=true;
    /**
     * When true, setData hides the divider on the row at position 0 only.
     */
    private boolean gone;
    /**
     * When true, tapping the topic span opens nothing. The first two constructors leave it false.
     */
    private boolean subjectClick;

    /**
     * ButterKnife.bind has to come after super, because super inflates the layout that becomes
     * itemView.
     */
    public QuanZiViewHolder(Context it, ViewGroup parent, QuanZiAdapter.PhotoLister lister) {
        super(parent, R.layout.item_quanzi_normal);
        ButterKnife.bind(this, itemView);
        mContext = it;
        mLister = lister;
    }

    /**
     * Same as the first constructor, plus the divider flag.
     */
    public QuanZiViewHolder(Context it, ViewGroup parent,QuanZiAdapter.PhotoLister lister,boolean gone) {
        super(parent, R.layout.item_quanzi_normal);
        ButterKnife.bind(this, itemView);
        mContext = it;
        mLister=lister;
        this.gone=gone;
    }

    /**
     * Same as the previous constructor, plus the flag that turns off topic navigation.
     */
    public QuanZiViewHolder(Context it, ViewGroup parent,QuanZiAdapter.PhotoLister lister,boolean gone,boolean subjectClick) {
        super(parent, R.layout.item_quanzi_normal);
        ButterKnife.bind(this, itemView);
        mContext = it;
        mLister=lister;
        this.gone=gone;
        this.subjectClick=subjectClick;
    }

    private Context mContext;

    public void setIntent(boolean intentFlag){
        this.intentFlag=intentFlag;
    }

    @Override
    public void setData(final QuanZiBean.RsmBean.TopicCircleBean data, int position) {
        if (data != null) {
            // Either branch sets the divider, so a reused row never keeps the state from its last
            // position.
            if (gone&&position==0){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
            // Loads the avatar URL into ivHead, with home_head_icon as the placeholder.
            WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivHead, R.mipmap.home_head_icon);
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!intentFlag)
                    return;
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00052");
                    // The uid is made into a String so it can be compared with the stored user id.
                    // Tapping your own avatar logs the event but opens nothing.
                    String id = data.getUid()+"";
                    String myId = SPUtil.getUserId(mContext);
                    if (id.equals(myId)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonActivity.class);
                    intent.putExtra("user_id", id);
                    mContext.startActivity(intent);
                }
            });
            tvName.setText(data.getUsername());
            // The tag shows only for the exact string "1". Null or any other value hides it.
            if ("1".equals(data.getRecommend())) {
                ivJinghuaTag.setVisibility(View.VISIBLE);
            } else {
                ivJinghuaTag.setVisibility(View.GONE);
            }
            // The two tags appear only when role is 1. Example: role 1, is_talk 1 and is_show "2"
            // show both tags; any other role hides both, whatever the other values.
            if (data.getRole() == 1) {
                if (1 == data.getIs_talk()) {
                    ivJinyangtag.setVisibility(View.VISIBLE);
                } else {
                    ivJinyangtag.setVisibility(View.GONE);
                }

                if ("2".equals(data.getIs_show())) {
                    ivYincangtag.setVisibility(View.VISIBLE);
                } else {
                    ivYincangtag.setVisibility(View.GONE);
                }
            } else {
                ivJinyangtag.setVisibility(View.GONE);
                ivYincangtag.setVisibility(View.GONE);
            }

            String msg = data.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                // Clears the old text first, because the bracket path below builds the text with
                // append and a reused row would otherwise keep the previous post.
                tvContent.setText("");
                tvContent.setVisibility(View.VISIBLE);

                boolean isTopic = false;
                // Prepends the topic name to the message: topic "T" and message "m" give "Tm".
                // isTopic marks that the topic has not yet been turned into a clickable span.
                if (!TextUtils.isEmpty(data.getTopic_name())) {
                    isTopic = true;
                    msg = data.getTopic_name() + data.getMessage();
                }
                // The segment-by-segment path runs only when the text has both bracket characters;
                // otherwise the whole message is set in one step further down.
                if(msg.contains("[") && msg.contains("]")){

                    ArrayList<String> list=new ArrayList<>();
                    // Splitting before each '[' and then after each ']' flattens the text into
                    // segments with the brackets kept. For example, "hi[smile]yo" gives "hi",
                    // "[smile]", "yo". Bracketed text that is not an emoji key is therefore shown
                    // with its brackets.
                    String temp[]= msg.split("(?=\\[)");
                    for (int i=0;i<temp.length;i++){
                        // The lookbehind splits after each ']' inside the pieces split before each
                        // '['.
                        String temp2[]= temp[i].split("(?<=\\])");
                        for (int j=0;j<temp2.length;j++){
                            list.add(temp2[j]);
                        }
                    }

                    for(String str : list){
                        // Strips the outer brackets only when the segment is longer than one
                        // character and is wrapped by both: "[smile]" gives "smile". Any other
                        // segment is used as its own key.
                        String key = str.length() > 1 && str.startsWith("[") && str.endsWith("]") ? str.substring(1, str.length() - 1) : str;
                        // A segment whose bracketed name is a key of eMojiKeyMap is shown as an
                        // image. The map value is a mipmap resource name, resolved through
                        // getResource.
                        if(Constant.eMojiKeyMap.containsKey(key)){
				/*# emoji*/
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), getResource(mContext, Constant.eMojiKeyMap.get(key)));
                            // Scales the emoji to 60 by 60 pixels whatever its aspect ratio. A 120
                            // by 90 bitmap gets scales of 0.5 and about 0.667, and both sides
                            // become 60.
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int temp1 = 60;
                            Matrix matrix = new Matrix();
                            float scaleWidht = ((float) temp1 / width);
                            float scaleHeight = ((float) temp1 / height);
                            matrix.postScale(scaleWidht, scaleHeight);
                            Bitmap ZoomBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            // The span covers the whole key, so the key text, with its brackets,
                            // stays as the underlying characters.
                            SpannableString spannableString=new SpannableString(str);
                            ImageSpan span = new ImageSpan(mContext, ZoomBitmap);
                            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span take
                            // the image span, but text after its end does not.
                            spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvContent.append(spannableString);
                        }else {
				/*# 文字内容需要高亮, */
                            if(TextUtils.isEmpty(data.getTopic_name()))
				/*# 标题为空, 匹配内容颜色*/
                                if (TextUtils.isEmpty(data.getSearchContent())) {
                                    // With no topic and no search term, the segment is appended as
                                    // plain text.
                                    tvContent.append(str);
                                } else {
                                    SpannableString spannableString=KeyWordUtil.matcherSearchTitle(
                                            Color.parseColor("#01CF97"), str,
                                            data.getSearchContent());
                                    tvContent.append(spannableString);
                                }
                            else{
				/*# 标题不为空, 匹配标题, 其他要显示的替换*/
				/*# 匹配标题*/
                                SpannableString spannableString = new SpannableString(str);
                                // The topic name was prepended to the message, so it lies in the
                                // first text segment. isTopic is cleared after that segment so
                                // later segments are not searched for the topic again.
                                if (isTopic) {
                                    spannableString = KeyWordUtil.matcherWithClick(
                                            Color.parseColor("#01CF97"), str,
                                            data.getTopic_name(), new spanListener() {
                                                @Override
                                                public void spanclick() {
                                                    // subjectClick is read at tap time and blocks
                                                    // opening AllSubjectListActivity with the topic id.
                                                    if(!subjectClick){
                                                        Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                                                        intent.putExtra("id", data.getTopic_id());
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            });
                                    isTopic = false;
                                }

				/*# 其他要显示的替换*/
                                if (!TextUtils.isEmpty(data.getSearchContent())) {
                                    // Bolds and colours the search term on top of the topic span
                                    // already in spannableString.
                                    spannableString = KeyWordUtil.blodAndColor(
                                            Color.parseColor("#01CF97"),
                                            spannableString,
                                            data.getSearchContent());
                                }

                                // LinkMovementMethod is what passes taps through to clickable
                                // spans. Without it, the topic span would not respond.
                                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                                tvContent.append(spannableString);
                            }
                        }
                    }
                }else {

                    /*# 文字内容需要高亮, */
                    if(TextUtils.isEmpty(data.getTopic_name()))
                        /*# 标题为空, 匹配内容颜色*/
                        if (TextUtils.isEmpty(data.getSearchContent())) {
                            // setText replaces the text here, so the earlier clear does not matter
                            // on this path.
                            tvContent.setText(msg);
                        } else {
                            tvContent.setText(KeyWordUtil.matcherSearchTitle(
                                    Color.parseColor("#01CF97"), msg,
                                    data.getSearchContent()));
                        }
                    else{
                        /*# 标题不为空, 匹配标题, 其他要显示的替换*/
                        /*# 匹配标题*/
                        SpannableString spannableString = KeyWordUtil.matcherWithClick(
                                Color.parseColor("#01CF97"), msg,
                                data.getTopic_name(), new spanListener() {
                                    @Override
                                    public void spanclick() {
                                        if (!subjectClick){
                                            Intent intent = new Intent(mContext, AllSubjectListActivity.class);
                                            intent.putExtra("id", data.getTopic_id());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                        /*# 其他要显示的替换*/
                        if (!TextUtils.isEmpty(data.getSearchContent())) {
                            spannableString = KeyWordUtil.blodAndColor(
                                    Color.parseColor("#01CF97"),
                                    spannableString,
                                    data.getSearchContent());
                        }

                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setText(spannableString);
                    }
                }
            } else {
                // Only hides the view. Its old text stays in place until a message arrives.
                tvContent.setVisibility(View.GONE);
            }

            tvLaizi.setText(data.getG_name());
            tvLiulan.setText(data.getPageview());
            tvPingjia.setText(data.getCommentnum());

            // Shows one thumbnail per URL, up to three, and hides the rest. ivTiehuati follows the
            // same is_active rule whether or not there are images.
            if (data.getImage() != null && data.getImage().size() > 0) {
                imgLayout.setVisibility(View.VISIBLE);

                if ("2".equals(data.getIs_active())) {
                    ivTiehuati.setVisibility(View.VISIBLE);
                } else {
                    ivTiehuati.setVisibility(View.GONE);
                }

                img1.setVisibility(View.VISIBLE);
                // default_image is the placeholder while each URL loads.
                WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(0), img1, R.mipmap.default_image);
                if (data.getImage().size() > 1) {
                    img2.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(1), img2, R.mipmap.default_image);
                    if (data.getImage().size() > 2) {
                        img3.setVisibility(View.VISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(2), img3, R.mipmap.default_image);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                } else {
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }
            } else {
                imgLayout.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                if ("2".equals(data.getIs_active())) {
                    ivTiehuati.setVisibility(View.VISIBLE);
                } else {
                    ivTiehuati.setVisibility(View.GONE);
                }
            }


            // An empty or null option list hides the whole poll. A non-empty list is read at
            // indices 0 and 1 without a size check, so at least two options are expected.
            if (data.getVote_options() != null && data.getVote_options().size() > 0) {
                // Appends a fixed suffix to the number of votes.
                voteNum.setText(data.getVote_options_num() + "人投票");
                voteTitle.setText(data.getVote_title());
                tvVote1.setText(data.getVote_options().get(0).getLabel_name());
                tvVote2.setText(data.getVote_options().get(1).getLabel_name());
                if (data.getVote_options().size() > 2) {
                    tvVote3.setText(data.getVote_options().get(2).getLabel_name());
                    if (data.getVote_options().size() > 3) {
                        tvVote4.setText(data.getVote_options().get(3).getLabel_name());
                    }
                }

                // A user_is_vote value of 1 shows the results; any other value hides the bars and
                // counts and leaves only the option labels.
                if (data.getUser_is_vote() == 1) {
                    tvNum1.setVisibility(View.VISIBLE);
                    tvNum2.setVisibility(View.VISIBLE);
                    tvNum3.setVisibility(View.VISIBLE);
                    tvNum4.setVisibility(View.VISIBLE);
                    votePb1.setVisibility(View.VISIBLE);
                    votePb2.setVisibility(View.VISIBLE);
                    // The second init argument is 1 for the option whose id equals vote_id, the
                    // user's own choice, and 0 for the others. If no option matches, every bar
                    // gets 0.
                    if (data.getVote_id() == data.getVote_options().get(0).getId()) {
                        votePb1.init(data.getVote_options().get(0).getPercentage(), 1,data.isVoteAuto());
                        votePb2.init(data.getVote_options().get(1).getPercentage(), 0,data.isVoteAuto());
                    } else if (data.getVote_id() == data.getVote_options().get(1).getId()) {
                        votePb1.init(data.getVote_options().get(0).getPercentage(), 0,data.isVoteAuto());
                        votePb2.init(data.getVote_options().get(1).getPercentage(), 1,data.isVoteAuto());
                    } else {
                        votePb1.init(data.getVote_options().get(0).getPercentage(), 0,data.isVoteAuto());
                        votePb2.init(data.getVote_options().get(1).getPercentage(), 0,data.isVoteAuto());
                    }

                    // The count and the percentage are joined: 12 votes at 30 give "12人 30%".
                    tvNum1.setText(data.getVote_options().get(0).getCount_votes() + "人 " + data.getVote_options().get(0).getPercentage() + "%");
                    tvNum2.setText(data.getVote_options().get(1).getCount_votes() + "人 " + data.getVote_options().get(1).getPercentage() + "%");

                    if (data.getVote_options().size() > 2) {
                        votePb3.setVisibility(View.VISIBLE);
                        if (data.getVote_id() == data.getVote_options().get(2).getId()) {
                            votePb3.init(data.getVote_options().get(2).getPercentage(), 1,data.isVoteAuto());
                        } else {
                            votePb3.init(data.getVote_options().get(2).getPercentage(), 0,data.isVoteAuto());
                        }

                        tvNum3.setText(data.getVote_options().get(2).getCount_votes() + "人 " + data.getVote_options().get(2).getPercentage() + "%");
                        if (data.getVote_options().size() > 3) {
                            votePb4.setVisibility(View.VISIBLE);
                            if (data.getVote_id() == data.getVote_options().get(3).getId()) {
                                votePb4.init(data.getVote_options().get(3).getPercentage(), 1,data.isVoteAuto());
                            } else {
                                votePb4.init(data.getVote_options().get(3).getPercentage(), 0,data.isVoteAuto());
                            }
                            tvNum4.setText(data.getVote_options().get(3).getCount_votes() + "人 " + data.getVote_options().get(3).getPercentage() + "%");
                        }
                    }
                    // Clears the flag once the bars are set up, so only the first bind after the
                    // flag is set passes true to init.
                    data.setVoteAuto(false);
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

                // The option count decides which rows show: three options show row 3 and hide row
                // 4, and two options hide both.
                if (data.getVote_options().size() > 2) {
                    rlVote3.setVisibility(View.VISIBLE);
                    if (data.getVote_options().size() > 3) {
                        rlVote4.setVisibility(View.VISIBLE);
                    } else
                        rlVote4.setVisibility(View.GONE);
                } else {
                    rlVote3.setVisibility(View.GONE);
                    rlVote4.setVisibility(View.GONE);
                }
                voteLayout.setVisibility(View.VISIBLE);
            } else {
                voteLayout.setVisibility(View.GONE);
            }
            // Reads login and vote state at tap time. When the user is logged in and has not
            // voted, PhotoLister gets the thread id and this option's id as a String. When they
            // have voted, the tap becomes a tap on the whole row. When they are logged out,
            // LoginActivity opens.
            rlVote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.isLogin(mContext)) {
                        if (data.getUser_is_vote() != 1) {
                            mLister.voteClick(data.getThreadid(), data.getVote_options().get(0).getId() + "");
                        } else {
                            itemView.performClick();
                        }
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Same as option 1, for the option at index 1.
            rlVote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.isLogin(mContext)) {
                        if (data.getUser_is_vote() != 1) {
                            mLister.voteClick(data.getThreadid(), data.getVote_options().get(1).getId() + "");
                        } else {
                            itemView.performClick();
                        }
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Same as option 1, for the option at index 2. The row is visible only when there are
            // at least three options.
            rlVote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.isLogin(mContext)) {
                        if (data.getUser_is_vote() != 1) {
                            mLister.voteClick(data.getThreadid(), data.getVote_options().get(2).getId() + "");
                        } else {
                            itemView.performClick();
                        }
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Same as option 1, for the option at index 3. The row is visible only when there are
            // four options.
            rlVote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.isLogin(mContext)) {
                        if (data.getUser_is_vote() != 1) {
                            mLister.voteClick(data.getThreadid(), data.getVote_options().get(3).getId() + "");
                        } else {
                            itemView.performClick();
                        }
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

        }

        // Passes taps on the text to the row, so the row's click still fires when the text view
        // takes the tap.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.performClick();
            }
        });

        // Copies the image list into a new ArrayList and passes the tapped index (0, 1 or 2) with
        // the thread id.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(data.getImage());
                mLister.onClick(list, 0, data.getThreadid());
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(data.getImage());
                mLister.onClick(list, 1, data.getThreadid());
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.addAll(data.getImage());
                mLister.onClick(list, 2, data.getThreadid());
            }
        });

        // Does nothing when groupid is empty. Otherwise it opens the group's article list and then
        // logs an analytics event.
        tvLaizi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getGroupid())){
                    Intent intent=new Intent(mContext, QuanZiArticleListActivity.class);
                    intent.putExtra("group_id",data.getGroupid());
                    mContext.startActivity(intent);
                    MobclickAgent.onEvent(mContext, "QuanZi_shouye_tzlaiz_click");
                }
            }
        });
    }

    /**
     * Callback given to KeyWordUtil.matcherWithClick for the topic span. Both uses here open the
     * topic list unless subjectClick is set.
     */
    public interface spanListener{
        void spanclick();
    }

    /**
     * Looks up a drawable by name among the app package's mipmap resources. getIdentifier returns
     * 0 when no resource has that name.
     */
    public int getResource(Context context,String imageName){
        int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        return resId;
    }

}
