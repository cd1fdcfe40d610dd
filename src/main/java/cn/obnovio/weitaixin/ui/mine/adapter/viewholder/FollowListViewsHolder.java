/*
 * Shows one follower row: the avatar, the name, when they followed, and a button whose text and
 * colours depend on whether the current user already follows them back. setData fills the row and
 * attaches click handlers. Tapping the button plays a GIF and passes the user id and follow state
 * to the adapter's listener. Tapping the avatar opens that user's profile unless it is the current
 * user. Both constructors bind the annotated fields through ButterKnife, which setData relies on.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MessageFollowListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.MessageFollowBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 关注
 */

public class FollowListViewsHolder extends BaseViewHolder<MessageFollowBean.DataBean> {

    /**
     * GIF overlay for the follow button. Each setData hides it, and it is shown only after the
     * button is tapped.
     */
    @Bind(R.id.follow_anim)
    GifImageView follow_anim;

    private Context mContext;
    /**
     * Receives follow-button taps along with the user id as a string and the follow state read at
     * bind time.
     */
    private MessageFollowListAdapter.clickListener listener;
    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int type;

    /**
     * Passes the parent and the item_follow_list layout to the base holder, then binds the
     * annotated fields to itemView before storing the context and listener.
     */
    public FollowListViewsHolder(Context context, ViewGroup parent, MessageFollowListAdapter.clickListener listener) {
        super(parent, R.layout.item_follow_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.listener = listener;
    }

    /**
     * Same as the three-argument constructor but also records type.
     */
    public FollowListViewsHolder(Context context, ViewGroup parent, MessageFollowListAdapter.clickListener listener, int type) {
        super(parent, R.layout.item_follow_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.listener = listener;
        this.type = type;
    }

    @Bind(R.id.img)
    CircleImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.details)
    TextView details;
    @Bind(R.id.follow)
    TextView follow;

    /**
     * A null data changes nothing, so the row keeps whatever an earlier bind put in it.
     */
    @Override
    public void setData(final MessageFollowBean.DataBean data, int position) {
        if (data != null) {
            try {
                WtxImageLoader.getInstance().displayImageError(mContext, data.getToUserPic(), img);
                name.setText(data.getToUserName());
                // The raw createTime value is appended unformatted after the label and two spaces.
                details.setText("关注了你  " + data.getCreateTime());
                GifDrawable gifDrawable;
                // A value of 0 gives a green button with white text. Any other value gives a gray
                // button with gray text. Each branch loads its own GIF resource.
                if (data.getIsFollowToUser() == 0) {//没有关注
                    follow_anim.setVisibility(View.GONE);
                    // The GifDrawable constructor can throw IOException. The empty catch below
                    // then skips the rest of the try, so the button text, colours and click
                    // listeners are not set for this bind.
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
                // Stopped so the animation waits for a tap. The click handler starts it again.
                gifDrawable.stop();
                // Copied to a final local so the anonymous click listener can capture it.
                final GifDrawable finalGifDrawable = gifDrawable;
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When WTXUtils.isDoubleClick reports true, the tap is ignored entirely.
                        if (!WTXUtils.isDoubleClick()) {
                            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00045");

                            // Blanks the label so the animation shows in its place. The text
                            // returns only when setData runs again.
                            follow.setText("  ");
                            finalGifDrawable.start();
                            // The id becomes a string through + "", and the state passed is the
                            // value captured at bind time; this tap does not change it.
                            listener.followClick(data.getToUserId() + "", data.getIsFollowToUser());
                            follow_anim.setVisibility(View.VISIBLE);

                        }
                    }
                });
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Compares the id as a string with the stored user id. A match means the
                        // user tapped their own avatar, and nothing opens.
                        if ((data.getToUserId() + "").equals(SPUtil.getUserId(mContext))) {
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonActivity.class);
                            // Puts the value getToUserId returns, not the string form used in the
                            // comparison above.
                            intent.putExtra("user_id",data.getToUserId());
                            mContext.startActivity(intent);
                        }

                    }
                });
            } catch (IOException e) {

            }

        }
    }

}
