/*
 * Binds growth records into a RecyclerView list, and setData sends each row down one of two paths.
 * A row with a non-empty banner type and id 0 shows a prompt image and an add button that opens
 * the record editor. Any other row shows the full record: date headers, height and weight with
 * their analyses, a photo grid, likes and comments. Comment sends, replies and likes are handed by
 * position or comment bean to the postComment listener the host registers through setPostComment.
 * Taps open BabyGrowthDetailsActivity, and several actions log analytics events through
 * MobclickAgent.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.adapter.BabyGrowthCommentsAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Adapter over GrowthRecordInfoBean items that uses one layout for every row; the difference
 * between banner rows and record rows is decided at bind time, not by view type.
 */
public class GrowthRecordAdapter extends RecyclerArrayAdapter<GrowthRecordInfoBean> {


    /**
     * Context used to build holders and for everything in them that needs one: starting
     * activities, loading images, showing toasts, opening or closing the keyboard and logging
     * analytics events.
     */
    private Context mContext;

    /**
     * The context is handed to the base adapter and also kept in mContext, because the holder's
     * listeners use it long after construction.
     */
    public GrowthRecordAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * viewType is ignored, so each call builds the same holder type on the same layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowthRecordViewHolder(mContext, parent);
    }


    /**
     * Holder for one row of item_growth_record. It is recycled across positions, so setData sets
     * the visibility of most views on every bind instead of relying on their defaults.
     */
    private class GrowthRecordViewHolder extends BaseViewHolder<GrowthRecordInfoBean> {
        public TextView weekTv;
        /**
         * Field initializers run after the super constructor returns, so itemView is already
         * inflated when these findViewById calls run.
         */
        public LinearLayout ll_year = (LinearLayout) itemView.findViewById(R.id.ll_year);
        public ImageView iv_year = (ImageView) itemView.findViewById(R.id.iv_year);
        public ImageView iv_month = (ImageView) itemView.findViewById(R.id.iv_month);
        //添加评论
        public RelativeLayout rl_comment = (RelativeLayout) itemView.findViewById(R.id.rl_comment);
        /**
         * Nested list of the record's comments; setData gives it a fresh non-scrolling layout
         * manager and adapter on each bind.
         */
        public RecyclerView rlv_comment = (RecyclerView) itemView.findViewById(R.id.rlv_comment);
        /**
         * Comment input; its send action and its hint are both managed in setData, and a reply
         * swaps the hint to name the comment being answered.
         */
        public EditText et_comment = (EditText) itemView.findViewById(R.id.et_comment);
        private TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        private TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        /**
         * Line listing who liked the record, built as HTML in setData.
         */
        private TextView tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
        public TextView dayTv;
        public LinearLayout dateLl;
        public TextView yearTv;
        public TextView monthTv;
        public TextView heightTv;
        public TextView weightTv;
        public TextView standardHeightTv;
        public TextView standardWeightTv;
        public TextView tv_num_pic;
        public RelativeLayout ll_jiedian;
        /**
         * rl_1 to rl_6 are the six photo rows. Their sizes are shown by the images loaded into
         * them in setData: one image in the first row, two each in the second and third, three
         * each in the fourth to sixth.
         */
        public LinearLayout rl_1;
        public LinearLayout rl_2;
        public LinearLayout rl_3;
        public LinearLayout rl_4;
        public LinearLayout rl_5;
        public LinearLayout rl_6;
        public ImageView iv_zan;
        public ImageView img_item1;
        public ImageView img_item21;
        public ImageView img_item22;
        public ImageView img_item31;
        public ImageView img_item32;
        public ImageView img_item41;
        public ImageView img_item42;
        public ImageView img_item43;
        public ImageView img_item51;
        public ImageView img_item52;
        public ImageView img_item53;
        public ImageView img_item61;
        public ImageView img_item62;
        public ImageView img_item63;
        public LinearLayout ll_img_listView;
        /**
         * Container for the total photo count label, shown only when there are more than nine
         * pictures.
         */
        public RelativeLayout rl_total_num;
        public View view_layout;
        public RelativeLayout ll_share_bb;
        public RelativeLayout rl_goto_detail;

        public TextView tv_create_time;
        public TextView brithRecord;
        /**
         * Large banner image, used only on banner rows.
         */
        public ImageView imgTipBig;
        /**
         * Small marker image on record rows, chosen from the record's isBirthday value.
         */
        public ImageView imgTipSmall;
        /**
         * Add button shown on banner rows; its click opens GrowthRecordEditActivity.
         */
        public ImageView addJilu;
        /**
         * Container for the full record body, shown only on record rows.
         */
        public RelativeLayout rlJilu;
        public LinearLayout ll_mouth;

        /**
         * Inflates item_growth_record into parent through the base holder and looks up the
         * remaining views once, so setData only changes their contents. The context argument is
         * not stored; the adapter's mContext is used instead.
         */
        public GrowthRecordViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_growth_record);


            dateLl = (LinearLayout) itemView.findViewById(R.id.ll_record_date);
            yearTv = (TextView) itemView.findViewById(R.id.tv_year);
            monthTv = (TextView) itemView.findViewById(R.id.tv_month);
            heightTv = (TextView) itemView.findViewById(R.id.tv_height);
            weightTv = (TextView) itemView.findViewById(R.id.tv_weight);
            standardHeightTv = (TextView) itemView.findViewById(R.id.tv_height_standard);
            standardWeightTv = (TextView) itemView.findViewById(R.id.tv_weight_standard);
            tv_num_pic = (TextView) itemView.findViewById(R.id.tv_num_pic);
            ll_jiedian = (RelativeLayout) itemView.findViewById(R.id.ll_jiedian);
            rl_1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            rl_2 = (LinearLayout) itemView.findViewById(R.id.ll_2);
            rl_3 = (LinearLayout) itemView.findViewById(R.id.ll_3);
            rl_4 = (LinearLayout) itemView.findViewById(R.id.ll_4);
            rl_5 = (LinearLayout) itemView.findViewById(R.id.ll_5);
            rl_6 = (LinearLayout) itemView.findViewById(R.id.ll_6);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            img_item1 = (ImageView) itemView.findViewById(R.id.img_item1);
            img_item21 = (ImageView) itemView.findViewById(R.id.img_item21);
            img_item22 = (ImageView) itemView.findViewById(R.id.img_item22);
            img_item31 = (ImageView) itemView.findViewById(R.id.img_item31);
            img_item32 = (ImageView) itemView.findViewById(R.id.img_item32);
            img_item41 = (ImageView) itemView.findViewById(R.id.img_item41);
            img_item42 = (ImageView) itemView.findViewById(R.id.img_item42);
            img_item43 = (ImageView) itemView.findViewById(R.id.img_item43);
            img_item51 = (ImageView) itemView.findViewById(R.id.img_item51);
            img_item52 = (ImageView) itemView.findViewById(R.id.img_item52);
            img_item53 = (ImageView) itemView.findViewById(R.id.img_item53);
            img_item61 = (ImageView) itemView.findViewById(R.id.img_item61);
            img_item62 = (ImageView) itemView.findViewById(R.id.img_item62);
            img_item63 = (ImageView) itemView.findViewById(R.id.img_item63);
            ll_img_listView = (LinearLayout) itemView.findViewById(R.id.ll_img_listView);
            rl_total_num = (RelativeLayout) itemView.findViewById(R.id.rl_total_num);
            view_layout = itemView.findViewById(R.id.view_layout);
            ll_share_bb = (RelativeLayout) itemView.findViewById(R.id.ll_share_bb);
            rl_goto_detail = (RelativeLayout) itemView.findViewById(R.id.rl_goto_detail);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            brithRecord = (TextView) itemView.findViewById(R.id.brithRecord);

            imgTipBig = (ImageView) itemView.findViewById(R.id.img_tip_big);
            imgTipSmall = (ImageView) itemView.findViewById(R.id.img_tip_small);
            addJilu = (ImageView) itemView.findViewById(R.id.add_jilu);
            rlJilu = (RelativeLayout) itemView.findViewById(R.id.rl_jilu);
            ll_mouth = (LinearLayout) itemView.findViewById(R.id.ll_mouth);

        }

        /**
         * Binds one item. The banner branch sets only the banner views and the year and month
         * header. The record branch fills every record view and installs the comment, like and row
         * click listeners. Listeners capture this bind's data and position, and every bind
         * replaces them.
         */
        @Override
        public void setData(final GrowthRecordInfoBean data, final int position) {
            super.setData(data, position);

            // The birth record line is hidden when the text is null or empty, so a recycled row
            // does not keep a previous item's text.
            if (!TextUtils.isEmpty(data.getBabyBirthRecord())) {
                brithRecord.setText(data.getBabyBirthRecord());
                brithRecord.setVisibility(View.VISIBLE);
            } else {
                brithRecord.setVisibility(View.GONE);
            }


            monthTv.setText(data.getTime());

            // Banner rows need both a banner type and id 0; an item with a banner type but a
            // non-zero id is drawn as an ordinary record.
            if (!TextUtils.isEmpty(data.getBannerType()) && data.getId() == 0) {
                imgTipBig.setVisibility(View.VISIBLE);
                imgTipSmall.setVisibility(View.GONE);
                addJilu.setVisibility(View.VISIBLE);
                rlJilu.setVisibility(View.GONE);
                monthTv.setVisibility(View.VISIBLE);
                ll_mouth.setVisibility(View.VISIBLE);

                // On banner rows the year header depends on showYear being 1, not on showYearText
                // as it does for record rows.
                if (data.getShowYear() == 1) {
                    ll_year.setVisibility(View.VISIBLE);
                    yearTv.setVisibility(View.VISIBLE);
                    yearTv.setText(data.getYear());
                    iv_year.setVisibility(View.VISIBLE);
                    iv_month.setVisibility(View.INVISIBLE);
                } else {
                    iv_month.setVisibility(View.VISIBLE);
                    iv_year.setVisibility(View.INVISIBLE);
                    iv_year.setVisibility(View.GONE);
                    yearTv.setVisibility(View.GONE);
                    ll_year.setVisibility(View.GONE);
                }

                // Banner types "1" to "4" each pick one of four large images. Any other value
                // hides both tip images while the add button stays visible.
                if (data.getBannerType().equals("1")) {
                    imgTipBig.setImageResource(R.mipmap.day1);
                } else if (data.getBannerType().equals("2")) {
                    imgTipBig.setImageResource(R.mipmap.mouth_1);
                } else if (data.getBannerType().equals("3")) {
                    imgTipBig.setImageResource(R.mipmap.day_100);
                } else if (data.getBannerType().equals("4")) {
                    imgTipBig.setImageResource(R.mipmap.year_1);
                } else {
                    imgTipBig.setVisibility(View.GONE);
                    imgTipSmall.setVisibility(View.GONE);
                }
                // The click logs one of four analytics events by banner type, or none for other
                // types. It then opens the editor anyway, passing the fixed value 111 under
                // "sharequanzi", the record time under "date" and the banner type.
                addJilu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (data.getBannerType().equals("1")) {
                            MobclickAgent.onEvent(mContext, "baby_dev_day1");
                        } else if (data.getBannerType().equals("2")) {
                            MobclickAgent.onEvent(mContext, "baby_dev_nouth1");
                        } else if (data.getBannerType().equals("3")) {
                            MobclickAgent.onEvent(mContext, "baby_dev_day100");
                        } else if (data.getBannerType().equals("4")) {
                            MobclickAgent.onEvent(mContext, "baby_dev_year1");
                        }

                        Intent intent = new Intent(mContext, GrowthRecordEditActivity.class);
                        intent.putExtra("sharequanzi", 111);
                        intent.putExtra("date", data.getRecordTime());
                        intent.putExtra("bannerType", data.getBannerType());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                // Record branch: the body is shown and the banner views hidden before anything
                // else is bound.
                rlJilu.setVisibility(View.VISIBLE);
                addJilu.setVisibility(View.GONE);
                imgTipBig.setVisibility(View.GONE);
                // isBirthday uses the same "1" to "4" scheme as the banner type but selects small
                // images. Null, empty or unknown values hide the marker.
                if (!TextUtils.isEmpty(data.getIsBirthday())) {
                    imgTipSmall.setVisibility(View.VISIBLE);
                    if (data.getIsBirthday().equals("1")) {
                        imgTipSmall.setImageResource(R.mipmap.day_1_small);
                    } else if (data.getIsBirthday().equals("2")) {
                        imgTipSmall.setImageResource(R.mipmap.mouth_1_samll);
                    } else if (data.getIsBirthday().equals("3")) {
                        imgTipSmall.setImageResource(R.mipmap.day_100_small);
                    } else if (data.getIsBirthday().equals("4")) {
                        imgTipSmall.setImageResource(R.mipmap.year_1_small);
                    } else {
                        imgTipSmall.setVisibility(View.GONE);
                    }
                } else {
                    imgTipSmall.setVisibility(View.GONE);
                }

                // Only the values 0 and 1 change the like icon; any other value leaves the
                // background from the row's previous bind.
                if (data.getIsLike() == 0) {
                    iv_zan.setBackgroundResource(R.mipmap.icon_disagree);
                } else if (data.getIsLike() == 1) {
                    iv_zan.setBackgroundResource(R.mipmap.dianzan_pged);
                }

                // Liker names are joined, each followed by a tab, inside a bold span. Two likers A
                // and B give "A\tB\t" followed by the fixed suffix. With no likers the line is
                // hidden.
                if (data.getLikeList() != null && data.getLikeList().size() > 0) {
                    String name = "";
                    for (int i = 0; i < data.getLikeList().size(); i++) {
                        // names come from other users, so escape them before building HTML
                        name += TextUtils.htmlEncode(String.valueOf(data.getLikeList().get(i).getName())) + "\t";
                    }
                    tv_praise.setText(Html.fromHtml(" <strong><font color=\"#4A4a4A\"> " + name + "</font " +
                            "></strong>  <font color=\"#4A4A4A\"> 点了赞！ </font> "));
                    tv_praise.setVisibility(View.VISIBLE);
                } else {
                    tv_praise.setVisibility(View.GONE);
                }
                // The comment block is shown only when the record has at least one comment;
                // otherwise both the list and its container are hidden.
                if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                    rlv_comment.setVisibility(View.VISIBLE);
                    rl_comment.setVisibility(View.VISIBLE);
                    // Vertical scrolling is turned off so the nested list lays out all its
                    // comments and scrolling stays with the outer list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rlv_comment.setLayoutManager(linearLayoutManager);

                    final BabyGrowthCommentsAdapter babyGrowthCommentsAdapter = new
                            BabyGrowthCommentsAdapter(mContext, data.getCommentList());
                    rlv_comment.setAdapter(babyGrowthCommentsAdapter);

                    // When a comment in the nested list asks for a reply, the input hint names
                    // that commenter and the bean goes to the listener's postCommentOne. The input
                    // is then focused and the keyboard opened for typing.
                    babyGrowthCommentsAdapter.setReply(new BabyGrowthCommentsAdapter.reply() {
                        @Override
                        public void reply(GrowthRecordInfoBean.CommentListBean bean) {
                            et_comment.setHint("回复@" + bean.getName());
                            postComment.postCommentOne(bean);
                            et_comment.requestFocus();
                            CommonUtil.openKeybord(et_comment, mContext);
                        }
                    });

                } else {
                    rlv_comment.setVisibility(View.GONE);
                    rl_comment.setVisibility(View.GONE);
                }

                // createTime must match "yyyy-MM-dd HH:mm:ss"; only its hour and minute are shown.
                // A sender name, when present, is appended after a tab. If parsing fails, the
                // stack trace is printed and tv_time keeps its previous text.
                try {
                    if (TextUtils.isEmpty(data.getSendName())) {
                        tv_time.setText(new SimpleDateFormat("HH:mm")
                                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.getCreateTime())));
                    } else {
                        tv_time.setText(new SimpleDateFormat("HH:mm")
                                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.getCreateTime())) + "\t"
                                + data.getSendName());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                final List<GrowthRecordInfoBean.PicturesBean> pictures = data.getPictures();
                // When this row has the same date as the row before it in the adapter's list, the
                // whole date header is hidden, so records of one day share the header drawn by the
                // first of them.
                if (position > 0) {
                    if (getAllData().get(position - 1).getDate().equals(data.getDate())) {
                        iv_year.setVisibility(View.INVISIBLE);
                        iv_month.setVisibility(View.INVISIBLE);
                        ll_year.setVisibility(View.GONE);
                        yearTv.setVisibility(View.GONE);
                        monthTv.setVisibility(View.GONE);
                        ll_mouth.setVisibility(View.GONE);
                        imgTipSmall.setVisibility(View.GONE);
                        tv_create_time.setVisibility(View.INVISIBLE);
                        ll_jiedian.setVisibility(View.INVISIBLE);
                    } else {
                        monthTv.setVisibility(View.VISIBLE);
                        ll_mouth.setVisibility(View.VISIBLE);
                        tv_create_time.setVisibility(View.INVISIBLE);
                        ll_jiedian.setVisibility(View.VISIBLE);

                        // A record carrying year text shows the year header with the year marker.
                        // Without it, only the month header shows, with the month marker.
                        if (TextUtils.isEmpty(data.getShowYearText())) {
                            yearTv.setVisibility(View.GONE);
                            ll_year.setVisibility(View.GONE);
                            iv_year.setVisibility(View.INVISIBLE);
                            iv_month.setVisibility(View.VISIBLE);
                        } else {
                            ll_year.setVisibility(View.VISIBLE);
                            iv_year.setVisibility(View.VISIBLE);
                            iv_month.setVisibility(View.INVISIBLE);
                            yearTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Position 0 has no predecessor, so it always shows the date header.
                    monthTv.setVisibility(View.VISIBLE);
                    ll_mouth.setVisibility(View.VISIBLE);
                    tv_create_time.setVisibility(View.INVISIBLE);
                    ll_jiedian.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(data.getShowYearText())) {
                        yearTv.setVisibility(View.GONE);
                        ll_year.setVisibility(View.GONE);
                        iv_year.setVisibility(View.INVISIBLE);
                        iv_month.setVisibility(View.VISIBLE);
                    } else {
                        ll_year.setVisibility(View.VISIBLE);
                        iv_year.setVisibility(View.VISIBLE);
                        iv_month.setVisibility(View.INVISIBLE);
                        yearTv.setVisibility(View.VISIBLE);
                    }
                }
                // This runs after the date block and overrides the ll_jiedian value set there. The
                // node is hidden on the first row and shown on every other row, including rows
                // that share a date.
                if (position == 0) {
                    ll_jiedian.setVisibility(View.INVISIBLE);
                } else {
                    ll_jiedian.setVisibility(View.VISIBLE);
                }


                monthTv.setText(data.getTime());
                // Requires createTime to be at least 16 characters. For the "yyyy-MM-dd HH:mm:ss"
                // format, index 10 is the space after the date and index 16 stops before the
                // seconds, so the result is " HH:mm" with a leading space.
                String createTime = data.getCreateTime().substring(10, 16);
                tv_create_time.setText(createTime);

                // The year suffix is appended even when showYearText is empty; in that case the
                // view was hidden above.
                yearTv.setText(data.getShowYearText() + "年");
                // Shared records make the detail area itself open BabyGrowthDetailsActivity with
                // this record's id and log an analytics event.
                if (data.isShareQuanzi()) {
                    view_layout.setVisibility(View.GONE);
                    itemView.findViewById(R.id.rl_goto_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "YunEr_babycz_jilu_detail");
                            Intent intent = new Intent(mContext, BabyGrowthDetailsActivity.class);
                            intent.putExtra("id", data.getId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    view_layout.setVisibility(View.GONE);
                    // A tap falls through to the row, which opens this record.
                    rl_goto_detail.setOnClickListener(null);
                    rl_goto_detail.setClickable(false);
                }

                // The reference height is only written when present. Otherwise the view is
                // cleared.
                if (!TextUtils.isEmpty(data.getStandardHeight())) {
                    standardHeightTv.setText("参考范围：" + data.getStandardHeight());
                } else {
                    standardHeightTv.setText("");
                }
                // The value is shown as height plus "cm". When an analysis exists it follows in
                // bold, in one colour when it equals 标准 and another colour otherwise. When the
                // height is empty the view is left as it is.
                if (!TextUtils.isEmpty(data.getHeight())) {
                    if (TextUtils.isEmpty(data.getHeightAnalysis())) {
                        heightTv.setText(data.getHeight() + "cm");
                    } else {
                        if (data.getHeightAnalysis().equals("标准")) {
                            heightTv.setText(Html.fromHtml(" <font > " + data.getHeight() + "cm</font >" +
                                    " <strong>" + " <font color=\"#01CF97\"> " + data.getHeightAnalysis() + " "
                                    + "</font></strong> "));
                        } else {
                            heightTv.setText(Html.fromHtml(" <font > " + data.getHeight() + "cm</font >" +
                                    " <strong>" + " <font color=\"#FF0024\"> " + data.getHeightAnalysis() + " "
                                    + "</font></strong> "));
                        }
                    }
                }
                // The reference weight is set as given, with no prefix, unlike the reference
                // height above.
                standardWeightTv.setText(data.getStandardWeight());
                // Weight follows the same rules as height, with a "kg" suffix.
                if (!TextUtils.isEmpty(data.getWeight())) {
                    if (TextUtils.isEmpty(data.getWeightAnalysis())) {
                        weightTv.setText(data.getWeight() + "kg");
                    } else {
                        if (data.getWeightAnalysis().equals("标准")) {
                            weightTv.setText(Html.fromHtml("<font >" + data.getWeight() + "kg</font > " +
                                    "<strong>" + " <font color=\"#01CF97\"> " + data.getWeightAnalysis() + " "
                                    + "</font></strong> "));
                        } else {
                            weightTv.setText(Html.fromHtml("<font >" + data.getWeight() + "kg</font > " +
                                    "<strong>" + " <font color=\"#FF0024\"> " + data.getWeightAnalysis() + " "
                                    + "</font></strong> "));
                        }
                    }
                }

                tv_content.setText(data.getRemark());

                // An empty or missing picture list hides every photo row and the count label.
                if (CommonUtil.isListEmpty(pictures)) {
                    rl_1.setVisibility(View.GONE);
                    rl_2.setVisibility(View.GONE);
                    rl_3.setVisibility(View.GONE);
                    rl_4.setVisibility(View.GONE);
                    rl_5.setVisibility(View.GONE);
                    rl_6.setVisibility(View.GONE);
                    rl_total_num.setVisibility(View.GONE);
                } else {
                    // Each picture count picks its own rows, and every branch sets all six rows
                    // and the count label because the holder is recycled. Counts map as follows: 1
                    // uses row 1, 2 uses row 2, 3 uses row 4, 4 uses rows 2 and 3, 5 uses rows 3
                    // and 4, and 6 uses rows 4 and 5.
                    if (pictures.size() == 1) {
                        rl_1.setVisibility(View.VISIBLE);
                        rl_2.setVisibility(View.GONE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.GONE);
                        rl_5.setVisibility(View.GONE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item1, R.mipmap.default_image_large);

                    } else if (pictures.size() == 2) {
                        rl_2.setVisibility(View.VISIBLE);
                        rl_1.setVisibility(View.GONE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.GONE);
                        rl_5.setVisibility(View.GONE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item21, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item22, R.mipmap.default_image_large);

                    } else if (pictures.size() == 3) {
                        rl_3.setVisibility(View.GONE);
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.GONE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item43, R.mipmap.default_image_large);

                    } else if (pictures.size() == 4) {
                        rl_4.setVisibility(View.GONE);
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.VISIBLE);
                        rl_3.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.GONE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item21, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item22, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item31, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item32, R.mipmap.default_image_large);

                    } else if (pictures.size() == 5) {
                        rl_5.setVisibility(View.GONE);
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                        rl_3.setVisibility(View.VISIBLE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item31, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item32, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(4).getAdress(),
                                img_item43, R.mipmap.default_image_large);
                    } else if (pictures.size() == 6) {
                        rl_6.setVisibility(View.GONE);
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.VISIBLE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item43, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item51, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(4).getAdress(),
                                img_item52, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(5).getAdress(),
                                img_item53, R.mipmap.default_image_large);
                    } else if (pictures.size() == 7) {
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.VISIBLE);
                        rl_3.setVisibility(View.VISIBLE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.GONE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item21, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item22, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item31, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item32, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(4).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(5).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(6).getAdress(),
                                img_item43, R.mipmap.default_image_large);
                    } else if (pictures.size() == 8) {
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.VISIBLE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.VISIBLE);
                        rl_6.setVisibility(View.GONE);
                        rl_total_num.setVisibility(View.GONE);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item21, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item22, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(4).getAdress(),
                                img_item43, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(5).getAdress(),
                                img_item51, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(6).getAdress(),
                                img_item52, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(7).getAdress(),
                                img_item53, R.mipmap.default_image_large);
                    } else if (pictures.size() >= 9) {
                        rl_1.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.VISIBLE);
                        rl_5.setVisibility(View.VISIBLE);
                        rl_6.setVisibility(View.VISIBLE);
                        if (pictures.size() == 9) {
                            rl_total_num.setVisibility(View.GONE);
                            tv_num_pic.setVisibility(View.GONE);
                        } else {
                            rl_total_num.setVisibility(View.VISIBLE);
                            tv_num_pic.setVisibility(View.VISIBLE);
                            tv_num_pic.setText("共" + pictures.size() + "张");
                        }
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(0).getAdress(),
                                img_item41, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(1).getAdress(),
                                img_item42, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(2).getAdress(),
                                img_item43, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(3).getAdress(),
                                img_item51, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(4).getAdress(),
                                img_item52, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(5).getAdress(),
                                img_item53, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(6).getAdress(),
                                img_item61, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(7).getAdress(),
                                img_item62, R.mipmap.default_image_large);
                        WtxImageLoader.getInstance().displayImage(mContext, pictures.get(8).getAdress(),
                                img_item63, R.mipmap.default_image_large);
                    }
                }
                // Only the IME send action is consumed, even when no listener is set. Text that is
                // blank after trimming shows a toast instead. Otherwise the untrimmed text is
                // passed with this row's position, then the input is cleared, its hint reset and
                // the keyboard closed.
                et_comment.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            if (postComment != null) {
                                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                                    postComment.postComment(position, et_comment.getText().toString());
                                    et_comment.setText("");
                                    et_comment.setHint("我想对宝宝说 ...");
                                    CommonUtil.closeKeybord(et_comment, mContext);
                                } else {
                                    ToastUtil.show(mContext, "请输入评论内容");
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
                // A like is reported only while isLike is 0, so tapping an already liked record
                // does nothing. The icon itself is not changed here; it is redrawn on the next
                // bind.
                iv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (postComment != null) {
                            if (data.getIsLike() == 0) {
                                postComment.like(position);
                            }
                        }
                    }
                });

                // The row click reads the id from the adapter's list at the bound position when
                // the tap happens. It then opens the detail screen and logs the same analytics
                // event as the detail area.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BabyGrowthDetailsActivity.class);
                        intent.putExtra("id", getAllData().get(position).getId());
                        mContext.startActivity(intent);

                        MobclickAgent.onEvent(mContext, "YunEr_babycz_jilu_detail");
                    }
                });
            }
        }


    }

    /**
     * Host callback for user actions on record rows. It stays null until setPostComment is called;
     * while null, comment sends and likes are ignored.
     */
    postComment postComment;

    /**
     * Replaces any previous listener. Holders read the field when an action happens, so rows
     * already bound use the new listener.
     */
    public void setPostComment(GrowthRecordAdapter.postComment postComment) {
        this.postComment = postComment;
    }

    /**
     * Callbacks the host implements to carry out actions on a record row; the adapter only
     * collects the input and reports it.
     */
    public interface postComment {
        /**
         * Called with the row position and the untrimmed comment text after the send action on a
         * non-blank input.
         */
        void postComment(int position, String content);

        /**
         * Called with the row position when the like icon is tapped on a record that is not yet
         * liked.
         */
        void like(int position);

        /**
         * Called with the comment chosen for a reply before the input is focused, so the next send
         * can be tied to that comment.
         */
        void postCommentOne(GrowthRecordInfoBean.CommentListBean bean);

    }


}
