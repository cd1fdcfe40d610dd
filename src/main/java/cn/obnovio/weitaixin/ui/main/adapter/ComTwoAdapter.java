/*
 * Lists second-level comments (CommentTwoBean items) in a RecyclerView and forwards taps to a
 * caller-supplied listener. OnCreateViewHolder builds one ComTwoViewHolder per row from
 * item_comment_two. setData sets spacer and divider visibility from the row's position in the
 * adapter's full list, fills the avatar, name, date and text, and installs click handlers. Row and
 * management-icon taps reach ComListener only when setComListener has stored a non-null listener.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ComTwoAdapter extends RecyclerArrayAdapter<CommentOneBean.DataBean.CommentTwoBean> {

    private Context mContext;


    public ComTwoAdapter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * The click handlers read this field when a tap happens, not when the row is bound, so setting
     * or replacing it also affects rows already on screen.
     */
    private ComListener comListener;

    public void setComListener(ComListener comListener) {
        this.comListener = comListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComTwoViewHolder(mContext, parent);
    }


    /**
     * Callbacks receive values straight from the bean: the comment id with the nickname for a
     * reply, or the id with its role and hide flag for a delete.
     */
    public interface ComListener {
        void replyComOne(int id, String nick_name);

        void deleteCom(int id, int role, int is_hide);
    }

    class ComTwoViewHolder extends BaseViewHolder<CommentOneBean.DataBean.CommentTwoBean> {

        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.iv_guanli)
        ImageView ivGuanli;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.bottom_view)
        View bottomView;
        @Bind(R.id.hide_show)
        ImageView hideShow;


        private Context mContext;

        public ComTwoViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_comment_two);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final CommentOneBean.DataBean.CommentTwoBean data, int position) {
            if (data == null) {
                return;
            }

            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }


            // Only the last item, where position equals getAllData().size() - 1, shows bottomView
            // instead of the divider. For example, with 3 items, positions 0 and 1 get the line
            // and position 2 gets the bottom block.
            if (position < getAllData().size() - 1) {
                bottomView.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            }

            // The hide marker appears only when both is_hide and role equal 1; any other
            // combination hides it.
            if (data.getIs_hide() == 1 && data.getRole() == 1) {
                hideShow.setVisibility(View.VISIBLE);
            } else {
                hideShow.setVisibility(View.GONE);
            }

            WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_fileX(), headImg, R.mipmap.baby_girl);
            name.setText(data.getNick_nameX());
            tvDate.setText(data.getAdd_timeX());

            // When top_id equals parent_id the content is shown as plain text. Otherwise it
            // becomes a reply label with the parent's nickname in a colored font. Nickname and
            // content are HTML-escaped first, so their own markup cannot change the formatting.
            if(data.getTop_id()==data.getParent_id()){
                content.setText(data.getContentX());
            }else{
                content.setText(Html.fromHtml("回复 <font color=\"#336699\">" + TextUtils.htmlEncode(data.getParent_nick_name() + "") + "</font>：" + TextUtils.htmlEncode(data.getContentX() + "")));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comListener != null) {
                        comListener.replyComOne(data.getIdX(), data.getNick_nameX());
                    }
                }
            });


            ivGuanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comListener != null) {
                        comListener.deleteCom(data.getIdX(), data.getRole(), data.getIs_hide());
                    }
                }
            });


        }
    }
}
