/*
 * Shows one points task row and routes its taps. setData hides the claim overlay, fills the task
 * name and reward, and styles the action button by the task's origin state. It then installs click
 * listeners that report to the adapter's ClickJFListener, first playing a fade on the overlay for
 * a claim. Tasks with show equal to 1 also get a remind link for the sign-in or short-video task,
 * reported through ClickListener with a remind type; other tasks hide it. Both listeners come from
 * the constructor and must be non-null before any tap.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;
import cn.obnovio.weitaixin.ui.main.adapter.IntegralTaskrAdapter;
import cn.obnovio.weitaixin.utils.WTXUtils;

public class TZViewHolder extends BaseViewHolder<CommonBean> {

    @Bind(R.id.rl_lq_alp)
    public RelativeLayout rlLqAlp;
    @Bind(R.id.tv_ask_name)
    TextView tvAskName;
    @Bind(R.id.tv_fenzhi)
    TextView tvFenzhi;
    @Bind(R.id.tv_go_lingqu)
    TextView tvGoLingqu;
    @Bind(R.id.tv_ask_remind)
    TextView tvAskRemind;
    @Bind(R.id.tv_jf_num)
    TextView tvJfNum;

    private Context mContext;
    /**
     * Receives taps on the remind link together with the remind type.
     */
    private IntegralTaskrAdapter.ClickListener mClickListener;
    /**
     * Receives claim and go-do taps with article id, origin, reward and position.
     */
    private IntegralTaskrAdapter.ClickJFListener mJFListener;

    public TZViewHolder(Context context, ViewGroup parent, IntegralTaskrAdapter.ClickListener mClickListener, IntegralTaskrAdapter.ClickJFListener mJFListener) {
        super(parent, R.layout.item_integral_header2);
        this.mContext = context;
        this.mClickListener = mClickListener;
        this.mJFListener = mJFListener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final CommonBean data, final int pos) {
        super.setData(data, pos);

        if (data != null) {
            // The overlay is hidden on every bind, so a recycled row does not show a fade left
            // over from another task.
            rlLqAlp.setVisibility(View.GONE);
            if (1 == data.getShow()) {
                // 0 means no remind link. 1 is the sign-in task and 2 the short-video task, both
                // matched by exact name.
                int remindType = 0;
                if (data.getHospitalName().equals("签到")) {
                    tvAskRemind.setVisibility(View.VISIBLE);
                    remindType = 1;
                } else if (data.getHospitalName().equals("看一个小视频")) {
                    tvAskRemind.setVisibility(View.VISIBLE);
                    remindType = 2;
                } else {
                    tvAskRemind.setVisibility(View.GONE);
                }
                tvAskName.setText(data.getHospitalName());
                // The reward shows with a plus sign, so a skip of 10 displays +10.
                tvFenzhi.setText("+" + data.getSkip());
                // Origin selects the button state. An origin other than 0, 1 or 2 leaves the text,
                // colour and background from the earlier bind.
                if (data.getOrigin() == 0) {//领取
                    tvGoLingqu.setText("领取");
                    tvGoLingqu.setTextColor(Color.parseColor("#FFFFFF"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_bg_orange);

                } else if (1 == data.getOrigin()) { //去完成
                    // Article ids 8 and 5 show 去分享 instead of 去完成. The click path is the same for
                    // both labels.
                    if(8 == data.getArticleId() || 5 == data.getArticleId()){
                        tvGoLingqu.setText("去分享");
                    }else {
                        tvGoLingqu.setText("去完成");
                    }
                    tvGoLingqu.setTextColor(Color.parseColor("#FF7000"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
                } else if (2 == data.getOrigin()) {//已领取
                    tvGoLingqu.setText("已领取");
                    tvGoLingqu.setTextColor(Color.parseColor("#9B9B9B"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
                }

                // Set on every bind, this listener closes over this data and pos and replaces the
                // previous item's handler.
                itemView.findViewById(R.id.tv_go_lingqu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that the utility reports as a double click is dropped before any
                        // state is read.
                        if (WTXUtils.isDoubleClick()) {
                            return;
                        }
                        // Origin is read from data at tap time, so a later change to the bean
                        // changes what the tap does, while the button keeps the look it was bound
                        // with.
                        if (1 == data.getOrigin()) {
                            mJFListener.itemClick(v, data.getArticleId(), data.getOrigin(), data.getSkip(), pos);
                        } else if (data.getOrigin() == 0) {
                            rlLqAlp.setVisibility(View.VISIBLE);

                            // For a skip of 10 the overlay reads +10积分. It fades from opaque to
                            // transparent over 2500 ms, and setFillAfter keeps it transparent
                            // until the end callback hides it.
                            tvJfNum.setText("+" + data.getSkip() + "积分");

                            AlphaAnimation alp = new AlphaAnimation(1.0f, 0.0F);
                            alp.setDuration(2500);
                            alp.setFillAfter(true);
                            rlLqAlp.startAnimation(alp);
                            // Attaching the listener right after startAnimation still catches the
                            // end, because the animation only runs on later frames.
                            alp.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rlLqAlp.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // The adapter is told of the claim immediately, while the fade is
                            // still running.
                            mJFListener.itemClick(v, data.getArticleId(), data.getOrigin(), data.getSkip(), pos);
                        }
                    }
                });

                // remindType is reassigned above, so it is copied to a final local that the
                // anonymous listener can capture.
                final int finalRemindType = remindType;
                itemView.findViewById(R.id.tv_ask_remind).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends 0, 1 or 2. With 0 the link is hidden, so in practice taps carry 1
                        // or 2.
                        mClickListener.itemClick(v, finalRemindType);
                    }
                });
            } else {

                // This branch hides tvAskRemind so a recycled row never shows the remind link of
                // a previous show == 1 task.
                tvAskRemind.setVisibility(View.GONE);
                // Text and button styling repeat the show == 1 branch, so a change to one branch
                // needs the same change in the other.
                tvAskName.setText(data.getHospitalName());
                tvFenzhi.setText("+" + data.getSkip());
                if (data.getOrigin() == 0) {//领取
                    tvGoLingqu.setText("领取");
                    tvGoLingqu.setTextColor(Color.parseColor("#FFFFFF"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_bg_orange);
                } else if (1 == data.getOrigin()) { //去完成
                    if(8 == data.getArticleId() || 5 == data.getArticleId()){
                        tvGoLingqu.setText("去分享");
                    }else {
                        tvGoLingqu.setText("去完成");
                    }
                    tvGoLingqu.setTextColor(Color.parseColor("#FF7000"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
                } else if (2 == data.getOrigin()) {//已领取
                    tvGoLingqu.setText("已领取");
                    tvGoLingqu.setTextColor(Color.parseColor("#9B9B9B"));
                    tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
                }

                // Dispatch matches the show == 1 branch but has no double-click check and uses a
                // shorter fade.
                itemView.findViewById(R.id.tv_go_lingqu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == data.getOrigin()) {
                            mJFListener.itemClick(v, data.getArticleId(), data.getOrigin(), data.getSkip(), pos);
                        } else if (data.getOrigin() == 0) {
                            rlLqAlp.setVisibility(View.VISIBLE);

                            tvJfNum.setText("+" + data.getSkip() + "积分");

                            AlphaAnimation alp = new AlphaAnimation(1.0f, 0.0F);
                            // The overlay fades over 2000 ms here, against 2500 ms in the other
                            // branch.
                            alp.setDuration(2000);
                            alp.setFillAfter(true);
                            rlLqAlp.startAnimation(alp);
                            alp.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rlLqAlp.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // As in the other branch, the claim is reported before the fade ends.
                            mJFListener.itemClick(v, data.getArticleId(), data.getOrigin(), data.getSkip(), pos);
                        }
                    }
                });
            }
        }
    }
}
