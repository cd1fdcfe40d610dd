/*
 * Shows a timeline of baby albums as RecyclerView rows and routes comments, replies and likes to a
 * listener. onBindViewHolder compares each album with the one just before it to choose which year
 * and month header views to show, then fills the cover, title, time, liker names, like icon and a
 * nested comment list. Sending from the comment box, tapping a reply in the nested list, and
 * tapping the like icon all go to the postComment listener, which stays null until setPostComment
 * is called. Tapping a row opens AlbumWebActivity for that album.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyNewAlbumBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class BabyAlbumNewAdapter extends RecyclerView.Adapter<BabyAlbumNewAdapter.ViewHolder> {


    /**
     * The caller's own list is kept, so changes to it show up after the matching notify call.
     */
    private List<BabyNewAlbumBean> mList;
    /**
     * Used to inflate rows, load images, show toasts, open the keyboard and start activities.
     * startActivity is called without a new-task flag, so an Activity context is expected.
     */
    private Context context;

    public BabyAlbumNewAdapter(Context con, List<BabyNewAlbumBean> list) {
        this.context = con;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only calls the default, so every row shares one view type and the single item_baby_album
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The album is read again on each bind, so header choices always reflect the list's
        // current order.
        final BabyNewAlbumBean albumBean = mList.get(position);
        //月份的显示
        if (position == 0) {
            // The first row has nothing before it, so it always shows the year label, year line
            // and month block, and hides the month line.
            holder.lineYear.setVisibility(View.VISIBLE);
            holder.lineMonth.setVisibility(View.GONE);
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.llMouth.setVisibility(View.VISIBLE);
        } else {
            // Each branch below sets all four header views, so a recycled holder never keeps
            // header visibility from the album it showed before.
            if (mList.get(position - 1).getYM().equals(albumBean.getYM())) {
                // 第一个和第二个相等
                holder.lineYear.setVisibility(View.GONE);
                holder.lineMonth.setVisibility(View.GONE);
                holder.llMouth.setVisibility(View.GONE);
                holder.tvYear.setVisibility(View.GONE);

            } else if (mList.get(position - 1).getYear().equals(albumBean.getYear())) {
                // 同年
                if (mList.get(position - 1).getMonth().equals(albumBean.getMonth())) {
                    // Same year and same month as the previous album means the row continues the
                    // same group, so all header views are hidden.
                    holder.lineYear.setVisibility(View.GONE);
                    holder.lineMonth.setVisibility(View.GONE);
                    holder.llMouth.setVisibility(View.GONE);
                    holder.tvYear.setVisibility(View.GONE);
                } else {
                    /***********************************不同月***************************************/
                    holder.lineYear.setVisibility(View.GONE);
                    // A different month in the same year, for example the previous album in month
                    // 5 and this one in month 6, shows the month line and month block but no year
                    // header.
                    holder.tvYear.setVisibility(View.GONE);
                    holder.lineMonth.setVisibility(View.VISIBLE);
                    holder.llMouth.setVisibility(View.VISIBLE);
                }
            } else {
                /**********************************不同年份******************************************/
                holder.tvYear.setVisibility(View.VISIBLE);
                // A new year shows the year label and year line and hides the month line and month
                // block.
                holder.lineYear.setVisibility(View.VISIBLE);
                holder.lineMonth.setVisibility(View.GONE);
                holder.llMouth.setVisibility(View.GONE);
            }
        }

        // Year and month text are set on every bind even when hidden, so they are already correct
        // if a later bind shows them.
        holder.tvYear.setText(albumBean.getYear());
        holder.tvMonth.setText(albumBean.getMonth());

        //显示相册封面
        if (albumBean.getAlbumPic() != null && albumBean.getAlbumPic().size() > 0) {
            // Only the first picture is used as the cover. With no pictures ivPhoto shows the
            // default image.
            WtxImageLoader.getInstance().displayImage(context,
                    albumBean.getAlbumPic().get(0).getUrl(), holder.ivPhoto, R.mipmap.default_image_large);
        } else {
            holder.ivPhoto.setImageResource(R.mipmap.default_image_large);
        }
        //设置相册标题
        holder.tvTitle.setText(albumBean.getAname());
        holder.tvContent.setText(albumBean.getAdescribe());
        try {
            // The sender is left out both when it is null and when it is the literal text "null".
            if (albumBean.getSendName() == null || albumBean.getSendName().equals("null")) {
                // Parses the full create time with date and seconds, then shows only hour and
                // minute, so a 09:15:30 time shows as 09:15.
                holder.tvTime.setText(new SimpleDateFormat("HH:mm").format(new
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                        parse(albumBean.getCreateTime())));
            } else {
                holder.tvTime.setText(new SimpleDateFormat("HH:mm").format(new
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                        parse(albumBean.getCreateTime())) + "\t" + albumBean.getSendName());
            }
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and tvTime is not set by this bind.
            e.printStackTrace();
        }

        if (albumBean.getLikeList() != null && albumBean.getLikeList().size() > 0) {
            // Builds one string of liker names, each followed by a tab.
            String strNames = "";
            for (int i = 0; i < albumBean.getLikeList().size(); i++) {
                // Each name is HTML-escaped so that characters such as < or & show as text instead
                // of being read as markup by Html.fromHtml. A null name becomes the text "null"
                // through the concatenation.
                strNames += TextUtils.htmlEncode(albumBean.getLikeList().get(i).getName() + "") + "\t";
            }
            // Html.fromHtml renders the names in bold with a font color, followed by a fixed
            // suffix in the same color.
            holder.tvPraise.setText(Html.fromHtml(" <strong><font color=\"#4A4a4A\"> " + strNames + "</font >" +
                    "</strong>  <font color=\"#4A4A4A\"> 点了赞！ </font> "));


            holder.tvPraise.setVisibility(View.VISIBLE);
        } else {
            holder.tvPraise.setVisibility(View.GONE);
        }

        // 0 shows the unliked icon and 1 the liked icon; any other value leaves the background the
        // holder already had.
        if (albumBean.getIsLike() == 0) {
            holder.ivZan.setBackgroundResource(R.mipmap.icon_disagree);
        } else if (albumBean.getIsLike() == 1) {
            holder.ivZan.setBackgroundResource(R.mipmap.dianzan_pged);
        }

        /**************************************评论的列表显示*********************************************/
        if (albumBean.getCommentList() != null && albumBean.getCommentList().size() > 0) {
            // The list and its container are shown only when there is at least one comment;
            // otherwise both are hidden below.
            holder.rlvComment.setVisibility(View.VISIBLE);
            holder.rlComment.setVisibility(View.VISIBLE);

            // Vertical scrolling is turned off so the nested list does not take scroll gestures
            // and the outer timeline scrolls instead.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rlvComment.setLayoutManager(layoutManager);
            // A new comment adapter is created on every bind, so the nested list always shows this
            // album's comments.
            BabyAblumCommentsAdapter adapter = new BabyAblumCommentsAdapter(context, albumBean.getCommentList());
            holder.rlvComment.setAdapter(adapter);
            adapter.setReply(new BabyAblumCommentsAdapter.reply() {
                @Override
                public void reply(BabyNewAlbumBean.CommentListBean bean) {
                    // Tapping a comment sets the hint to name its author, passes that comment to
                    // postCommentOne, then focuses the box and opens the keyboard, so the next
                    // send is a reply.
                    holder.etComment.setHint("回复@" + bean.getName());
                    postComment.postCommentOne(bean);
                    holder.etComment.requestFocus();
                    CommonUtil.openKeybord(holder.etComment, context);
                }
            });

        } else {
            holder.rlvComment.setVisibility(View.GONE);
            holder.rlComment.setVisibility(View.GONE);
        }
        //发送评论
        holder.etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the send action is handled; other editor actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (postComment != null) {
                        // Emptiness is checked on the trimmed text, but the text is passed as
                        // typed. The box is cleared and the keyboard closed only after a
                        // successful post.
                        if (!TextUtils.isEmpty(holder.etComment.getText().toString().trim())) {
                            postComment.postComment(position, holder.etComment.getText().toString());
                            holder.etComment.setText("");
                            CommonUtil.closeKeybord(holder.etComment, context);
                        } else {
                            ToastUtil.show(context, "请输入评论内容");
                        }
                    }
                    // The send action counts as handled even when no listener is set or the text
                    // is empty.
                    return true;

                }
                return false;
            }
        });
        //点赞监听
        holder.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postComment != null) {
                    // Only the row position is passed on; the icon is not changed here and is
                    // redrawn on the next bind.
                    postComment.like(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an analytics event before the detail screen opens.
                MobclickAgent.onEvent(context, "click_yingji_item");//友盟统计点击影记条目
                Intent intent = new Intent(context, AlbumWebActivity.class);
                // The activity receives the album id and a fixed mode value of "3".
                intent.putExtra("godelORcomit", "3");
                intent.putExtra("mAlbumid", albumBean.getId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return mList.size();
    }


    /**
     * Holds the views of one row. Some fields are bound here but not set by onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_line)
        TextView tvLine;
        @Bind(R.id.line_year)
        TextView lineYear;
        @Bind(R.id.line_month)
        TextView lineMonth;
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
        @Bind(R.id.tv_time_line)
        TextView tvTimeLine;
        @Bind(R.id.img_tip_big)
        ImageView imgTipBig;
        @Bind(R.id.rl_header)
        RelativeLayout rlHeader;
        @Bind(R.id.tv_height)
        TextView tvHeight;
        @Bind(R.id.tv_height_advice)
        TextView tvHeightAdvice;
        @Bind(R.id.tv_weight)
        TextView tvWeight;
        @Bind(R.id.tv_weight_advice)
        TextView tvWeightAdvice;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_zan)
        ImageView ivZan;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.et_comment)
        EditText etComment;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.rlv_comment)
        RecyclerView rlvComment;
        @Bind(R.id.rl_comment)
        RelativeLayout rlComment;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields by view id; a missing id stops the holder from being built.
            ButterKnife.bind(this, view);
        }
    }


    public void setPostComment(postComment postComment) {
        // May be called after rows are bound, because the row listeners read the field when they
        // fire.
        this.postComment = postComment;
    }

    /**
     * Null until setPostComment is called; the send and like handlers check it before use.
     */
    BabyAlbumNewAdapter.postComment postComment;

    /**
     * postComment receives the row position and the typed text, postCommentOne receives the
     * comment being replied to, and like receives the row position.
     */
    public interface postComment {
        void postComment(int postion, String comment);

        void postCommentOne(BabyNewAlbumBean.CommentListBean replyBean);

        void like(int position);
    }
}
