/*
 * Adapter on RecyclerArrayAdapter for a list of replies to a comment. Each holder fills in the
 * avatar, name, date, content with inline emoji images and the original-poster tag. It shows a top
 * spacer only on the first row, and on the last row a bottom spacer in place of the divider. An
 * avatar tap opens PersonActivity for that user. Taps on the manage icon and on the whole row pass
 * the reply's fields and position to the two listeners set through setRplistener and
 * setreplyZJListener, which must be set before any tap.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiTwoReplysBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

import java.util.ArrayList;

public class QuanZiPinLunReplyDetailsAdapter extends RecyclerArrayAdapter<QuanZiTwoReplysBean.RsmBean.DataBean> {

    /**
     * The context this adapter was constructed with.
     */
    private Context mContext;

    public QuanZiPinLunReplyDetailsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder, built with the stored context.
        return new PinLunViewHolder(mContext, parent);
    }

    /**
     * Holder for one reply row; it reads the adapter's full data list and both listeners through
     * the outer instance.
     */
    class PinLunViewHolder extends BaseViewHolder<QuanZiTwoReplysBean.RsmBean.DataBean> {

        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.iv_louzhu_tag)
        ImageView ivLouzhuTag;
        @Bind(R.id.tv_yunzhou)
        TextView tvYunzhou;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_jinyan)
        TextView tvJinyan;
        @Bind(R.id.iv_guanli)
        ImageView ivGuanli;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.bottom_view)
        View bottomView;

        public PinLunViewHolder(Context context, ViewGroup parent) {
            // The base holder inflates item_quanzi_reply_pinlun into itemView, and binding must
            // follow so that the @Bind fields are filled before setData runs.
            super(parent, R.layout.item_quanzi_reply_pinlun);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final QuanZiTwoReplysBean.RsmBean.DataBean data, final int position) {
            super.setData(data, position);
            if (data != null) {
                // Only the first row gets the top spacer.
                if (0 == position) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
                // Uses the adapter's full list; with 5 replies, rows 0 to 3 show the divider line
                // and row 4 shows the bottom spacer.
                if (position < (getAllData().size() - 1)) {
                    bottomView.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.GONE);
                }

                // Shows the default head icon when the avatar cannot be loaded.
                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 进入个人中心
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        // The uid is passed as a String extra under "user_id".
                        intent.putExtra("user_id", "" + data.getUid());
                        mContext.startActivity(intent);
                    }
                });

                name.setText(data.getUser_name());
                tvDate.setText(data.getAdd_time());

                // 处理表情
                content.setText("");
                // getContent must not be null here. Text is cut at every "[" and "]": "hi[smile]!"
                // splits on "[" into "hi" and "smile]!", then on "]" into "hi", "smile" and "!".
                // The brackets are dropped, so a token that is not an emoji key, such as "[abc]",
                // is shown as plain "abc".
                if (data.getContent().contains("[") && data.getContent().contains("]")) {
                    ArrayList<String> list = new ArrayList<>();
                    String[] split = data.getContent().split("\\[");
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("\\]");
                        for (int j = 0; j < split1.length; j++) {
                            list.add(split1[j]);
                        }
                    }
                    for (String str : list) {
                        if (Constant.eMojiKeyMap.containsKey(str)) {
                            // The map value is a mipmap resource name, resolved to an id by
                            // getResource before decoding.
                            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    getResource(mContext, Constant.eMojiKeyMap.get(str)));
                            int bitmapWidth = bmp.getWidth();
                            int bitmapHeight = bmp.getHeight();
                            // 设定图片新的宽高
                            float NEW_WIDTH = 60;
                            float NEW_HEIGHT = 60;
                            // 计算缩放因子
                            float scaleWidth = NEW_WIDTH / bitmapWidth;
                            float scaleHeight = NEW_HEIGHT / bitmapHeight;
                            // 新建立矩阵
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                            // The span covers the token's own text, so the bitmap is drawn in
                            // place of a word such as "smile".
                            SpannableString spannableString = new SpannableString(str);
                            ImageSpan span = new ImageSpan(mContext, newbmp);
                            spannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            content.append(spannableString);
                        } else {
                            content.append(str);
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getContent())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(data.getContent());
                }

                // 判断是否显示楼主标签
                if ("1".equals(data.getIs_lz())) {
                    ivLouzhuTag.setVisibility(View.VISIBLE);
                } else {
                    ivLouzhuTag.setVisibility(View.GONE);
                }

                ivGuanli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the reply's id, name, uid, delete flag, poster flag and bound
                        // position; rplistener must already be set.
                        rplistener.onClick(view, data.getId(), data.getUser_name(),
                                data.getUid(), data.getIs_del(), data.getIs_lz(), position);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap anywhere on the row goes to rpzjlistener with the same fields
                        // minus the poster flag.
                        rpzjlistener.onClick(view, data.getId(), data.getUser_name(),
                                data.getUid(), data.getIs_del(), position);
                    }
                });
            }
        }

        public int getResource(Context context, String name) {
            // Looks up a mipmap by name in the app's own package; it returns 0 when no such
            // resource exists.
            return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
    }

    // 评论点击事件
    private replyListener rplistener;

    /**
     * Must be called before the manage icon of any row is tapped.
     */
    public void setRplistener(replyListener listener) {
        this.rplistener = listener;
    }

    /**
     * Receives manage-icon taps together with the reply's identifying fields and its row position.
     */
    public interface replyListener {
        void onClick(View view, String id, String user_name, String uid, int is_del, String is_lz, int pos);
    }

    // 子评论点击事件
    private replyZJListener rpzjlistener;

    /**
     * Must be called before any row is tapped.
     */
    public void setreplyZJListener(replyZJListener listener) {
        this.rpzjlistener = listener;
    }

    /**
     * Receives whole-row taps; the second argument is filled with the reply's user name.
     */
    public interface replyZJListener {
        void onClick(View view, String id, String user_id, String uid, int is_del, int pos);
    }
}
