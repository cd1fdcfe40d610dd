/*
 * Fills one row of a user list from a TopicCircleBean: avatar, nickname, a summary line, up to
 * three preview images and a follow button. The holder is built with a Context and a
 * RecFoAdapter.clickListener, and the constructor binds the views. setData then runs for each
 * position and sets visibility on every optional view, so a recycled row keeps none of its earlier
 * layout. Taps on the avatar or the row open PersonActivity for that user. A follow tap is handed
 * to the listener and plays a GIF in the button's place.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.RecFoAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RecFoViewHolder extends BaseViewHolder<QuanZiBean.RsmBean.TopicCircleBean> {

    @Bind(R.id.head_img)
    CircleImageView headImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.follow)
    TextView follow;
    @Bind(R.id.img_1)
    RoundConerImageView img1;
    @Bind(R.id.img_2)
    RoundConerImageView img2;
    @Bind(R.id.img_3)
    RoundConerImageView img3;
    @Bind(R.id.img_layout)
    LinearLayout imgLayout;
    @Bind(R.id.content)
    TextView content;
    /**
     * Used for image loading, resources, analytics events and startActivity. Because startActivity
     * is called without FLAG_ACTIVITY_NEW_TASK, it should be an Activity context.
     */
    private Context mContext;
    /**
     * Receives follow taps. It is called without a null check, so it must be set whenever a follow
     * button can be tapped.
     */
    private RecFoAdapter.clickListener listener;
    @Bind(R.id.top_view)
    View topView;
    @Bind(R.id.follow_anim)
    GifImageView follow_anim;

    public RecFoViewHolder(ViewGroup parent, Context context, RecFoAdapter.clickListener listener) {
        super(parent, R.layout.item_rec_follow);
        // Runs RecFoViewHolder$$ViewBinder.bind, so the @Bind fields are filled before any setData
        // call.
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(final QuanZiBean.RsmBean.TopicCircleBean data, int position) {
        if (data != null) {
            // topView is hidden only in the first row, so it shows in every later row.
            if (position == 0) {
                topView.setVisibility(View.GONE);
            } else {
                topView.setVisibility(View.VISIBLE);
            }
            WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), headImg);
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "" + turns the uid into a String so it can be compared with the stored user
                    // id. A tap on your own avatar does nothing.
                    if (("" + data.getUid()).equals(SPUtil.getUserId(mContext))) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonActivity.class);
                    intent.putExtra("user_id", data.getUid() + "");
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is logged before the self check, so it is recorded even when the
                    // row is the current user's and nothing opens.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00061");
                    if (("" + data.getUid()).equals(SPUtil.getUserId(mContext))) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("user_id", data.getUid() + "");
                    mContext.startActivity(intent);
                }
            });
            userName.setText(data.getNick_name());
            // For details "abc", thread count 5 and friend count 12, this shows "abc  5条动态
            // 12人关注", with two spaces between the parts.
            content.setText(data.getDetails() + "  " + data.getThread_count() + "条动态" + "  " + data.getFriend_count() + "人关注");
            try {
                final GifDrawable gifDrawable;
                // follow_type 0 shows the green "关注" button, and any other value shows the gray
                // "已关注" one. In both cases follow_anim stays hidden and holds the GIF for that
                // state, ready for a tap.
                if (data.getFollow_type() == 0) {
                    follow_anim.setVisibility(View.GONE);
                    gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.follow_white);
                    follow_anim.setImageDrawable(gifDrawable);
                    follow.setText("关注");
                    follow.setTextColor(mContext.getResources().getColor(R.color.white));
                    follow.setBackgroundResource(R.drawable.corner_follow_green);
                } else {
                    follow_anim.setVisibility(View.GONE);
                    gifDrawable = new GifDrawable(mContext.getResources(), R.mipmap.follow_gray);
                    follow_anim.setImageDrawable(gifDrawable);
                    follow.setText("已关注");
                    follow.setTextColor(Color.parseColor("#9B9B9B"));
                    follow.setBackgroundResource(R.drawable.corner_follow_gray);
                }
                // A GifDrawable starts animating when it is created, so it is stopped here and
                // only played by the follow tap below.
                gifDrawable.stop();
                // Only the first three image URLs are shown. For example, a list of two shows img1
                // and img2 and hides img3, while a null or empty list hides the whole image row.
                // Each branch sets every image's visibility because the row may be recycled.
                if (data.getImage() != null && data.getImage().size() > 0) {
                    imgLayout.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(0), img1);
                    if (data.getImage().size() > 1) {
                        img2.setVisibility(View.VISIBLE);
                        WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(1), img2);
                        if (data.getImage().size() > 2) {
                            img3.setVisibility(View.VISIBLE);
                            WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(2), img3);
                        } else {
                            img3.setVisibility(View.GONE);
                        }
                    } else {
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                    }
                } else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    imgLayout.setVisibility(View.GONE);
                }

                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap that WTXUtils.isDoubleClick reports as repeated is dropped before
                        // logging or calling the listener.
                        if (WTXUtils.isDoubleClick()) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00062");
                        // The follow_type passed is the value from this bind. The button's text is
                        // restored only when setData runs again for this row.
                        listener.followClick(data.getUid(), data.getFollow_type());
                        // Blanks the text and shows the playing GIF in its place; nothing in this
                        // handler reverts them.
                        follow.setText("  ");
                        gifDrawable.start();
                        follow_anim.setVisibility(View.VISIBLE);
                    }
                });
            } catch (IOException e) {
            }
        }
    }
}
