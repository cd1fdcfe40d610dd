/*
 * Shows one user in a follow list row: avatar, nickname, a details line and a follow button styled
 * by whether the user is already followed. Tapping the button plays a GIF in place of its text and
 * passes the user id and current follow type to the adapter's clickListener. Tapping the avatar
 * opens PersonActivity for that user unless the id matches the stored user id.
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
import cn.obnovio.weitaixin.ui.mine.adapter.FollowListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FollowListViewHolder extends BaseViewHolder<FollowListBean.RsmBean.DataBean> {
    @Bind(R.id.img)
    CircleImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.details)
    TextView details;
    @Bind(R.id.follow)
    TextView follow;
    @Bind(R.id.follow_anim)
    GifImageView follow_anim;

    private Context mContext;
    private FollowListAdapter.clickListener listener;
    /**
     * Picks the details line: 0 shows the user's details, and any other value shows a followed-you
     * note with the add time.
     */
    private int type;

    /**
     * Leaves type at its default of 0, so rows built with this constructor show the details text.
     */
    public FollowListViewHolder(Context context, ViewGroup parent, FollowListAdapter.clickListener cityListener) {
        super(parent, R.layout.item_follow_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
        listener = cityListener;

    }

    public FollowListViewHolder(Context context, ViewGroup parent, FollowListAdapter.clickListener cityListener,int type) {
        super(parent, R.layout.item_follow_list);
        ButterKnife.bind(this, itemView);
        mContext = context;
        listener = cityListener;
        this.type = type;

    }

    @Override
    public void setData(final FollowListBean.RsmBean.DataBean data, int position) {
        if (data != null) {
            try {
                // All steps share one try because building a GifDrawable from a resource can throw
                // IOException; if that happens, the rest of the setup for this bind, including
                // both click listeners, does not run.
                WtxImageLoader.getInstance().displayImageError(mContext, data.getAvatar_file(), img);
                name.setText(data.getNick_name());
                if (type ==0){
                    details.setText(data.getDetails());
                }else {
                    details.setText("关注了你" + "  " + data.getAdd_time());
                }

                //GifImageView初始化
                final GifDrawable finalGifDrawable;
                //关注
                if (data.getFollow_type() == 0) {
                    // Follow type 0 gets the white GIF, the follow label and the green style; any
                    // other value gets the gray GIF, the followed label, #9B9B9B text and the gray
                    // style. The animation view starts hidden in both cases.
                    follow_anim.setVisibility(View.GONE);
                    finalGifDrawable = new GifDrawable(mContext.getResources(), R.drawable.follow_white);
                    follow_anim.setImageDrawable(finalGifDrawable);
                    follow.setText("关注");
                    follow.setTextColor(mContext.getResources().getColor(R.color.white));
                    follow.setBackgroundResource(R.drawable.corner_follow_green);
                }
                //取消关注
                else {
                    follow_anim.setVisibility(View.GONE);
                    finalGifDrawable = new GifDrawable(mContext.getResources(), R.mipmap.follow_gray);
                    follow_anim.setImageDrawable(finalGifDrawable);
                    follow.setText("已关注");
                    follow.setTextColor(Color.parseColor("#9B9B9B"));
                    follow.setBackgroundResource(R.drawable.corner_follow_gray);

                }

                // The drawable is stopped right after loading so the GIF does not play until the
                // button is tapped.
                finalGifDrawable.stop();

                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quick repeat taps are dropped by isDoubleClick before anything runs.
                        if (!WTXUtils.isDoubleClick()) {
                            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00045");
                            // The label is blanked and the animation shown so the GIF takes the
                            // button's place; the listener receives the follow type as it was at
                            // bind time, not a new value.
                            follow.setText("  ");
                            finalGifDrawable.start();  // 播放
                            listener.followClick(data.getUid(),data.getFollow_type());
                            follow_anim.setVisibility(View.VISIBLE);
                        }


                    }
                });
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is compared as a string with the stored user id; a match returns
                        // without starting anything.
                        if ((data.getUid() + "").equals(SPUtil.getUserId(mContext))) {
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonActivity.class);
                            intent.putExtra("user_id", data.getUid());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } catch (IOException e) {

            }

        }
    }

}
