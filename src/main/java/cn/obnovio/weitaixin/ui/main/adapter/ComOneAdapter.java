/*
 * Renders first-level comments as list rows, each previewing up to two second-level replies.
 * ComOneViewHolder fills a row from a CommentOneBean.DataBean, adjusts spacers for the first and
 * last positions, and shows moderation icons based on the item's flags. Row actions go to an
 * optional ComListener set through setComListener. Tapping the reply preview asks to see all
 * replies, tapping the row starts a reply, and tapping the manage icon requests deletion; with no
 * listener set, taps do nothing.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.text.Html;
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
import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 *评论一级
 */

public class ComOneAdapter extends RecyclerArrayAdapter<CommentOneBean.DataBean> {

    private Context mContext;
    private ComListener comListener;

    public void setComListener(ComListener comListener) {
        this.comListener = comListener;
    }

    public ComOneAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Converts any value to text and HTML-escapes it, so names and contents placed inside the
     * Html.fromHtml markup below appear literally. For example, "a<b" becomes "a&lt;b" and shows
     * as "a<b" instead of opening a tag. A null value becomes the text "null".
     */
    private static String enc(Object s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComOneViewHolder(mContext, parent);
    }

    /**
     * Callbacks for row actions. deleteCom receives the comment's id, role and is_hide exactly as
     * stored in the item.
     */
    public interface ComListener {
        void seeAll(CommentOneBean.DataBean Bean);

        void replyComOne(int id, String nickname);

        void deleteCom(int id, int role, int isHide);
    }


    class ComOneViewHolder extends BaseViewHolder<CommentOneBean.DataBean> {

        @Bind(R.id.hide_show)
        ImageView hideShow;
        @Bind(R.id.top_view)
        View topView;

        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.com_two_1)
        TextView comTwo1;
        @Bind(R.id.com_two_2)
        TextView comTwo2;
        @Bind(R.id.ll_two)
        LinearLayout llTwo;
        @Bind(R.id.all_com_two)
        TextView allComTwo;
        @Bind(R.id.bottom_view)
        View bottomView;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.iv_guanli)
        ImageView ivGuanli;
        private Context mContext;

        public ComOneViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_comment_one);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final CommentOneBean.DataBean data, int position) {

            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }

            // Compares against the adapter's full data list. For example, with 3 items only
            // position 2 satisfies position >= 2, so that row shows the bottom spacer instead of
            // the divider.
            if (position >= getAllData().size() - 1) {
                bottomView.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            }

            if (data != null) {

                // The hide marker needs both is_hide 1 and role 1; either flag alone leaves it
                // hidden.
                if (data.getIs_hide() == 1 && data.getRole() == 1) {
                    hideShow.setVisibility(View.VISIBLE);
                } else {
                    hideShow.setVisibility(View.GONE);
                }

                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), headImg, R.mipmap.baby_girl);
                name.setText(data.getNick_name());
                tvDate.setText(data.getAdd_time());
                content.setText(data.getContent());

                // The "view all" line appears only when there are more than two replies, since two
                // are already previewed. For example, 5 replies gives "查看全部5条评论", while 2 shows
                // nothing extra.
                if (data.getComment_two_num() > 2) {//回复数
                    allComTwo.setVisibility(View.VISIBLE);
                    allComTwo.setText("查看全部" + data.getComment_two_num() + "条评论");
                } else {
                    allComTwo.setVisibility(View.GONE);
                }

                if (data.getComment_two() != null && data.getComment_two().size() > 0) {//二级评论

                    llTwo.setVisibility(View.VISIBLE);
                    comTwo1.setVisibility(View.VISIBLE);

                    // When a reply's top_id equals its parent_id, it is shown as "name：content".
                    // Otherwise the parent's nickname is added as "name 回复 parent：content". Names
                    // are colored #336699.
                    if (data.getComment_two().get(0).getTop_id() == data.getComment_two().get(0).getParent_id()) {

                        comTwo1.setText(Html.fromHtml("<font color=\"#336699\">" + enc(data.getComment_two().get(0).getNick_nameX()) + "</font>"
                                + "：" + enc(data.getComment_two().get(0).getContentX())));
                    } else {

                        comTwo1.setText(Html.fromHtml("<font color=\"#336699\">" + enc(data.getComment_two().get(0).getNick_nameX()) + "</font>" + " 回复 "
                                + "<font color=\"#336699\">" + enc(data.getComment_two().get(0).getParent_nick_name()) + "</font>" + "："
                                + enc(data.getComment_two().get(0).getContentX())));
                    }

                    // The second preview line is used only when at least two replies are present.
                    // Otherwise it is hidden, so a recycled row does not keep an older reply.
                    if (data.getComment_two().size() > 1) {
                        comTwo2.setVisibility(View.VISIBLE);
                        if (data.getComment_two().get(1).getTop_id() == data.getComment_two().get(1).getParent_id()) {

                            comTwo2.setText(Html.fromHtml("<font color=\"#336699\">" + enc(data.getComment_two().get(1).getNick_nameX()) + "</font>"
                                    + "：" + enc(data.getComment_two().get(1).getContentX())));
                        } else {
                            comTwo2.setText(Html.fromHtml("<font color=\"#336699\">" + enc(data.getComment_two().get(1).getNick_nameX()) + "</font>" + " 回复 "
                                    + "<font color=\"#336699\">" + enc(data.getComment_two().get(1).getParent_nick_name()) + "</font>" + "："
                                    + enc(data.getComment_two().get(1).getContentX())));
                        }
                    } else {
                        comTwo2.setVisibility(View.GONE);
                    }
                } else {
                    llTwo.setVisibility(View.GONE);
                }

                if (data.getIs_delete() == 1) {
                    ivGuanli.setVisibility(View.VISIBLE);
                } else {
                    ivGuanli.setVisibility(View.GONE);
                }


                // The whole reply block triggers seeAll, not just the "view all" line.
                llTwo.setOnClickListener(new View.OnClickListener() {//查看全部
                    @Override
                    public void onClick(View view) {
                        if (comListener != null) {
                            comListener.seeAll(data);
                        }
                    }
                });

                // Listeners are reattached on every bind, so each captures the item now in this
                // row. Every callback checks comListener for null at click time, so a listener set
                // after binding still takes effect.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (comListener != null) {
                            comListener.replyComOne(data.getId(), data.getNick_name());
                        }
                    }
                });

                ivGuanli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(comListener != null){
                            comListener.deleteCom(data.getId(),data.getRole(),data.getIs_hide());
                        }
                    }
                });
            }
        }
    }
}
