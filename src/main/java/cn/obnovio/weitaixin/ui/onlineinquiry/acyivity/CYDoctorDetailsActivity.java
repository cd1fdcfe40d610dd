/*
 * Shows one doctor's profile page: a header of profile details above a list of patient
 * evaluations, with a bottom bar for follow, reward and paid consultation. onCreate takes the
 * doctor id from the intent, installs HeadView as the list header and posts the profile request.
 * The reply arrives through handler as what 100, which stores resultBean and resultBeanResult,
 * styles the bottom bar, loads evaluations into the adapter and then calls setDocInfo, which fills
 * the header and sets isDataFinish. The reward, consult and share actions wait for that flag.
 * Follow and unfollow replies come back through the same handler as what 101 and 102 and change
 * only the follow button and resultBean.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.CYDoctorDetailsAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocZhuYeBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.FlowTagLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class CYDoctorDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_send_xy)
    RelativeLayout rlSendXy;
    @Bind(R.id.rl_ys_guanzhu)
    RelativeLayout rlYsGuanzhu;
    @Bind(R.id.tv_go_zixun)
    TextView tvGoZixun;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @Bind(R.id.iv_gz)
    ImageView ivGz;
    /**
     * Set to this in onCreate. Every toast, request, intent and image load in the activity goes
     * through it, so it is null before onCreate runs.
     */
    private Context context;
    /**
     * Becomes true at the end of setDocInfo and is never cleared. Reward, consult and share show a
     * loading toast and return while it is false.
     */
    private boolean isDataFinish;
    private CYDoctorDetailsAdapter adapter;
    /**
     * Holds the last parsed reply from any of the three requests. A successful or failed follow or
     * unfollow reply replaces the profile reply here, so the interest flag read in onViewClicked
     * afterwards comes from whichever reply arrived last.
     */
    private CYDocZhuYeBean resultBean;
    /**
     * The doctor record from the profile reply only; follow and unfollow replies do not touch it.
     */
    private CYDocZhuYeBean.ResultBean resultBeanResult;
    /**
     * Taken from the "docid" extra and sent unchanged as doctorId in all three requests and in the
     * share link; it is null if the caller omitted the extra.
     */
    private String docid;
    //医生主页
    public String yszyurl = Urls.URL_QWZ + "/chunyu/doctorDetail";
    //分享链接
    public String shareLinkUrl = Urls.URL_WEB_SHARE + "weiInquiry/cyDocShare.html?";
    //关注链接
    public String gzyurl = Urls.URL_QWZ + "/pregnant/interest";
    //取消关注链接
    public String qxyurl = Urls.URL_QWZ + "/pregnant/deleteInterest";
    /**
     * Copied from resultBean in setDocInfo and passed to the consult screen as text; it stays 0.0
     * until a profile reply with code 0 has been applied.
     */
    private double Real_price;
    /**
     * Built in onCreate and handed to the adapter as its header; setDocInfo writes the profile
     * into its fields.
     */
    private HeadView headView;
    private int mPage = 1;
    private int mPageSize = 20;
    //擅长展开状态
    private boolean seeAll = true;
    //服务说明展开状态
    private boolean remingSeeAll = true;
    private String servicexzurl;
    private int isNewUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_cydoctor_details);
        // Binding must come before the listView and rlBottom calls below, because those fields
        // stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        docid = getIntent().getStringExtra("docid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new CYDoctorDetailsAdapter(context);
        // HeadView's fields stay null until its onCreateView inflates the header layout and binds
        // it; setDocInfo writes into those fields.
        headView = new HeadView(this);
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        rlBottom.setVisibility(View.VISIBLE);
        mPage = 1;
        // The only profile request. With no network just a toast is shown and the page stays in
        // its loading state, with no retry.
        getDocZhuye();
    }

    /**
     * Left empty; the setup for this screen happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    /**
     * The single handler the binder routes the five bottom-bar and title clicks to, told apart by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_share, R.id.rl_send_xy, R.id.rl_ys_guanzhu, R.id.tv_go_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                showPopwindow();
                break;
            case R.id.rl_send_xy:
                //打赏
                if (!isDataFinish) {
                    ToastUtil.show(context, "数据正在加载中");
                    return;
                }
                // The reward screen gets the doctor id, reward count as a string, name, image and
                // title, all from resultBeanResult.
                Intent intent = new Intent(context, SendRegardActivity.class);
                intent.putExtra("doctor_id", resultBeanResult.getId());
                intent.putExtra("doc_replay_num", "" + resultBeanResult.getReward_num());
                intent.putExtra("doc_cy_name", resultBeanResult.getName());
                intent.putExtra("doc_cy_head", resultBeanResult.getImage());
                intent.putExtra("doc_cy_title", resultBeanResult.getTitle());
                startActivity(intent);
                break;
            case R.id.rl_ys_guanzhu:
                // Only resultBean is checked here, not isDataFinish; it is null until the first
                // reply has been parsed.
                if (resultBean == null) {
                    ToastUtil.show(context, "数据正在加载中");
                    return;
                }
                // The server's interest flag and the button label decide together. Example: the
                // profile says 0 and the label reads 关注, so a tap follows; after the follow reply
                // the label reads 已关注, so the next tap unfollows whatever interest value that
                // reply carried. With interest 1 every tap unfollows.
                if (resultBean.getInterest() == 0) {
                    if (tvGuanzhu.getText().toString().equals("关注")) {
                        //请求关注
                        if (SPUtil.isLogin(context)) {
                            getInterest();
                        } else {
                            // Not logged in: only the login screen opens, and the follow tap is
                            // not replayed afterwards.
                            unloginRemide();
                        }
                    } else {
                        if (SPUtil.isLogin(context)) {
                            //请求取消关注
                            getQXInterest();
                        } else {
                            unloginRemide();
                        }
                    }
                } else {//请求取消关注
                    if (SPUtil.isLogin(context)) {
                        //请求取消关注
                        getQXInterest();
                    } else {
                        unloginRemide();
                    }
                }
                break;
            case R.id.tv_go_zixun:
                if (!isDataFinish) {
                    ToastUtil.show(context, "数据正在加载中");
                    return;
                }
                // Unlike reward, consultation requires a login; without one the login screen opens
                // and the tap is dropped.
                if (SPUtil.isLogin(context)) {
                    Intent intent1 = new Intent(context, EditJiuZhenInfoActivity.class);
                    intent1.putExtra("doctor_id", resultBeanResult.getId());
                    intent1.putExtra("doctor_name", resultBeanResult.getName());
                    intent1.putExtra("dhead_pic", resultBeanResult.getImage());
                    intent1.putExtra("doffice", resultBeanResult.getClinic_name());
                    intent1.putExtra("where_keshi", 1);
                    // The price goes as plain string concatenation, so 20.0 is sent as "20.0", not
                    // the "20" shown on the button; where_keshi is always 1 from this screen.
                    intent1.putExtra("wenyi_price", "" + Real_price);
                    intent1.putExtra("doc_hosipital_ek", resultBeanResult.getHospital());
                    intent1.putExtra("doc_shenfen", resultBeanResult.getTitle());
                    intent1.putExtra("hos_name", resultBeanResult.getHospital());
                    intent1.putExtra("hos_grade", resultBeanResult.getHospital_grade());
                    intent1.putExtra("isIs_famous_doctor", resultBeanResult.isIs_famous_doctor());
                    startActivity(intent1);
                } else {
                    unloginRemide();
                }
                break;
        }
    }

    private void getDocZhuye() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("doctorId", docid);
            // userId is sent as an empty string when none is stored, so the request always carries
            // both keys, in insertion order.
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                map.put("userId", SPUtil.getUserId(context));
            } else {
                map.put("userId", "");
            }
            // Request code 100 selects the handler branch that parses the profile and fills the
            // page.
            NetsUtils.requestPost(context, map, yszyurl, handler, 100);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Reached only after SPUtil.isLogin passes, so userId is read without the empty check used for
     * the profile request. The reply is handled as what 101.
     */
    private void getInterest() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("doctorId", docid);
            map.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, map, gzyurl, handler, 101);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Same request shape as getInterest, posted to the unfollow address; the reply is handled as
     * what 102.
     */
    private void getQXInterest() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("doctorId", docid);
            map.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, map, qxyurl, handler, 102);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    /**
     * 设置医生信息
     */
    private void setDocInfo() {
        // Reached only from the what-100 branch after a reply with code 0. It fills the header
        // from resultBeanResult and the price from resultBean, attaches the header's click
        // listeners, and then sets isDataFinish.
        if (resultBeanResult != null) {
            WtxImageLoader.getInstance().displayImage(context, resultBeanResult.getImage(), headView.imgHead, R.mipmap.doctor_defult_bg);
            if (!TextUtils.isEmpty(resultBeanResult.getHospital_grade())) {
                // Name, title and the optional hospital grade are joined with "|", giving
                // "name|title|grade", or "name|title" when the grade is empty.
                headView.tvNameTime.setText(resultBeanResult.getName() + "|" + resultBeanResult.getTitle() + "|" + resultBeanResult.getHospital_grade());
            } else {
                headView.tvNameTime.setText(resultBeanResult.getName() + "|" + resultBeanResult.getTitle());
            }
            Real_price = resultBean.getReal_price();
            headView.tvHospital.setText(resultBeanResult.getHospital() + " " + resultBeanResult.getClinic_name());
            // ##.## drops trailing zeros and keeps at most two decimals, so 20.0 shows as "20元/次"
            // and 12.345 as "12.34元/次".
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            headView.tvDocPrice.setText(decimalFormat.format(resultBean.getReal_price()) + "元/次");
            // Two styles follow. Ordinary doctors get the green background, hide the famous tag
            // and the whole recommendation block. Famous doctors show the tag and the
            // recommendation block, where tvTj1 shows the description only when it is non-empty;
            // tvTj2 and tvTj3 are hidden in every case.
            if (!resultBeanResult.isIs_famous_doctor()) {
                //普通医生
                headView.ll1.setBackgroundResource(R.mipmap.doctor_bg);
                headView.ivMyTag.setVisibility(View.INVISIBLE);
                headView.tv1.setText("通过文字、图片进行咨询");
                //服务说明
                headView.tvWyShuoming.setVisibility(View.VISIBLE);
                headView.tvWyShuoming.setText("1、通过文字，图片进行咨询；\r\n2、服务总时长48小时，或者进行50次对话交互；");
                //服务说明箭头
                headView.ivSeeAll.setImageResource(R.mipmap.arrow_up_suggest);

                headView.rlTuwenZx.setBackgroundResource(R.drawable.corner_background_green_cy);
                headView.imgZixun.setImageResource(R.mipmap.cy_twzx);
                //我的推荐
                headView.llTuijianTag.setVisibility(View.GONE);
                headView.llTuijian.setVisibility(View.GONE);
                headView.tvTj1.setVisibility(View.GONE);
                headView.tvTj2.setVisibility(View.GONE);
                headView.tvTj3.setVisibility(View.GONE);
            } else {//名医
                headView.ll1.setBackgroundResource(R.mipmap.cy_my_bg);
                headView.ivMyTag.setVisibility(View.VISIBLE);
                headView.tv1.setText("通过文字、图片和医生进行20次对话交互");
                //服务说明
                headView.tvWyShuoming.setVisibility(View.VISIBLE);
                headView.tvWyShuoming.setText("1、此服务属于名医咨询服务；\r\n2、通过文字，图片进行咨询；\r\n3、服务总时长48小时，或者进行20次对话交互；");
                //服务说明箭头
                headView.ivSeeAll.setImageResource(R.mipmap.arrow_up_suggest);
                headView.rlTuwenZx.setBackgroundResource(R.drawable.corner_background_green_cymy);
                headView.imgZixun.setImageResource(R.mipmap.cy_twzx_hui);
                //我的推荐
                headView.llTuijianTag.setVisibility(View.VISIBLE);
                headView.llTuijian.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(resultBeanResult.getDescription())) {
                    headView.tvTj1.setVisibility(View.VISIBLE);
                    headView.tvTj2.setVisibility(View.GONE);
                    headView.tvTj3.setVisibility(View.GONE);
                    headView.tvTj1.setText(resultBeanResult.getDescription());
                } else {
                    headView.tvTj1.setVisibility(View.GONE);
                    headView.tvTj2.setVisibility(View.GONE);
                    headView.tvTj3.setVisibility(View.GONE);
                }
            }
            // good_rate and reply_num are shown as they come, with only a "%" or "次" suffix added.
            headView.tvManyiDu.setText(resultBeanResult.getGood_rate() + "%");
            headView.tvZxNum.setText(resultBeanResult.getReply_num() + "次");
            //标签
            if (resultBeanResult.getTags().size() > 0) {
                headView.llTag.setVisibility(View.VISIBLE);
                if (resultBeanResult.getTags().size() == 1) {
                    headView.tvTag1.setText((CharSequence) resultBeanResult.getTags().get(0));
                    if (resultBeanResult.isIs_famous_doctor()) {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.collect_font_color));
                    } else {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.monitor_green));
                    }
                    headView.tvTag1.setVisibility(View.VISIBLE);
                    headView.tvTag2.setVisibility(View.GONE);
                    headView.tvTag3.setVisibility(View.GONE);
                } else if (resultBeanResult.getTags().size() == 2) {
                    headView.tvTag1.setText((CharSequence) resultBeanResult.getTags().get(0));
                    headView.tvTag2.setText((CharSequence) resultBeanResult.getTags().get(1));
                    if (resultBeanResult.isIs_famous_doctor()) {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.collect_font_color));
                        headView.tvTag2.setTextColor(getResources().getColor(R.color.collect_font_color));
                    } else {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.monitor_green));
                        headView.tvTag2.setTextColor(getResources().getColor(R.color.monitor_green));
                    }
                    headView.tvTag1.setVisibility(View.VISIBLE);
                    headView.tvTag2.setVisibility(View.VISIBLE);
                    headView.tvTag3.setVisibility(View.GONE);
                } else {
                    headView.tvTag1.setText((CharSequence) resultBeanResult.getTags().get(0));
                    headView.tvTag2.setText((CharSequence) resultBeanResult.getTags().get(1));
                    headView.tvTag3.setText((CharSequence) resultBeanResult.getTags().get(2));
                    if (resultBeanResult.isIs_famous_doctor()) {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.collect_font_color));
                        headView.tvTag2.setTextColor(getResources().getColor(R.color.collect_font_color));
                        headView.tvTag3.setTextColor(getResources().getColor(R.color.collect_font_color));
                    } else {
                        headView.tvTag1.setTextColor(getResources().getColor(R.color.monitor_green));
                        headView.tvTag2.setTextColor(getResources().getColor(R.color.monitor_green));
                        headView.tvTag3.setTextColor(getResources().getColor(R.color.monitor_green));
                    }
                    headView.tvTag1.setVisibility(View.VISIBLE);
                    headView.tvTag2.setVisibility(View.VISIBLE);
                    headView.tvTag3.setVisibility(View.VISIBLE);
                }
            } else {
                headView.llTag.setVisibility(View.INVISIBLE);
            }
            //温馨说明
            headView.rlWyRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remingSeeAll) {
                        remingSeeAll = false;
                        headView.tvWyShuoming.setVisibility(View.GONE);
                        headView.ivSeeAll.setImageResource(R.mipmap.arrow_down_suggest);
                    } else {
                        remingSeeAll = true;
                        headView.tvWyShuoming.setVisibility(View.VISIBLE);
                        if (resultBeanResult.isIs_famous_doctor()) {
                            headView.tvWyShuoming.setText("1、此服务属于名医咨询服务；\n2、通过文字，图片进行咨询；\n3、服务总时长48小时，或者进行20次对话交互；");
                        } else {
                            headView.tvWyShuoming.setText("1、通过文字，图片进行咨询；\n2、服务总时长48小时，或者进行50次对话交互；");
                        }
                        headView.tvWyShuoming.setMaxLines(Integer.MAX_VALUE);
                        headView.ivSeeAll.setImageResource(R.mipmap.arrow_up_suggest);
                    }
                }
            });
            //擅长
            if (!TextUtils.isEmpty(resultBeanResult.getGood_at())) {
                headView.tvShanchang.setText(resultBeanResult.getGood_at());
            } else {
                headView.tvShanchang.setVisibility(View.GONE);
            }
            //擅长，展开，收起
            headView.imgSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seeAll) {
                        seeAll = false;
                        headView.tvShanchang.setMaxLines(Integer.MAX_VALUE);
                        headView.imgSeeAll.setImageResource(R.mipmap.arrow_up_suggest);
                    } else {
                        seeAll = true;
                        headView.tvShanchang.setMaxLines(1);
                        headView.imgSeeAll.setImageResource(R.mipmap.arrow_down_suggest);
                    }
                }
            });
            //查看所有评价
            headView.tvSeeAllPinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full evaluation list with from_type "102" and the doctor id from
                    // the profile.
                    Intent intent3 = new Intent(context, DoctorAllPinjiaActivity.class);
                    intent3.putExtra("from_type", "102");
                    intent3.putExtra("doctorid", resultBeanResult.getId());
                    startActivity(intent3);
                }
            });
            //电话咨询
            headView.rlPhoneZx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context,"抱歉,电话咨询暂未开通");
                }
            });

        }
        // Marks the profile as applied. The consult, reward and share actions check this flag.
        isDataFinish = true;
    }

    /**
     * 未登录提醒
     */
    private void unloginRemide() {
        // Only opens the login screen; neither the tapped action nor the profile request is
        // repeated here after login.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 显示分享窗口
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindowlayout, null);
        // A new popup is built on every share tap, full width and as tall as its content.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background together with setFocusable lets an outside touch or the back key
        // dismiss the popup, after which the dismiss listener restores full alpha.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the activity window to half alpha until the popup is dismissed.
        backgroundAlpha(this, 0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // tv_share serves as the anchor so the popup is placed at the bottom of this activity's
        // window.
        popupWindow.showAtLocation((View) findViewById(R.id.tv_share), Gravity.BOTTOM, 0, 0);
        TextView tv_cancelShare = (TextView) view.findViewById(R.id.tv_cancelshare);
        tv_cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //百度统计
                StatService.onEvent(CYDoctorDetailsActivity.this, "取消分享", "取消分享", 1);
                //友盟统计
                MobclickAgent.onEvent(CYDoctorDetailsActivity.this, "Share_Cancle");

                // Dismissing also runs the dismiss listener below, which resets alpha to 1 as
                // well.
                popupWindow.dismiss();
                backgroundAlpha(CYDoctorDetailsActivity.this, 1f);
            }
        });
        LinearLayout wchatfriend = (LinearLayout) view.findViewById(R.id.wchatfriends);
        wchatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度统计
                StatService.onEvent(CYDoctorDetailsActivity.this, "分享至朋友圈", "分享至朋友圈", 1);
                //友盟统计
                MobclickAgent.onEvent(CYDoctorDetailsActivity.this, "Share_Friend_Circle");
                // The share buttons do not dismiss the popup; it stays open until cancel, an
                // outside touch or back.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout weixinfriend = (LinearLayout) view.findViewById(R.id.weichatfriend);
        weixinfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度统计
                StatService.onEvent(CYDoctorDetailsActivity.this, "分享至微信好友", "分享至微信好友", 1);
                //友盟统计
                MobclickAgent.onEvent(CYDoctorDetailsActivity.this, "Share_WeiXin_Friend");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度统计
                StatService.onEvent(CYDoctorDetailsActivity.this, "分享至新浪微博", "分享至新浪微博", 1);
                //友盟统计
                MobclickAgent.onEvent(CYDoctorDetailsActivity.this, "Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                backgroundAlpha(CYDoctorDetailsActivity.this, 1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND; it is called with
     * 0.5 when the popup opens and 1 when it closes, and the flag is never cleared.
     */
    public void backgroundAlpha(Activity Act, float bgAlpha) {
        WindowManager.LayoutParams lp = Act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        Act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Act.getWindow().setAttributes(lp);
    }

    /**
     * Guarded by isDataFinish because the link, title, description and thumbnail all come from
     * resultBeanResult. The link is shareLinkUrl followed by "doctorId=<id>&isFamous=true" or
     * "false".
     */
    private void share(SHARE_MEDIA platform) {
        if (!isDataFinish) {
            ToastUtil.show(context, "数据正在加载中");
            return;
        }
        UMWeb web = new UMWeb(shareLinkUrl + "doctorId=" + docid + "&isFamous=" + resultBeanResult.isIs_famous_doctor());
        web.setTitle(resultBeanResult.getName() + "-" + resultBeanResult.getTitle() + "【微胎心】");
        web.setDescription(resultBeanResult.getHospital() + "-" + resultBeanResult.getClinic_name());
        // Without a doctor image the thumbnail falls back to a bitmap decoded from the app's own
        // resources.
        if (!TextUtils.isEmpty(resultBeanResult.getImage())) {
            web.setThumb(new UMImage(context, resultBeanResult.getImage()));
        } else {
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        }
        new ShareAction(this).withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Reports the share outcome with toasts; onResult tells the WEIXIN_FAVORITE platform apart by
     * its enum name and shows a saved message for it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast starts with the platform's enum name; the exception message is only
            // logged.
            Toast.makeText(context, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the replies of the three POST requests, keyed by the code passed to
     * NetsUtils.requestPost: 100 profile, 101 follow, 102 unfollow. It is created while the
     * activity is constructed, so it runs on the main thread and touches views directly. Each
     * branch catches any exception and only prints it, so a bad reply leaves the page as it was.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = null;
            switch (msg.what) {
                case 100://加载数据首页
                    try {
                        // msg.obj + "" turns a null obj into the string "null" rather than
                        // throwing; ParserNetsData.parser then decides whether there is anything
                        // to read.
                        data = msg.obj + "";
                        String res = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(res)) {
                            resultBean = ParserNetsData.fromJson(res,
                                    CYDocZhuYeBean.class);
                            if (resultBean != null) {
                                // Only code 0 updates the page; any other code is ignored without
                                // a message.
                                if (resultBean.getCode() == 0) {
                                    resultBeanResult = resultBean.getResult();
                                    CYDocZhuYeBean.EvaluateBean evaluateBean = resultBean.getEvaluate();
                                    if (!resultBeanResult.isIs_famous_doctor()) {//普通医生
                                        tvGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                                    } else {
                                        tvGoZixun.setBackgroundColor(Color.parseColor("#ff4a4a4a"));
                                    }
                                    //已关注
                                    if (1 == resultBean.getInterest()) {
                                        ivGz.setImageResource(R.mipmap.cy_guanzhu_ed);
                                        tvGuanzhu.setText("已关注");
                                        tvGuanzhu.setTextColor(getResources().getColor(R.color.collected_font_color));
                                    } else {//未关注
                                        ivGz.setImageResource(R.mipmap.cy_guanzhu);
                                        tvGuanzhu.setText("关注");
                                        tvGuanzhu.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                                    }
                                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                                    // Uses the same ##.## format as the header, so 20.0 gives
                                    // "图文咨询（¥20/次）".
                                    tvGoZixun.setText("图文咨询（¥" + decimalFormat.format(resultBean.getReal_price()) + "/次）");
                                    // When evaluate or its list is null the adapter is left as it
                                    // was.
                                    if(evaluateBean!=null){
                                        if(evaluateBean.getList()!=null) {
                                            adapter.setData(evaluateBean.getList());
                                        }
                                    }

                                    // Runs last, after resultBeanResult is set, and is what
                                    // enables the reward, consult and share actions.
                                    setDocInfo();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    try {
                        data = msg.obj + "";
                        String res = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(res)) {
                            // The follow reply replaces resultBean; only the button changes, while
                            // resultBeanResult, the price and the header stay as they were.
                            resultBean = ParserNetsData.fromJson(res,
                                    CYDocZhuYeBean.class);
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    ToastUtil.show(context, "关注成功");
                                    ivGz.setImageResource(R.mipmap.cy_guanzhu_ed);
                                    tvGuanzhu.setText("已关注");
                                    tvGuanzhu.setTextColor(getResources().getColor(R.color.collected_font_color));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    try {
                        data = msg.obj + "";
                        String res = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(res)) {
                            // Mirrors the follow branch: the unfollow reply replaces resultBean
                            // and, on code 0, the button returns to its follow state.
                            resultBean = ParserNetsData.fromJson(res,
                                    CYDocZhuYeBean.class);
                            if (resultBean != null) {
                                if (resultBean.getCode() == 0) {
                                    ToastUtil.show(context, "取消关注成功");
                                    ivGz.setImageResource(R.mipmap.cy_guanzhu);
                                    tvGuanzhu.setText("关注");
                                    tvGuanzhu.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the eleven view fields bound in onCreate; HeadView's fields are not unbound here.
        ButterKnife.unbind(this);
    }

    /**
     * The FrameLayout itself gets no children here; the header content is the separately inflated
     * layout returned from onCreateView, and its fields point into that layout.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name_time)
        TextView tvNameTime;
        @Bind(R.id.tv_hospital)
        TextView tvHospital;
        @Bind(R.id.tv_manyi_du)
        TextView tvManyiDu;
        @Bind(R.id.tv_zx_num)
        TextView tvZxNum;
        @Bind(R.id.tv_us)
        TextView tvUs;
        @Bind(R.id.img_zixun)
        CircleImageView imgZixun;
        @Bind(R.id.tv_liuyan)
        TextView tvLiuyan;
        @Bind(R.id.rl_2)
        RelativeLayout rl2;
        @Bind(R.id.tv_shanchang)
        TextView tvShanchang;
        @Bind(R.id.img_see_all)
        ImageView imgSeeAll;
        @Bind(R.id.tv_see_all_pinjia)
        TextView tvSeeAllPinjia;
        @Bind(R.id.flowTagLayout)
        FlowTagLayout flowTagLayout;
        @Bind(R.id.iv_my_tag)
        ImageView ivMyTag;
        @Bind(R.id.tv_doc_price)
        TextView tvDocPrice;
        @Bind(R.id.rl_tuwen_zx)
        RelativeLayout rlTuwenZx;
        @Bind(R.id.rl_phone_zx)
        RelativeLayout rlPhoneZx;
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.iv_see_all)
        ImageView ivSeeAll;
        @Bind(R.id.tv_wy_shuoming)
        TextView tvWyShuoming;
        @Bind(R.id.rl_wy_remind)
        RelativeLayout rlWyRemind;
        @Bind(R.id.ll_tuijian_tag)
        LinearLayout llTuijianTag;
        @Bind(R.id.tv_tj_1)
        TextView tvTj1;
        @Bind(R.id.tv_tj_2)
        TextView tvTj2;
        @Bind(R.id.tv_tj_3)
        TextView tvTj3;
        @Bind(R.id.ll_tuijian)
        LinearLayout llTuijian;
        @Bind(R.id.tv_shanc)
        TextView tvShanc;
        @Bind(R.id.rl_shanc_miaoshu)
        RelativeLayout rlShancMiaoshu;
        @Bind(R.id.rl_pingjia)
        RelativeLayout rlPingjia;
        @Bind(R.id.ll_1)
        LinearLayout ll1;
        @Bind(R.id.tv_tag1)
        TextView tvTag1;
        @Bind(R.id.tv_tag2)
        TextView tvTag2;
        @Bind(R.id.tv_tag3)
        TextView tvTag3;
        @Bind(R.id.ll_tag)
        LinearLayout llTag;

        public HeadView(@NonNull Context context) {
            super(context);
        }

        private View view;

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates with the activity's context field and attachToRoot false, leaving it to the
            // caller to add the returned view to the list.
            view = LayoutInflater.from(context).inflate(R.layout.cy_doctordetail_tablayout, parent, false);
            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * Nothing happens per bind; setDocInfo writes the header data straight into the fields.
         */
        @Override
        public void onBindView(View headerView) {

        }


    }

    /**
     * Array adapter over DoctorZhuYeBean label items that builds each cell as a single-line,
     * centred TextView showing the label name.
     */
    private class FunnyLookingAdapter extends ArrayAdapter {

        Context context;
        List<DoctorZhuYeBean.ResultBean.LabelsBean> items;

        public FunnyLookingAdapter(@NonNull Context context, int resource, int tvId, List<DoctorZhuYeBean.ResultBean.LabelsBean> objects) {
            super(context, resource, tvId, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public int getCount() {
            // The count comes from the list kept in items, the same list handed to the superclass.
            return items.size();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // convertView is cast to TextView because getView only returns TextViews; every
            // property is set again on each call, so a recycled cell carries nothing over.
            TextView tv = (TextView) convertView;

            if (tv == null) {
                tv = new TextView(context);
            }
            tv.setBackgroundResource(R.drawable.tag_checked_pressed_zdk);
            tv.setPadding(0, 10, 0, 10);
            tv.setRight(5);
            tv.setSingleLine(true);
            // The length filter limits the shown label to 40 characters, and setSingleLine keeps
            // it on one line.
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.gray));
            tv.setText(items.get(position).getLabel_name());

            return tv;
        }
    }
}
