/*
 * Feeds a list of baby growth records into a RecyclerView, one inflated row per record, drawing a
 * vertical timeline with optional year and month markers. onBindViewHolder first picks which
 * timeline segments show from the row's position and year flag, then either collapses the row to a
 * banner (non-empty banner type with id 0) or fills measurements, like names, nested comments,
 * picture grid and banner image. User actions do not change data here: likes, sent comments and
 * reply targets go out through the postComment callback, which must be set with setPostComment
 * beforehand or those actions are dropped. The list is held by reference; setmList swaps it and
 * redraws every row.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity;
import cn.obnovio.weitaixin.ui.main.ImageListActivity;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.nineimage.NineGridImageLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BabyGrowthAdapter extends RecyclerView.Adapter<BabyGrowthAdapter.ViewHolder> {
    /**
     * Used for inflation, toasts, the keyboard helpers and starting activities, so it must be able
     * to start activities.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; changes made to this list elsewhere show up only after a
     * notify call such as the one in setmList.
     */
    private ArrayList<GrowthRecordInfoBean> recordList;

    /**
     * The list must not be null, since getItemCount calls size on it directly.
     */
    public BabyGrowthAdapter(Context context, ArrayList<GrowthRecordInfoBean> mList) {
        mContext = context;
        recordList = mList;
    }

    @Override
    public long getItemId(int position) {
        // Returns the base class default, so rows have no stable ids.
        return super.getItemId(position);
    }

    public void setmList(ArrayList<GrowthRecordInfoBean> mList) {
        // Replaces the whole list and redraws all rows; there is no per-item diffing.
        recordList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one item layout, so the base class's single view type is kept.
        return super.getItemViewType(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baby_growth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GrowthRecordInfoBean data = recordList.get(position);
        // A year flag of 1 marks the first record of a year; INVISIBLE instead of GONE keeps the
        // label's space so month labels stay aligned across rows.
        if (data.getShowYear() == 1) {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvYear.setText(data.getYear());
        } else {
            holder.tvYear.setVisibility(View.INVISIBLE);
        }
        holder.tvMonth.setText(data.getTime());


        // Reset first because a recycled holder may still carry the hidden state from a
        // single-item list.
        holder.rlLine.setVisibility(View.VISIBLE);
        // With only one record there is nothing to connect, so the whole line and its bottom
        // spacer are hidden.
        if (getItemCount() == 1) {
            holder.rlLine.setVisibility(View.INVISIBLE);
            holder.vBottom.setVisibility(View.INVISIBLE);
            holder.rlLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            if (data.getShowYear() == 1) {
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.lineMonth.setVisibility(View.INVISIBLE);
                holder.lineTopYear.setVisibility(View.VISIBLE);
                holder.lineTopMonth.setVisibility(View.INVISIBLE);
            } else {
                holder.lineYear.setVisibility(View.INVISIBLE);
                holder.lineMonth.setVisibility(View.VISIBLE);
                holder.lineTopYear.setVisibility(View.INVISIBLE);
                holder.lineTopMonth.setVisibility(View.VISIBLE);
            }
            holder.lineBottomYear.setVisibility(View.INVISIBLE);
            holder.lineBottomMonth.setVisibility(View.INVISIBLE);
            holder.lineCenter.setVisibility(View.INVISIBLE);
            holder.lineCenterContent.setVisibility(View.VISIBLE);

        } else if (position == getItemCount() - 1) {
            if (data.getShowYear() == 1) {
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.lineMonth.setVisibility(View.INVISIBLE);
                holder.lineBottomYear.setVisibility(View.VISIBLE);
                holder.lineBottomMonth.setVisibility(View.INVISIBLE);
            } else {
                holder.lineYear.setVisibility(View.INVISIBLE);
                holder.lineMonth.setVisibility(View.VISIBLE);
                holder.lineBottomYear.setVisibility(View.INVISIBLE);
                holder.lineBottomMonth.setVisibility(View.VISIBLE);
            }
            holder.vBottom.setVisibility(View.GONE);
            holder.lineTopYear.setVisibility(View.INVISIBLE);
            holder.lineTopMonth.setVisibility(View.INVISIBLE);
            holder.lineCenter.setVisibility(View.INVISIBLE);
            holder.lineCenterContent.setVisibility(View.INVISIBLE);

        } else {
            // Middle rows draw the full centre line; the bottom spacer only appears on rows that
            // start a new year.
            if (data.getShowYear() == 1) {
                holder.vBottom.setVisibility(View.VISIBLE);
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.lineMonth.setVisibility(View.INVISIBLE);

            } else {
                holder.vBottom.setVisibility(View.GONE);
                holder.lineYear.setVisibility(View.INVISIBLE);
                holder.lineMonth.setVisibility(View.VISIBLE);
            }
            holder.lineTopYear.setVisibility(View.INVISIBLE);
            holder.lineTopMonth.setVisibility(View.INVISIBLE);
            holder.lineBottomYear.setVisibility(View.INVISIBLE);
            holder.lineBottomMonth.setVisibility(View.INVISIBLE);
            holder.lineCenter.setVisibility(View.VISIBLE);
            holder.lineCenterContent.setVisibility(View.VISIBLE);
        }


        // Banner rows carry a banner type and id 0: their interactive parts are hidden and both
        // click listeners cleared, so a recycled holder cannot fire a previous record's actions.
        if (!TextUtils.isEmpty(data.getBannerType()) && data.getId() == 0) {
            holder.rl1.setVisibility(View.GONE);
            holder.rl2.setVisibility(View.GONE);
            holder.rl3.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            holder.tvPraise.setVisibility(View.GONE);
            holder.rlComment.setVisibility(View.GONE);
            holder.etComment.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.ivZan.setOnClickListener(null);
        } else {
            // Normal rows restore everything the banner branch may have hidden on this recycled
            // holder.
            holder.rl1.setVisibility(View.VISIBLE);
            holder.rl2.setVisibility(View.VISIBLE);
            holder.rl3.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvPraise.setVisibility(View.VISIBLE);
            holder.rlComment.setVisibility(View.VISIBLE);
            holder.etComment.setVisibility(View.VISIBLE);

            // Consecutive records with the same date share one month header: if rows 3 and 4 have
            // equal dates, row 4 hides its month dot and header. The position check keeps index -1
            // from being read.
            if (position > 0 && recordList.get(position - 1).getDate().equals(data.getDate())) {
                holder.lineMonth.setVisibility(View.INVISIBLE);
                holder.llMouth.setVisibility(View.GONE);
            } else {
                holder.llMouth.setVisibility(View.VISIBLE);
            }
            holder.brithRecord.setText(data.getBabyBirthRecord());
            holder.tvHeight.setText("身高：" + data.getHeight());
            holder.tvHeightAdvice.setText("参考范围：" + data.getStandardHeight());
            holder.tvWeight.setText("体重：" + data.getWeight());
            holder.tvWeightAdvice.setText(data.getStandardWeight());
            holder.tvContent.setText(data.getTitle());
            holder.tvTime.setText(data.getCreateTime() + "\t缺少发布人的名称");

            // Like names are HTML-escaped before being placed in the markup, so a name containing
            // a less-than sign or ampersand cannot add tags. Names are joined with tabs, so names
            // A and B give "A\tB\t", and a null name becomes the text "null".
            if (data.getLikeList() != null && data.getLikeList().size() > 0) {
                String temp = "";
                for (int i = 0; i < data.getLikeList().size(); i++) {
                    temp = temp + TextUtils.htmlEncode(data.getLikeList().get(i).getName() + "") + "\t";
                }
                holder.tvPraise.setText(Html.fromHtml(" <strong><font color=\"#4A4a4A\"> " + temp + "</font ></strong>" +
                        "  <font color=\"#4A4A4A\"> 点了赞！ </font> "));


                holder.tvPraise.setVisibility(View.VISIBLE);
            } else {
                holder.tvPraise.setVisibility(View.GONE);
            }


            // A fresh layout manager and comment adapter are created on each bind, so the nested
            // list always reflects the current record's comments.
            if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                holder.rlvComment.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                holder.rlvComment.setLayoutManager(layoutManager);
                BabyGrowthCommentsAdapter adapter = new BabyGrowthCommentsAdapter(mContext, data.getCommentList());
                holder.rlvComment.setAdapter(adapter);
                // Tapping a comment prefixes the box's hint with the commenter's name, passes that
                // comment to the callback as the reply target, then focuses the box and opens the
                // keyboard.
                adapter.setReply(new BabyGrowthCommentsAdapter.reply() {
                    @Override
                    public void reply(GrowthRecordInfoBean.CommentListBean bean) {
                        holder.etComment.setHint("回复@" + bean.getName());
                        postComment.postCommentOne(bean);
                        holder.etComment.requestFocus();
                        CommonUtil.openKeybord(holder.etComment, mContext);

                    }
                });

            } else {
                holder.rlvComment.setVisibility(View.GONE);

            }

            // Only picture addresses go to the grid. With a null picture list the grid is hidden
            // on this bind.
            holder.nineGrid.setVisibility(data.getPictures() != null ? View.VISIBLE : View.GONE);
            if (data.getPictures() != null) {
                // Builds a plain list of picture addresses in the record's order for the grid.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < data.getPictures().size(); i++) {
                    images.add(data.getPictures().get(i).getAdress());
                }

                holder.nineGrid.setIsShowAll(false); // 是否全部显示图片
                holder.nineGrid.setUrlList(images);           // 传递url List

                holder.nineGrid.setSetImg(new NineGridImageLayout.setImg() {

                    @Override
                    public void setImg(int position, String mUrl, ArrayList<String> mUrlList) {
                        mContext.startActivity(ImageListActivity.startIntent(mContext, position, mUrlList));
                    }
                });


            }




            if (data.getBannerType() != null) {
                holder.imgTipBig.setVisibility(View.VISIBLE);
                // Banner types "1" to "4" each pick a fixed milestone image; any other non-null
                // value keeps the image's space but hides it.
                if (data.getBannerType().equals("1")) {
                    holder.imgTipBig.setImageResource(R.mipmap.day1);

                } else if (data.getBannerType().equals("2")) {
                    holder.imgTipBig.setImageResource(R.mipmap.mouth_1);

                } else if (data.getBannerType().equals("3")) {
                    holder.imgTipBig.setImageResource(R.mipmap.day_100);

                } else if (data.getBannerType().equals("4")) {
                    holder.imgTipBig.setImageResource(R.mipmap.year_1);

                } else {
                    holder.imgTipBig.setVisibility(View.INVISIBLE);
                }
            }
            holder.etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only the send action is consumed; it returns true even when no callback is
                    // set or the text is rejected, while other actions return false for default
                    // handling.
                    if (i == EditorInfo.IME_ACTION_SEND) {
                        if (postComment != null) {
                            // Emptiness is checked on trimmed text but length on the raw text, so
                            // "  ab  " passes both (trimmed "ab" is not empty, raw length 6) and
                            // is sent.
                            if (!TextUtils.isEmpty(holder.etComment.getText().toString().trim())) {
                                if (holder.etComment.getText().toString().length() < 5) {

                                    ToastUtil.show(mContext, "评论内容不能少于5个字");
                                } else {
                                    // Sends with the position captured at bind time, then clears
                                    // the box and closes the keyboard only when the comment was
                                    // handed off.
                                    postComment.postComment(position, holder.etComment.getText().toString());
                                    holder.etComment.setText("");

                                    CommonUtil.closeKeybord(holder.etComment, mContext);
                                }
                            } else {
                                ToastUtil.show(mContext, "请输入评论内容");
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            // isLike 0 and 1 pick the two icons; any other value leaves whatever background the
            // recycled view already had.
            if (data.getIsLike() == 0) {
                holder.ivZan.setBackgroundResource(R.mipmap.icon_disagree);

            } else if (data.getIsLike() == 1) {
                holder.ivZan.setBackgroundResource(R.mipmap.dianzan_pged);
            }
            holder.ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postComment != null) {
                        // Only reports the bound position; the icon is not changed here and
                        // changes only when the row is bound again.
                        postComment.like(position);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event before opening the detail screen with the record id,
                    // which is put under both the "id" and "family" extras.
                    MobclickAgent.onEvent(mContext, "YunEr_babycz_jilu_detail");
                    Intent intent = new Intent(mContext, BabyGrowthDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("family", data.getId());
                    mContext.startActivity(intent);

                }
            });
        }

    }

    /**
     * Null until setPostComment is called; the send and like handlers check it, so those actions
     * are ignored until then.
     */
    postComment postComment;

    @Override
    public int getItemCount() {
        // Size of the current list; the timeline logic in onBindViewHolder compares positions
        // against this count.
        return recordList.size();
    }

    public void setPostComment(postComment postComment1) {
        postComment = postComment1;
    }

    /**
     * Outward channel for row actions: like and postComment take the row position, and
     * postCommentOne takes the comment chosen as the reply target before the next send.
     */
    public interface postComment {

        void like(int position);

        void postComment(int position, String comment);

        void postCommentOne(GrowthRecordInfoBean.CommentListBean Comment);
    }


    /**
     * Fields are package-private and filled by the generated binder in this package; the
     * constructor triggers that binding once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.rl_comment)
        RelativeLayout rlComment;
        @Bind(R.id.rlv_comment)
        RecyclerView rlvComment;
        @Bind(R.id.v_bottom)
        RelativeLayout vBottom;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.line_bottom_month)
        TextView lineBottomMonth;
        @Bind(R.id.line_bottom_year)
        TextView lineBottomYear;
        @Bind(R.id.line_top_month)
        TextView lineTopMonth;
        @Bind(R.id.line_top_year)
        TextView lineTopYear;
        @Bind(R.id.line_year)
        TextView lineYear;
        @Bind(R.id.line_month)
        TextView lineMonth;
        @Bind(R.id.line_center)
        TextView lineCenter;
        @Bind(R.id.rl_line)
        RelativeLayout rlLine;
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.tv_month)
        TextView tvMonth;
        @Bind(R.id.brithRecord)
        TextView brithRecord;
        @Bind(R.id.ll_mouth)
        LinearLayout llMouth;
        @Bind(R.id.ll_record_date)
        LinearLayout llRecordDate;
        @Bind(R.id.tv_line)
        TextView tvLine;
        @Bind(R.id.img_tip_big)
        ImageView imgTipBig;
        @Bind(R.id.rl_header)
        RelativeLayout rlHeader;
        @Bind(R.id.line_center_content)
        TextView lineCenterContent;
        @Bind(R.id.rl_content_line)
        RelativeLayout rlContentLine;
        @Bind(R.id.tv_height)
        TextView tvHeight;
        @Bind(R.id.tv_height_advice)
        TextView tvHeightAdvice;
        @Bind(R.id.tv_weight)
        TextView tvWeight;
        @Bind(R.id.tv_weight_advice)
        TextView tvWeightAdvice;
        @Bind(R.id.nine_grid)
        NineGridImageLayout nineGrid;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_zan)
        ImageView ivZan;
        @Bind(R.id.et_comment)
        EditText etComment;

        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.rl1)
        RelativeLayout rl1;
        @Bind(R.id.rl2)
        RelativeLayout rl2;
        @Bind(R.id.rl3)
        RelativeLayout rl3;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind, since onBindViewHolder reads these fields without null
            // checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
