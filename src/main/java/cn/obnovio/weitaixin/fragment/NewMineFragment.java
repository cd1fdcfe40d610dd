/*
 * Builds the app's "mine" tab. It shows the user's profile and stage (pregnancy or parenting),
 * counters and badges, three horizontal tool rows, a module grid, an ad banner and a product grid,
 * and sends each tap to another screen. Every onResume fires a batch of NetsUtils requests, each
 * tagged with a what code, and the single mHandler matches each reply by that code, parses it, and
 * updates views and SPUtil/SPUtils preferences. Those preferences are the shared state: login,
 * current stage and service flags written by one reply later decide which screen a tool tap opens.
 * ButterKnife binding in onCreateView must come before any view access. EventBus is registered in
 * onActivityCreated and unregistered in onDestroyView.
 */
package cn.obnovio.weitaixin.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.GetFromWXActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.fragment.adapter.MineToolsAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.CheckAurigoServiceBean;
import cn.obnovio.weitaixin.model.ProductListBean;
import cn.obnovio.weitaixin.model.ShopAccount;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.remind.MessageNotificationActivity;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareTimeListActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRecordActivity;
import cn.obnovio.weitaixin.ui.countfetal.CountFetalActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.main.ShopAccountActivity;
import cn.obnovio.weitaixin.ui.main.TaskCenterActivity;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.MessageInfoEvent;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.activity.CurrentStatusActivity;
import cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity;
import cn.obnovio.weitaixin.ui.mine.activity.MyAccountActivity;
import cn.obnovio.weitaixin.ui.mine.activity.NewWoInformationActivity;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ShareToFriendsActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.HDServiceActivity;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.MyFollowActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.MyQuestionsActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.MyTieziIterationActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonageActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MineProductListAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.ModerOtherAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.ui.mine.bean.ModelDisplayBean;
import cn.obnovio.weitaixin.ui.mine.bean.MsgCount;
import cn.obnovio.weitaixin.ui.mine.bean.MyTieZiRespBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayNewBuildAddBean;
import cn.obnovio.weitaixin.ui.mine.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.mine.bean.SignAndCollBean;
import cn.obnovio.weitaixin.ui.monitor.MonitorRecordActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.MyAskDocActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.MyInterestDocActivity;
import cn.obnovio.weitaixin.ui.store.activity.CouponListActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.ui.yuerTools.BabyToolsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CanDoActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CookBook.CookBookActivity;
import cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PreganTeachActivity;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.GlideBannerLoader;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NewMineFragment extends BaseImmersionFragment {

    private static final String TAG = "MineFragment";
    /**
     * Request code checked in onActivityResult. A photo-picker result arriving with this code
     * triggers the background image upload.
     */
    private static final int SELECT_THEMPOTO = 123;
    /**
     * This constant and the ones below are Message.what codes. A request method passes one to
     * NetsUtils, and mHandler switches on the same value, so each pair must match. They must also
     * stay distinct from the literal codes the handler uses (101, 1001, 1003, 1010, 10002, 199011)
     * and from those sent by register and readData.
     */
    private static final int GET_FK_MSG_INFO = 4;
    private static final int POST_UPLOADTHEMPIC = 5;
    private static final int TIEZI_NUM = 7;
    private static final int COLLECT_SIGN = 8;
    private static final int MODEL_DISPLAY = 9;
    private static final int PRODUCT_LIST = 1118;

    public static final String PAR_KEY = "ServiceDetailBean";

    /**
     * Tag for the tools request sent by getToolsData. Its reply is split into the three horizontal
     * rows by dealDatas.
     */
    private static final int TOOL_DATA = 102;
    /**
     * Tag shared by getUserInfo and its handler case. That case refreshes the profile header and
     * the stored user, baby and stage data.
     */
    private static final int GET_USERINFO = 2;
    /**
     * Tag for getIsOnLine. The reply only writes the "inOnLine" preference and changes no view.
     */
    private static final int IS_ONLINE = 1117;


    @Bind(R.id.help_feedback)
    TextView helpFeedback;
    @Bind(R.id.share_tofriends)
    RelativeLayout shareTofriends;

    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.pregnant_time)
    TextView pregnantTime;

    /**
     * Bound here, but setMsgAndFedBkValue and the MessageInfoEvent subscriber look this view up
     * again by id from mRootView before using it.
     */
    @Bind(R.id.msgCount)
    TextView msgCountTv;

    @Bind(R.id.fedbk_iv)
    ImageView fedbk_iv;
    /**
     * Shown only when logged out. It is toggled opposite rl_login_zhuangtai in onResume and in the
     * StatesBean subscriber, so exactly one of the two header blocks is visible.
     */
    @Bind(R.id.login_layout)
    RelativeLayout loginLayout;
    /**
     * Stage switch icon. setStageInfo picks its image from the stored stage, and taps on it open
     * the stage-change screen.
     */
    @Bind(R.id.select_stage)
    ImageView select_stage;
    /**
     * Module grid. Each MODEL_DISPLAY reply with a non-empty data list gives it a fresh 4-column
     * layout and a fresh adapter.
     */
    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.list_yunqi)
    HorRecycleView listYunqi;
    @Bind(R.id.list_yuer)
    HorRecycleView listYuer;

    @Bind(R.id.list_recommend)
    HorRecycleView listRecommend;
    /**
     * The three SmartRefreshHorizontal wrappers have refresh disabled in dealDatas. Their
     * load-more gesture, pulling a row past its end, is used to open the full tools screen.
     */
    @Bind(R.id.smart_recommend)
    SmartRefreshHorizontal smartRecommend;
    @Bind(R.id.smart_yunqi)
    SmartRefreshHorizontal smartYunqi;
    @Bind(R.id.smart_yuer)
    SmartRefreshHorizontal smartYuer;

    @Bind(R.id.tv_my_collect_num)
    TextView tvMyCollectNum;
    @Bind(R.id.tv_my_tz_num)
    TextView tvMyTzNum;
    @Bind(R.id.tv_my_follow_num)
    TextView tvMyFollowNum;
    @Bind(R.id.tv_ask_num)
    TextView tvAskNum;
    /**
     * Rebate dot. It is visible only when the 1003 reply reports status 1 and haveRebate 1.
     */
    @Bind(R.id.shop_point)
    TextView shop_point;
    @Bind(R.id.rl_login_zhuangtai)
    RelativeLayout rl_login_zhuangtai;
    @Bind(R.id.tv_quanbudingdan)
    TextView tvQuanbudingdan;
    /**
     * Shown only in stage 1, and only while the "aurigo_usable" preference is true. Otherwise it
     * is INVISIBLE in stage 1 and GONE in every other stage.
     */
    @Bind(R.id.icterus_service)
    LinearLayout icterusService;
    @Bind(R.id.tv_shop_account)
    LinearLayout tvShopAccount;
    /**
     * Card around the ad banner. The 10002 reply shows it when ads arrive and hides it when the
     * list is empty; both steps are null-checked.
     */
    @Bind(R.id.cd_display_ad)
    CardView cdDisplayAd;
    /**
     * Bound to the ll_other layout. Every parsed MODEL_DISPLAY reply sets it to GONE, whatever the
     * status or data.
     */
    @Bind(R.id.ll_other)
    RelativeLayout cvAd;

    @Bind(R.id.app_version)
    TextView appVersion;
    @Bind(R.id.rl_wodeshoucang)
    RelativeLayout rlWodeshoucang;
    @Bind(R.id.rl_tiezi)
    RelativeLayout rlTiezi;
    @Bind(R.id.rl_wodeask)
    RelativeLayout rlWodeask;
    @Bind(R.id.tv_phone_number)
    TextView phoneNumber;
    @Bind(R.id.rl_follow)
    RelativeLayout rlFollow;

    /**
     * Dot on the jaundice service entry. The 1001 reply shows it only while the "hd_gq" preference
     * is empty, and tapping icterusService writes that preference.
     */
    @Bind(R.id.red_point_hd)
    CircleImageView redPointHd;
    @Bind(R.id.rl_info_header)
    RelativeLayout rlInfoHeader;
    /**
     * Count badge filled by the 1010 reply. It shows the number when it is positive and is hidden
     * otherwise.
     */
    @Bind(R.id.red_point)
    TextView redPoint;
    /**
     * Not bound by ButterKnife. It is assigned in onCreateView and assigned again in dealDatas
     * before its text is set.
     */
    TextView tvYuerqiTool;
    @Bind(R.id.rl_message)
    RelativeLayout rl_message;
    /**
     * Balance dot set by the 101 reply. The account click reads its visibility to decide whether
     * to pass "mc_point" to the next screen.
     */
    @Bind(R.id.mc_red_point)
    CircleImageView mcRedPoint;
    /**
     * Title bar. onResume reads its layout height once, and the scroll listener uses that height
     * as the distance over which the background fades in.
     */
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;

    @Bind(R.id.nested_sc)
    NestedScrollView nestedSc;
    @Bind(R.id.ll_jifen)
    LinearLayout rl_jifen;
    @Bind(R.id.tv_mine_jifen)
    RelativeLayout tv_mine_jifen;
    @Bind(R.id.tv_wodezhanghu)
    LinearLayout tvWodezhanghu;
    @Bind(R.id.tv_youhuiquan)
    RelativeLayout tvYouhuiquan;
    @Bind(R.id.tv_my_doc)
    TextView tvMyDoc;
    @Bind(R.id.tv_my_askdoc)
    TextView tvMyAskdoc;

    /**
     * Shows either the sign-in icon or the task icon, according to the COLLECT_SIGN reply. The
     * logged-out reset and every fallback use the sign-in icon.
     */
    @Bind(R.id.tv_qd_or_task)
    ImageView tv_QdTask;

    /**
     * Entry to the monitoring record. It is hidden in stage 1 and visible in every other stage,
     * and its click listener is attached in onResume.
     */
    @Bind(R.id.monitor_or_gene_layout)
    LinearLayout monitorOrGeneLayout;

    TextView tvYunqiTool;
    TextView tv_tools_title;

    /**
     * Replaced, not updated, on each successful MODEL_DISPLAY reply.
     */
    private ModerOtherAdapter adapter;

    //list
    RecyclerView recycleProductList;
    private MineProductListAdapter productListAdapter;

    /**
     * Product items gathered from PRODUCT_LIST replies. The reply appends to this list, and
     * onResume requests page 1 only while the list is empty, so normal resumes do not add the same
     * page twice.
     */
    List<ProductListBean.DataBean> list = new ArrayList<>();
    Banner banner;
    /**
     * Ads behind the banner. The banner click listener indexes into this list with the clicked
     * slide position. onResume also checks it for emptiness before fetching tools.
     */
    private List<ADBean.DataBean> adBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minenew2;
    }

    /**
     * Endpoint for getToolsData. Several methods declare a local url that hides this field inside
     * their own bodies.
     */
    private String url = Urls.URL_NEW + "/v2/user/model";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the view is destroyed. Returning when getView() is null
            // keeps every case from touching unbound views.
            if (msg == null || getView() == null) {
                return;
            }
            switch (msg.what) {
                case GET_USERINFO:
                    // String concatenation turns a null obj into the text "null", so every case
                    // below passes a non-null string to the parser.
                    String user = "" + msg.obj;
                    // checkoutData gates the reply before parsing. The try also covers
                    // parseJsonForUserInfo, so any exception thrown while storing the user is
                    // printed and dropped.
                    if (ParserNetsData.checkoutData(context, user)) {
                        try {
                            user = ParserNetsData.parser(context, user);
                            if (!TextUtils.isEmpty(user))
                                parseJsonForUserInfo(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case TOOL_DATA:
                    // Unlike the user-info case, this reply is parsed without checkoutData and
                    // outside a try. dealDatas runs only when both the bean and its data list are
                    // non-null.
                    String toolsData = "" + msg.obj;
                    toolsData = ParserNetsData.parser(context, toolsData);
                    if (!TextUtils.isEmpty(toolsData)) {
                        ToolsBean toolsBean = ParserNetsData.fromJson(toolsData, ToolsBean.class);
                        if (toolsBean != null && toolsBean.getData() != null)
                            dealDatas(toolsBean);
                    }
                    break;
                case MODEL_DISPLAY:
                    try {
                        String model_display = "" + msg.obj;
                        model_display = ParserNetsData.parser(context, model_display);
                        if (!TextUtils.isEmpty(model_display)) {
                            ModelDisplayBean modelDisplayBean = ParserNetsData.fromJson(model_display, ModelDisplayBean.class);
                            // Only status 1 with a non-empty data list rebuilds the grid. Whatever
                            // the outcome, cvAd ends up GONE, and an empty parsed string leaves
                            // everything unchanged.
                            if (modelDisplayBean != null && modelDisplayBean.getStatus() == 1) {
                                if (modelDisplayBean.getData() != null && modelDisplayBean.getData().size() > 0) {
                                    // Four columns. Auto-measure is turned on so the grid can size
                                    // itself inside the scrolling page.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                                    gridLayoutManager.setAutoMeasureEnabled(true);
                                    listView.setLayoutManager(gridLayoutManager);
                                    adapter = new ModerOtherAdapter(context, modelDisplayBean.getData());
                                    listView.setAdapter(adapter);
                                    listView.setHasFixedSize(true);
                                    cvAd.setVisibility(View.GONE);
                                } else {
                                    cvAd.setVisibility(View.GONE);
                                }
                            } else {
                                cvAd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case IS_ONLINE:
                    try {
                        String response = "" + msg.obj;
                        String data = ParserNetsData.parser(context, response);
                        if (!TextUtils.isEmpty(data)) {
                            TestModel testModel = ParserNetsData.fromJson(data, TestModel.class);
                            // Status 1 stores true and any other status stores false. An empty
                            // parsed string skips the write, so the previous "inOnLine" value
                            // stays.
                            if (testModel.getStatus() == 1) {
                                SPUtils.putBoolean(context, "inOnLine", true);
                            } else {
                                SPUtils.putBoolean(context, "inOnLine", false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PRODUCT_LIST:
                    // Reply to getProductListData. It is handled without a try, so a parse failure
                    // here is not caught by this case.
                    String data2 = ParserNetsData.parser(context, msg.obj.toString());
                    if (!TextUtils.isEmpty(data2)) {
                        ProductListBean bean = ParserNetsData.fromJson(data2, ProductListBean.class);
                        if (bean != null && bean.getStatus() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                            // The new items are appended to the shared list, and setList then
                            // hands the adapter that same list object.
                            list.addAll(bean.getData());
                            productListAdapter.setList(list);
                        }
                    }
                    break;
                // Reply to getWaringNum. For example, a data value of 3 shows "3" on redPoint.
                // Zero, a non-1 status, or a caught exception hides it, while an empty parsed
                // string leaves it as it was.
                case 1010:
                    try {
                        String res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            PayNewBuildAddBean bean = ParserNetsData.fromJson(res, PayNewBuildAddBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                if (bean.getData() > 0) {
                                    redPoint.setText(bean.getData() + "");
                                    redPoint.setVisibility(View.VISIBLE);
                                } else {
                                    redPoint.setVisibility(View.GONE);
                                }
                            } else {
                                redPoint.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to getAccount. Any exception while reading accountBean, for example a
                // missing data object, is printed and leaves shop_point unchanged.
                case 1003:
                    try {
                        String res1 = "" + msg.obj;
                        res1 = ParserNetsData.parser(context, res1);
                        Log.e(TAG, "handleMessage:11111111 " + res1);
                        if (!TextUtils.isEmpty(res1)) {
                            ShopAccount accountBean = ParserNetsData.fromJson(res1, ShopAccount.class);
                            if (accountBean.getStatus() == 1 && accountBean.getData().getHaveRebate() == 1) {
                                shop_point.setVisibility(View.VISIBLE);
                            } else {
                                shop_point.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Reply to getFeedbackAndMsgAmount. On status 1 it stores the message count,
                // updates the header badge and feedback icon, posts the counts on EventBus when
                // either is positive, and sets the launcher badge.
                case GET_FK_MSG_INFO:
                    String msgs = "" + msg.obj;
                    Log.d("", "handleMessage: ----msgs" + msgs);
                    msgs = ParserNetsData.parser(context, msgs);
                    if (!TextUtils.isEmpty(msgs)) {
                        MsgCount msgCount = ParserNetsData.fromJson(msgs, MsgCount.class);
                        if (msgCount.status == 1) {
                            int msgcount = msgCount.data.msgCount;
                            int feedBackCount = msgCount.data.faqCount;
                            SPUtils.putInt(context, "msgCount", msgcount);
                            setMsgAndFedBkValue(msgcount, feedBackCount);
                            // This fragment also subscribes to MessageInfoEvent, so the post
                            // reaches its own subscriber, which applies the same two counts a
                            // second time along with any other subscribers.
                            if (msgcount > 0 || feedBackCount > 0) {
                                EventBus.getDefault().post(new MessageInfoEvent(msgcount, feedBackCount));
                            }
                            // The launcher badge is set even when the count is 0. "badgeCount" is
                            // stored so the message click can clear the badge later only when it
                            // is non-zero.
                            ShortcutBadger.applyCount(context, msgcount);
                            SPUtils.putInt(context, "badgeCount", msgcount);
                        }
                    }
                    break;
                // Reply to upLoadThemePic. A "state" of 1 refreshes the user info when logged in,
                // and any other value shows the failure toast. A missing "state" key throws
                // JSONException, which is caught and printed.
                case POST_UPLOADTHEMPIC:
                    String state = "" + msg.obj;
                    if (ParserNetsData.checkoutData(context, state)) {
                        try {
                            state = ParserNetsData.parser(context, state);
                            if (!TextUtils.isEmpty(state)) {
                                JSONObject jsonObject = new JSONObject(state);
                                int code = jsonObject.getInt("state");
                                if (code == 1) {
                                    //上传背景图片成功
                                    if (SPUtil.isLogin(context)) {
                                        getUserInfo();
                                    }
                                } else {
                                    ToastUtil.show(context, "修改背景图片失败,请重新上传");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to getADData. An empty parsed string leaves adBean and the banner
                // untouched. Otherwise adBean is replaced with a fresh list, and the banner runs
                // only when the reply holds at least one ad.
                case 10002:
                    final String data = "" + msg.obj;
                    String s = ParserNetsData.parser(context, data);
                    if (!TextUtils.isEmpty(s)) {
                        adBean = new ArrayList<>();
                        ADBean bean = ParserNetsData.fromJson(s, ADBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            adBean.addAll(bean.getData());
                            if (cdDisplayAd != null) {
                                cdDisplayAd.setVisibility(View.VISIBLE);
                            }
                            List<String> imageList = new ArrayList<>();
                            for (ADBean.DataBean bean1 : adBean) {
                                imageList.add(bean1.getDialogUrl());
                            }
                            // 轮播最多显示7张
                            if (imageList.size() > 7) {
                                imageList = imageList.subList(0, 7);
                            }

                            // The listener is set again on each reply. It reads adBean at click
                            // time, so it always uses the latest list.
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int i) {
                                    MobclickAgent.onEvent(context, "Mine_bottom_ADD");
                                    Intent adIntent = new Intent(context, ADActivity.class);
                                    adIntent.putExtra("ad_id", adBean.get(i).getDialogId() + "");
                                    // Share extras are added only when isShare is 1. The URL extra
                                    // is always set.
                                    if (adBean.get(i).getIsShare() == 1) {
                                        adIntent.putExtra("web_show_share", true);
                                        adIntent.putExtra("shareTitle", adBean.get(i).getTitle());
                                        adIntent.putExtra("shareContent", adBean.get(i).getAbstractStr());
                                        adIntent.putExtra("shareImageUrl", adBean.get(i).getDialogUrl());
                                    }
                                    adIntent.putExtra("web_view_url", adBean.get(i).getAddress());
                                    context.startActivity(adIntent);
                                }
                            });
                            // The banner is reconfigured and restarted on each non-empty reply
                            // with the capped image list, GlideBannerLoader and a delay value of
                            // 3000.
                            banner.setImages(imageList)
                                    .setBannerStyle(1)
                                    .setIndicatorGravity(6)
                                    .setDelayTime(3000)
                                    .setImageLoader(new GlideBannerLoader())
                                    .start();

                        } else {
                            if (cdDisplayAd != null) {
                                cdDisplayAd.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                // Reply to getServiceType. It stores "aurigo_service", which tool id 22 reads to
                // choose its screen.
                case 199011:
                    String response = "" + msg.obj;
                    if (ParserNetsData.checkoutData(context, response)) {
                        try {
                            response = ParserNetsData.parser(context, response);
                            if (!TextUtils.isEmpty(response)) {
                                Log.e("TAG", "handleMessage: " + response);
                                CheckAurigoServiceBean serviceTypeBean = ParserNetsData.fromJson(response, CheckAurigoServiceBean.class);
                                // Traced mapping: result "true" with state "1" or "2" stores "2"
                                // (order screen), and state "3" or "4" stores "1" (monitor
                                // screen). Any other result stores "3" (goods detail). Any other
                                // state with result "true" leaves the stored value as it was.
                                if (serviceTypeBean.getData().getResult().equals("true")) {
                                    if (!TextUtils.isEmpty(serviceTypeBean.getData().getSerialnum()))
                                        SPUtils.putString(context, "aurigo_sn", serviceTypeBean.getData().getSerialnum());
                                    if (!TextUtils.isEmpty(serviceTypeBean.getData().getServiceId()))
                                        SPUtils.putString(context, "aurigo_service_id", serviceTypeBean.getData().getServiceId());

                                    if (serviceTypeBean.getData().getState().equals("1") || serviceTypeBean.getData().getState().equals("2")) {
                                        SPUtils.putString(context, "aurigo_service", "2");//订单管理
                                    } else if (serviceTypeBean.getData().getState().equals("3") || serviceTypeBean.getData().getState().equals("4")) {
                                        SPUtils.putString(context, "aurigo_service", "1");//数据管理
                                    }
                                } else {
                                    SPUtils.putString(context, "aurigo_service", "3");//未购买
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to getMyTieZi. Only errno 1 with a parsed bean fills the three counts.
                // Every failure path resets the post and question counts to "0" but leaves the
                // follow count as it was.
                case TIEZI_NUM:
                    try {
                        String res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject object = new JSONObject(res);
                            int state1 = object.getInt("errno");
                            if (state1 == 1) {
                                MyTieZiRespBean bean = ParserNetsData.fromJson(res, MyTieZiRespBean.class);
                                if (bean != null) {
                                    tvMyTzNum.setText(bean.getRsm().getCount());
                                    tvAskNum.setText(bean.getRsm().getQuestion_count());
                                    tvMyFollowNum.setText(bean.getRsm().getAttention_count());
                                } else {
                                    tvMyTzNum.setText("0");
                                    tvAskNum.setText("0");
                                }
                            } else {
                                tvMyTzNum.setText("0");
                                tvAskNum.setText("0");
                            }
                        } else {
                            tvMyTzNum.setText("0");
                            tvAskNum.setText("0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Reply to getCollectSign. Status 1 with data shows the collect count and picks
                // the icon. Every other path shows "0" and the sign-in icon.
                case COLLECT_SIGN:
                    try {
                        String res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            SignAndCollBean bean = ParserNetsData.fromJson(res, SignAndCollBean.class);
                            if (bean != null && 1 == bean.getStatus()) {
                                if (bean.getData() != null) {
                                    tvMyCollectNum.setText("" + bean.getData().getCollectNum());
                                    // hasSignIn equal to "0" keeps the sign-in icon. Any other
                                    // value, null included, switches to the task icon.
                                    if ("0".equals(bean.getData().getHasSignIn())) {
                                        tv_QdTask.setImageResource(R.mipmap.iv_mine_qd);
                                    } else {
                                        tv_QdTask.setImageResource(R.mipmap.iv_mine_task);
                                    }
                                } else {
                                    tvMyCollectNum.setText("0");

                                    tv_QdTask.setImageResource(R.mipmap.iv_mine_qd);
                                }
                            } else {
                                tvMyCollectNum.setText("0");

                                tv_QdTask.setImageResource(R.mipmap.iv_mine_qd);
                            }
                        } else {
                            tvMyCollectNum.setText("0");

                            tv_QdTask.setImageResource(R.mipmap.iv_mine_qd);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to getDetailData. The balance dot shows only when code is 0, money is
                // above 0, and the "mc_point" preference, which defaults to true, has not been set
                // to false.
                case 101:
                    try {
                        String res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            QaAccBean qaAccBean = ParserNetsData.fromJson(res, QaAccBean.class);
                            if (qaAccBean != null && qaAccBean.getCode() == 0) {
                                if (qaAccBean.getMoney() > 0 && SPUtils.getBoolean(context, "mc_point", true)) {
                                    mcRedPoint.setVisibility(View.VISIBLE);
                                } else {
                                    mcRedPoint.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to getHdServiceDetail. The reply is parsed twice: first as TestModel to
                // check the status, then as ServiceDetailBean for the jaundice flag.
                case 1001:
                    try {
                        String servicessss = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, servicessss)) {
                            servicessss = ParserNetsData.parser(context, servicessss);
                            TestModel test = ParserNetsData.fromJson(servicessss, TestModel.class);
                            if (test != null && test.getStatus() == 1) {
                                ServiceDetailBean hdbBean = ParserNetsData.fromJson(servicessss, ServiceDetailBean.class);
                                if (hdbBean != null && hdbBean.getData() != null) {
                                    // The dot appears only if the service is flagged for display
                                    // and "hd_gq" is still empty. After the icterus_service tap
                                    // writes "1", later replies keep the dot hidden.
                                    if (hdbBean.getData().isHdisShow() && TextUtils.isEmpty(SPUtils.getString(context, "hd_gq", ""))) {
                                        redPointHd.setVisibility(View.VISIBLE);
                                    } else {
                                        redPointHd.setVisibility(View.GONE);
                                    }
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


    /**
     * 处理工具数据
     *
     * @param toolsBean
     */
    private void dealDatas(ToolsBean toolsBean) {
        // Splits the tool items by type: 1 goes to the pregnancy list, 2 to the parenting list, 4
        // to the recommended list. Items of any other type are dropped. For types [1, 2, 4, 3, 1],
        // the split is yunqi 2, yuer 1, commend 1.
        List<ToolsBean.DataBean> yunqi = new ArrayList<>();
        List<ToolsBean.DataBean> yuer = new ArrayList<>();
        List<ToolsBean.DataBean> commend = new ArrayList<>();
        for (int i = 0; i < toolsBean.getData().size(); i++) {
            if (toolsBean.getData().get(i).getType() == 1) {
                yunqi.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 2) {
                yuer.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 4) {
                commend.add(toolsBean.getData().get(i));
            }
        }
        //1级标题

        tvYuerqiTool = mRootView.findViewById(R.id.tv_yuerqi_tool);
        // A stored stage of 0, or no stored stage, puts the pregnancy heading first. Any other
        // stage swaps the two headings.
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            tvYunqiTool.setText("孕期工具");
            tvYuerqiTool.setText("育儿工具");
        } else {
            tvYunqiTool.setText("育儿工具");
            tvYuerqiTool.setText("孕期工具");
        }
        // First row. The stage test below picks its list with the same rule as the headings, so
        // each heading stays above the matching tools.
        listYunqi.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listYunqi.setLayoutManager(linearLayoutManager);
        listYunqi.setFocusableInTouchMode(false);
        listYunqi.requestFocus();
        // With stage 0 the first row gets yunqi and the second gets yuer. With any other stage the
        // two are swapped.
        MineToolsAdapter lvGvAdapter = new MineToolsAdapter(context, SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0 ? yunqi : yuer);
        listYunqi.setAdapter(lvGvAdapter);

        // Pull-to-refresh is off. Pulling the row past its end opens ToolsActivity, with hospital
        // id "340" used when no "zs_hos_id" is stored, and finishLoadMore resets the gesture so it
        // can fire again.
        smartYunqi.setEnableRefresh(false);
        smartYunqi.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Intent intent = new Intent();
                intent.setClass(context, ToolsActivity.class);
                intent.putExtra("hospitalId", SPUtils.getString(context, "zs_hos_id", "340"));
                startActivity(intent);
                smartYunqi.finishLoadMore();
            }
        });
        // Attaches the shared id-based click routing. All three rows use the same adapterClick, so
        // one tool id behaves the same in any row.
        adapterClick(lvGvAdapter, context);
        lvGvAdapter.notifyDataSetChanged();

        listYuer.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listYuer.setLayoutManager(linearLayoutManager1);
        listYuer.setFocusableInTouchMode(false);
        listYuer.requestFocus();
        // Second row, filled with whichever list the first row did not use.
        MineToolsAdapter lvGvAdapterYuer = new MineToolsAdapter(context, SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0 ? yuer : yunqi);
        listYuer.setAdapter(lvGvAdapterYuer);
        smartYuer.setEnableRefresh(false);
        smartYuer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Intent intent = new Intent();
                intent.setClass(context, ToolsActivity.class);
                intent.putExtra("hospitalId", SPUtils.getString(context, "zs_hos_id", "340"));
                startActivity(intent);
                smartYuer.finishLoadMore();
            }
        });
        adapterClick(lvGvAdapterYuer, context);

        // Recommended row. It always shows the type-4 items, whatever the stage.
        listRecommend.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManagerRecommend = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listRecommend.setLayoutManager(linearLayoutManagerRecommend);
        MineToolsAdapter lvGvAdapterRecommend = new MineToolsAdapter(context, commend);
        listRecommend.setAdapter(lvGvAdapterRecommend);
        listRecommend.setFocusableInTouchMode(false);
        listRecommend.requestFocus();
        smartRecommend.setEnableRefresh(false);
        smartRecommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Intent intent = new Intent();
                intent.setClass(context, ToolsActivity.class);
                intent.putExtra("hospitalId", SPUtils.getString(context, "zs_hos_id", "340"));
                startActivity(intent);
                smartRecommend.finishLoadMore();
            }
        });
        adapterClick(lvGvAdapterRecommend, context);

    }

    /**
     * Returns at once when logged out. Otherwise it sends userId and modelId and tags the reply
     * 103, or shows the network toast when offline.
     */
    private void readData(int modelId) {
        if (!SPUtil.isLogin(context)) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("modelId", modelId + "");
            NetsUtils.requestGet(context, params, Urls.URL_NEW + "/v2/user/add_model_read", mHandler, 103);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Routes a tool tap by the item's numeric id. Most ids check login first and send logged-out
     * users to LoginActivity. Ids not listed open the item URL in ADActivity.
     */
    private void adapterClick(MineToolsAdapter lvGvAdapter, Context context) {

        lvGvAdapter.setOnMyChannelItemClickListener(new MineToolsAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(ToolsBean.DataBean bean) {
                // Captures the context passed in, so the listener uses it rather than the fragment
                // field.
                final Context mContext = context;
                Intent intent;
                switch (bean.getId()) {
                    // Opens the service rental screen without any login check.
                    case 1:  //开通服务
                        MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                        Intent service = new Intent(mContext, RentServiceDeatilActivity.class);
                        mContext.startActivity(service);
                        break;
                    case 2:  // 数胎动
                        if (SPUtil.isLogin(mContext)) {
                            MobclickAgent.onEvent(mContext, "shu_tai_dong");
                            Intent countFetal = new Intent(mContext, CountFetalActivity.class);
                            mContext.startActivity(countFetal);
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 4:
                        MobclickAgent.onEvent(mContext, "can_do_index_click");
                        Intent canDo = new Intent(mContext, CanDoActivity.class);
                        mContext.startActivity(canDo);
                        break;
                    case 3: //饮食
                        MobclickAgent.onEvent(mContext, "can_eat_index_click");
                        Intent eatNewIntent = new Intent(mContext, EatActivity.class);
                        mContext.startActivity(eatNewIntent);
                        break;
                    case 5:  //产检提醒
                        if (SPUtil.isLogin(mContext)) {
                            MobclickAgent.onEvent(mContext, "chan_jian_ti_xing");
                            // When no due date (yuchanqi) is stored, the user is sent to
                            // SetYCQActivity with the target class name in "pkgName" instead of
                            // going straight to the reminder list.
                            if (TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                                Intent intent1 = new Intent(mContext, SetYCQActivity.class);
                                intent1.putExtra("pkgName", AntenatalCareTimeListActivity.class.getName());
                                mContext.startActivity(intent1);
                            } else {
                                intent(AntenatalCareTimeListActivity.class);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;

                    case 6: //孕教课堂
                        try {
                            intent = new Intent();
                            MobclickAgent.onEvent(mContext, "yun_jiao_ke_tang_yer");
                            intent.setClass(mContext, ZsHospitalActivity.class);
                            // Reads the stored hospital id with the same "340" default used by the
                            // tool rows. Any exception from starting the screen is swallowed.
                            intent.putExtra("hosipitalId", SPUtils.getString(mContext, "zs_hos_id", "340"));
                            startActivity(intent);
                        } catch (Exception e) {
                            // 跳转失败时不做处理
                        }
                        break;
                    case 7: //新生儿疫苗提醒
                        MobclickAgent.onEvent(mContext, "yi_miao_tixing");
                        if (SPUtil.isLogin(mContext)) {
                            // The vaccine screen needs a stored baby with a birthday. Without one,
                            // the baby registration screen opens instead.
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)) {
                                intent = new Intent(mContext, BabyInfoRegisterActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(mContext, VaccineActivity.class);
                                intent.putExtra("position", 0);
                                mContext.startActivity(intent);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 8: //育儿,哺乳
                        MobclickAgent.onEvent(mContext, "YuEr_Buru_click");
                        if (SPUtil.isLogin(mContext)) {
                            // These parenting tools need a stored baby with birthday, name and
                            // sex. If any is missing, registration opens. Otherwise
                            // BabyToolsActivity receives the item's model name and type 8; ids 9
                            // and 10 below follow the same path.
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                intent = new Intent(mContext, BabyInfoRegisterActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("name", bean.getModelName());
                                intent.putExtra("type", 8);
                                startActivity(intent);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;

                    case 9:  //育儿,抽抽

                        MobclickAgent.onEvent(mContext, "YuEr_Chouchou_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                intent = new Intent(mContext, BabyInfoRegisterActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("type", 9);
                                intent.putExtra("name", bean.getModelName());
                                startActivity(intent);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;

                    case 10:  //育儿，睡眠
                        MobclickAgent.onEvent(mContext, "YuEr_shuimian_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                intent = new Intent(mContext, BabyInfoRegisterActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("type", 10);
                                intent.putExtra("name", bean.getModelName());
                                startActivity(intent);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;

                    case 11:  //育儿,发育评估
                        MobclickAgent.onEvent(mContext, "YuEr_FayuPg_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.isLogin(mContext)) {
                                // Same baby-profile check as ids 8–10. When it passes,
                                // GrowUpActivity opens through the base class's intent helper.
                                if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                    intent = new Intent(mContext, BabyInfoRegisterActivity.class);
                                    startActivity(intent);
                                } else {
                                    intent(GrowUpActivity.class);
                                }
                            } else {
                                unloginRemide();
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 12:    // 月嫂
                        intent = new Intent();
                        MobclickAgent.onEvent(mContext, "yuesao_index_click");
                        intent.setClass(mContext, ActionWebActivity.class);
                        intent.putExtra("wherefrom", "1");
                        intent.putExtra("url", bean.getUrl());
                        mContext.startActivity(intent);
                        break;
                    case 13: // 京东海淘

                        MobclickAgent.onEvent(mContext, "Jingdong_haigou_click");

                        break;
                    case 14: //SuperVIP

                        if (SPUtil.isLogin(mContext)) {
                            // Builds a WeChat API handle and registers the app. If WeChat is not
                            // installed, it shows a toast and returns from onItemClick without
                            // recording the event.
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                            api.registerApp("WX_APP_ID_PLACEHOLDER");
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.show(mContext, "请安装微信应用");
                                return;
                            }
                            MobclickAgent.onEvent(mContext, "Super_Vip");
                            intent(GetFromWXActivity.class);
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 15:  // 宝贝菜谱
                        MobclickAgent.onEvent(mContext, "baomao_cook_click");
                        Intent cookIntent = new Intent(mContext, CookBookActivity.class);
                        mContext.startActivity(cookIntent);
                        break;

                    case 16: //孕育助手
                        MobclickAgent.onEvent(mContext, "yunyu_zhushou_click");
                        Intent pregIntent = new Intent(mContext, PreganTeachActivity.class);
                        mContext.startActivity(pregIntent);
                        break;
                    case 17:

                        // Opens the item URL in ADActivity. Share extras, including shareUrl, are
                        // attached only when isShare is 1.
                        intent = new Intent();
                        intent.setClass(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", bean.getUrl());
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        mContext.startActivity(intent);

                        break;
                    case 18:
                        // 华为渠道不显示
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00038");
                        if (!WTXUtils.isHuaWei()) {
                            Intent quesActivity = new Intent(mContext, QuesActivity.class);
                            mContext.startActivity(quesActivity);
                        }
                        break;
                    case 35:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_sy00001");
                        intent = new Intent();
                        intent.setClass(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", bean.getUrl());
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        mContext.startActivity(intent);
                        break;
                    // A logged-in user gets the item URL in NoTitleWebActivity with where_from
                    // 105. A logged-out user goes straight to LoginActivity.
                    case 31:
                        if (SPUtil.isLogin(mContext)) {
                            intent = new Intent(mContext, NoTitleWebActivity.class);
                            intent.putExtra("where_from", 105);
                            intent.putExtra("web_view_url", bean.getUrl());
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1000:
                        //工具跳转
                        intent = new Intent();
                        intent.setClass(mContext, ToolsActivity.class);
                        // Reads the hospital id through the fragment's own context, with the same
                        // "340" default used elsewhere.
                        intent.putExtra("hospitalId", SPUtils.getString(NewMineFragment.this.context, "zs_hos_id", "340"));
                        mContext.startActivity(intent);
                        //默认hospitalId
                        break;
                    case 20:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00022");
                        intent = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                        break;
                    case 21:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00021");
                        intent = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                        break;
                    // There is no break, so id 19 records its event and then runs the same flow as
                    // ids 23 and 24.
                    case 19:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00023");
                    case 23:
                    case 24:
                        if (SPUtil.isLogin(mContext)) {
                            // When no due date is stored, SetYCQActivity receives
                            // NoTitleWebActivity as the target plus the item URL with "?userId="
                            // and the user id appended. Otherwise BabyToolsActivity receives the
                            // item id as its type.
                            if (TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                                Intent intent1 = new Intent(mContext, SetYCQActivity.class);
                                intent1.putExtra("pkgName", NoTitleWebActivity.class.getName());
                                intent1.putExtra("web_view_url", bean.getUrl() + "?userId=" + SPUtil.getUserId(mContext));
                                mContext.startActivity(intent1);
                            } else {
                                Intent intent2 = new Intent(mContext, BabyToolsActivity.class);
                                intent2.putExtra("type", bean.getId());
                                intent2.putExtra("name", bean.getModelName());
                                startActivity(intent2);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 22:
                        // Traced: with "aurigo_usable" true and the user logged in, a stored
                        // "aurigo_service" of "1" opens the monitor, "2" opens orders and "3"
                        // opens the goods detail. Any other value opens nothing. With the flag
                        // false, only the not-yet-available toast shows.
                        if (SPUtils.getBoolean(mContext,"aurigo_usable",false)){
                            if (SPUtil.isLogin(mContext)) {
                                Intent intent2 = null;
                                if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                                    //数据
                                    intent2 = new Intent(mContext, AurigoMonitorActivity.class);
                                } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                                    //订单
                                    intent2 = new Intent(mContext, OrderManageActivity.class);
                                } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("3")) {
                                    //租赁
                                    intent2 = new Intent(mContext, AurigoGoodDetailActivity.class);
                                }
                                if (intent2 != null) {
                                    mContext.startActivity(intent2);
                                }
                            }else{
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }else{
                            ToastUtil.show(mContext,"黄疸功能暂未开通，敬请期待~");
                        }


                        break;
                    // Every id without its own case opens its URL in ADActivity, with share extras
                    // only when isShare is 1.
                    default:
                        intent = new Intent();
                        intent.setClass(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                        break;
                }

            }
        });
    }

    /**
     * 解析关于用户个人信息信息的JSON数据
     *
     * @param response
     */
    private void parseJsonForUserInfo(String response) {
        // Called only from the GET_USERINFO case, which catches and prints any exception thrown
        // here. Nothing is stored unless status is 1.
        UserInfoBean userInfoBean = ParserNetsData.fromJson(response, UserInfoBean.class);

        if (userInfoBean.status == 1) {
            UserInfo userInfo = userInfoBean.data.userInfo;
            // Stores the expiry reminder flag and text. onResume combines "show_service_flag" with
            // two other flags to decide whether to show showServiceDialog.
            if (userInfoBean.getData() != null && userInfoBean.getData().getExpirRemindInfo() != null
                    && userInfoBean.getData().getExpirRemindInfo().getShowDialog() == 1) {
                SPUtils.putBoolean(getContext(), "show_service_flag", true);
                SPUtils.putString(getContext(), "service_txt", "" + userInfoBean.getData().getExpirRemindInfo().getText());
            } else {
                SPUtils.putBoolean(getContext(), "show_service_flag", false);
            }
            // Compares against the stored stage, read with -1 as default. Unless personStatus is
            // itself -1, the first reply always stores the stage, and later replies store it only
            // when it changes.
            if (userInfo.personStatus != SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1)) {
                SPUtils.putInt(context, SPUtils.CURRENT_STAGE, userInfo.personStatus);
                // FinishActivityEvent is posted only on a stage change, carrying the new stage to
                // any subscribers.
                EventBus.getDefault().post(new FinishActivityEvent(userInfo.personStatus));
            }
            SPUtils.putString(context, "order_hospital_id", userInfo.hospitalId + "");
            SPUtils.putString(context, "regist_username", userInfo.username);
            SPUtils.putInt(context, "IS_ZHIROU", userInfoBean.getData().getIsZHirou());
            // Stores the baby, user and related info and marks the user logged in. When onResume
            // finds no network, it rebuilds the header from these stored copies.
            SPUtil.setCurrentBabyInfo(context, userInfoBean.getData().babyInfo);
            SPUtil.setCurrentZSINTOInfo(context, userInfoBean.getData().zsanInfo);
            SPUtil.setCurrentUserInfo(context, userInfo);
            SPUtil.setLogin(context, true);
            setStageInfo(userInfoBean.data.babyInfo, userInfo);
        }
    }

    private void setStageInfo(UserInfoBean.DataBean.BabyInfoBean babyInfo, UserInfo userInfo) {
        // Shows the remote avatar when a head picture URL exists, with the default icon as
        // placeholder. Otherwise it sets the default icon directly.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.headpic)) {
            WtxImageLoader.getInstance().displayImage(context, userInfo.headpic, avatar, R.mipmap.home_head_icon);
        } else {
            avatar.setImageResource(R.mipmap.home_head_icon);
        }
        // Stage 1 is the parenting layout, which shows the baby birthday line. Any other stored
        // stage, or none, uses the pregnancy layout with the gestational week.
        if (SPUtils.getInt(getActivity(), SPUtils.CURRENT_STAGE, -1) == 1) {
            if (babyInfo != null && !TextUtils.isEmpty(babyInfo.babyName) && !TextUtils.isEmpty(babyInfo.babyBirthday) && !TextUtils.isEmpty(String.valueOf(babyInfo.babySex))) {
                select_stage.setImageResource(R.mipmap.iv_select_yeq);
                // A full baby profile shows the nickname, or the "complete your info" text when
                // there is no nickname. Without a full baby profile the username is shown, so the
                // two branches differ only in name choice.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName)) {
                    userName.setText(userInfo.nickName + "");
                } else {
                    userName.setText("完善个人信息");
                }
            } else {
                select_stage.setImageResource(R.mipmap.iv_select_yeq);
                userName.setText(userInfo != null ? userInfo.username + "" : "完善个人信息");
            }
            setBabyInfo(babyInfo);

        } else {
            // The pregnancy name line needs nickname, due date and birthday together. If any is
            // missing, the prompt text is shown instead.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName) && !TextUtils.isEmpty(userInfo.yuchanqi) && !TextUtils.isEmpty(userInfo.birthday)) {
                select_stage.setImageResource(R.mipmap.iv_select_yq);
                userName.setText(userInfo.nickName + "");
            } else {
                select_stage.setImageResource(R.mipmap.iv_select_yq);
                userName.setText("完善个人信息");
            }
            setUpdateData(userInfo);
        }
    }

    private void setBabyInfo(UserInfoBean.DataBean.BabyInfoBean babyInfo) {
        // A null babyInfo leaves pregnantTime exactly as it was. A birthday is shown only while
        // logged in.
        if (babyInfo != null) {
            if (!TextUtils.isEmpty(babyInfo.babyBirthday)) {
                if (SPUtil.isLogin(context)) {
                    pregnantTime.setVisibility(View.VISIBLE);
                    pregnantTime.setText("宝宝生日:" + babyInfo.babyBirthday);
                } else {
                    pregnantTime.setVisibility(View.GONE);
                }
            } else {
                pregnantTime.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(StatesBean event) {
        int code = event.getState();
        Log.e("TAGis", "onEventMainThread: " + code);
        // Code 1 shows the logged-in header and refreshes user info. Code 2 shows the login header
        // and hides the stage line. Code 1234 only hides the stage line, 110 does nothing, and
        // 30184 refreshes the message and feedback counts.
        if (code == 1) {  //已登录
            loginLayout.setVisibility(View.GONE);
            rl_login_zhuangtai.setVisibility(View.VISIBLE);
            if (SPUtil.isLogin(context)) {
                getUserInfo();
            }
        } else if (code == 2) {    //未登录
            loginLayout.setVisibility(View.VISIBLE);
            rl_login_zhuangtai.setVisibility(View.GONE);
            pregnantTime.setVisibility(View.GONE);
        } else if (code == 1234) {

            pregnantTime.setVisibility(View.GONE);
        } else if (code == 110) {

        } else if (30184 == code) {

            getFeedbackAndMsgAmount();

        }
    }

    private void setUpdateData(UserInfo userInfo) {
        // A null user leaves the line as it was. A stored due date shows the pregnancy week from
        // getYunzhou, and no due date hides the line.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.yuchanqi)) {
                pregnantTime.setVisibility(View.VISIBLE);
                pregnantTime.setText("孕" + userInfo.getYunzhou());
            } else {
                pregnantTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接受选取照片回来的照片名字
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only SELECT_THEMPOTO is handled. The first entry of the "SELECTED_PHOTOS" list is
        // uploaded, and a null or empty list is ignored.
        switch (requestCode) {
            case SELECT_THEMPOTO:   //获取选取的照片更新背景图片
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() != 0) {
                        upLoadThemePic(photos.get(0));
                    }
                }
                break;
            default:
                break;
        }
        // The base implementation is called after handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Its reply goes to the GET_USERINFO case. Offline, it shows the network toast and sends
        // nothing.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls.USER_INFO, mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
        }

    }
    private void getIsOnLine() {
        // Sent with NetsUtils' AES variant. Its only effect is the "inOnLine" preference written
        // by the IS_ONLINE case.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, params, Urls.NEW_GET_ISONLINESERVICE, mHandler, IS_ONLINE);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView. A second register without
        // an unregister in between would make EventBus throw.
        EventBus.getDefault().register(this);
        startAnimations();
    }

    /**
     * 上传背景图片
     *
     * @param fileName 文件名字
     */
    private void upLoadThemePic(String fileName) {
        Log.e("filename", fileName);
        if (NetsUtils.isNetWorkConnected(context)) {
            // The upload URL is the base path with the stored user id appended, and the chosen
            // file name is posted as "themePic".
            String url = Urls.uploadThemePic + SPUtil.getCurrentUserInfo(context).id;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("themePic", fileName);
            NetsUtils.upload(params, url, mHandler, POST_UPLOADTHEMPIC);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
        }
    }

    private void unloginRemide() {
        // Shared logged-out fallback for most taps: it opens LoginActivity and nothing else.
        Intent loginactivity = new Intent(context, LoginActivity.class);
        startActivity(loginactivity);
    }

    private void startAnimations() {
        // Despite the method name, it only shows the app version name under the page.
        appVersion.setVisibility(View.VISIBLE);
        appVersion.setText("版本号 V" + CommonUtil.getAppVersionName(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        //service flag
        if (SPUtil.isLogin(getContext()) && SPUtils.getBoolean(getContext(), "service_flag", false)
                && SPUtils.getBoolean(getContext(), "show_service_flag", false)
                && !SPUtils.getBoolean(getContext(), "has_return_service", false)) {
            showServiceDialog();
            SPUtils.putBoolean(getContext(), "service_flag", false);
        } else {
            SPUtils.putBoolean(getContext(), "service_flag", false);
        }
        // These three requests go out on every resume, whether logged in or not.
        getModelDisplay();
        getAccount();
        getServiceType();
        if (SPUtil.isLogin(context)) {
            loginLayout.setVisibility(View.GONE);
            rl_login_zhuangtai.setVisibility(View.VISIBLE);
            select_stage.setVisibility(View.VISIBLE);
            //获取消息和反馈个数
            if (NetsUtils.isNetWorkConnected(context)) {
                getFeedbackAndMsgAmount();
                getUserInfo();
            } else {
                setStageInfo(SPUtil.getCurrentBabyInfo(context), SPUtil.getCurrentUserInfo(context));
            }

            // When no "Cookie" preference is stored, register posts the profile under code 6
            // instead of fetching the post counts.
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(6);
            } else {
                getMyTieZi();
            }
            getCollectSign();
        } else {
            // Logged out: counters are reset to "0", the sign-in icon is restored and the header
            // is switched. The follow count is not reset here.
            tvMyCollectNum.setText("0");
            tvMyTzNum.setText("0");
            tvAskNum.setText("0");
            tv_QdTask.setImageResource(R.mipmap.iv_mine_qd);
            loginLayout.setVisibility(View.VISIBLE);
            rl_login_zhuangtai.setVisibility(View.GONE);
            select_stage.setVisibility(View.GONE);
            setStageInfo(SPUtil.getCurrentBabyInfo(context), SPUtil.getCurrentUserInfo(context));
        }

        MobclickAgent.onPageStart("WoDe");
        // Any positive stored "msgCount" is reset to 0 on each resume.
        if (SPUtils.getInt(context, "msgCount", -1) > 0) {
            SPUtils.putInt(context, "msgCount", 0);
        }
        getADData();

        // Read once per resume. The scroll listener captures this value, so later changes to the
        // title bar height are not seen until the next resume.
        final int height = rlHead.getLayoutParams().height;

        nestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Fades the title bar in over its own height. With a height of 200 and scrollY 50,
                // scale is 0.25 and alpha is 63.75, cast to 63. Scrolling past 200 makes it fully
                // opaque.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    rlHead.setBackgroundColor(Color.argb(0, 14, 207, 151));
                } else if (scrollY > 0 && scrollY <= height) { //滑动距离不超过标题栏高度时，背景透明度渐变
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    rlHead.setBackgroundColor(Color.argb((int) alpha, 14, 207, 151));
                } else {    //超出后背景不透明
                    rlHead.setBackgroundColor(Color.argb(255, 14, 207, 151));
                }
            }
        });


        getWaringNum();
        // Stage 1 shows the jaundice entry, INVISIBLE when "aurigo_usable" is false, and hides the
        // monitoring entry. Other stages do the reverse.
        if (SPUtils.getInt(getActivity(), SPUtils.CURRENT_STAGE, -1) == 1) {
            //产后
            if (SPUtils.getBoolean(context,"aurigo_usable",false)){
                icterusService.setVisibility(View.VISIBLE);
            }else{
                icterusService.setVisibility(View.INVISIBLE);
            }
            monitorOrGeneLayout.setVisibility(View.GONE);
            monitorOrGeneLayout.setClickable(false);
        } else {
            icterusService.setVisibility(View.GONE);
            monitorOrGeneLayout.setVisibility(View.VISIBLE);
            monitorOrGeneLayout.setClickable(false);
        }

        monitorOrGeneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in tap opens the monitoring records and then fires getIsOnLine, whose
                // reply only updates "inOnLine".
                if (SPUtil.isLogin(context)) {
                    //监护记录
                    MobclickAgent.onEvent(context, "jianhu_jilu");
                    startActivity(new Intent(context, MonitorRecordActivity.class));

                    getIsOnLine();

                } else {
                    unloginRemide();
                }
            }
        });

        // Three-column product grid. Nested scrolling is turned off so the outer NestedScrollView
        // does all the scrolling.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        recycleProductList.setLayoutManager(mGridLayoutManager);
        recycleProductList.setFocusableInTouchMode(false);
        recycleProductList.requestFocus();
        // A new adapter is built on every resume around the same list field, so products already
        // loaded reappear without a new request.
        productListAdapter = new MineProductListAdapter(context, list);
        recycleProductList.setAdapter(productListAdapter);
        recycleProductList.setNestedScrollingEnabled(false);


        getHdServiceDetail();

        getDetailData();

        // Tools are fetched again only while adBean is null or empty, meaning no non-empty ad
        // reply has been stored yet.
        if (adBean == null || adBean.size() == 0) {
            getToolsData();
        }
        // Page 1 of the products is requested only while the list is empty. The PRODUCT_LIST case
        // appends to that list.
        if (list == null || list.size() == 0) {
            getProductListData();
        }
        // The shop account entry shows only when the "account_show" preference is "1". Otherwise
        // it is INVISIBLE and keeps its space.
        if (SPUtils.getString(getActivity(), "account_show", "0").equals("1")) {
            tvShopAccount.setVisibility(View.VISIBLE);
        } else {
            tvShopAccount.setVisibility(View.INVISIBLE);
        }
    }

    private void getHdServiceDetail() {
        // Sent with no connectivity check and without a login check, so a logged-out user sends
        // whatever id SPUtil returns. The reply goes to case 1001.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(context));
        params.put("appServiceType", "1");
        String url = Urls.URL_SHOPAPI + "/shop/service/serviceDetailHD";
        NetsUtils.requestGetAES(context, params, url, mHandler, 1001);
    }

    public void getFeedbackAndMsgAmount() {
        // Public because the StatesBean subscriber calls it as well as onResume. The user id goes
        // in the URL path, not in params.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String url = Urls.FBK_MSG_COUNT_URL + SPUtil.getUserId(context);
            NetsUtils.requestGetAES(context, params, url, mHandler, GET_FK_MSG_INFO);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
        }
    }

    /**
     * 工具
     */
    private void getToolsData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            // Sends the user id and app version to the tools endpoint held in the url field. The
            // reply goes to TOOL_DATA.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("version", CommonUtil.getAppVersion(context));
            NetsUtils.requestGet(context, params, url, mHandler, TOOL_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void getProductListData() {
        // Always asks for page 1 with 20 items of type "1". There is no later-page request here.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("page", "1");
            params.put("pageSize", "20");
            params.put("type", "1");
            NetsUtils.requestGetAES(context, params, Urls.GET_PRODUCT_LIST, mHandler, PRODUCT_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    public void getModelDisplay() {
        // The userId is added only when logged in, so a logged-out call posts an empty map.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                params.put("userId", SPUtil.getUserId(context));

            }
            NetsUtils.requestPost(context, params, Urls.MODEL_DISPLAY, mHandler, MODEL_DISPLAY);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 我的帖子
     */
    private void getMyTieZi() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            // Reads preferences under keys spelled with a double underscore and sends them under
            // single-underscore names. A missing value is sent as an empty string.
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPost(context, params, Urls.GET_TIE_MY_NUM, mHandler, TIEZI_NUM);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    //quanzi
    private void register(int requestType) {
        // Posts the stored user's profile to the URL_QUANZI login endpoint. It returns silently
        // when no user is stored, and the reply is tagged with the requestType the caller passes
        // (6 from onResume).
        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            UserInfo user = SPUtil.getCurrentUserInfo(context);
            if (user == null)
                return;

            params.put("uid", user.id + "");
            params.put("hospitalid", user.hospitalId + "");
            params.put("avatar_file", user.headpic);
            params.put("birthday", user.birthday);
            params.put("user_name", user.username);
            params.put("nick_name", user.nickName);
            params.put("mobile", user.tel);
            params.put("yuchanqi", user.yuchanqi);
            // The "mobile_sign" query value is the MD5 digest from Md5Utils, appended to the URL.
            String timestamp = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + timestamp;
            NetsUtils.requestPost(context, params, url, mHandler, requestType);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 我的收藏   我的签到
     */
    public void getCollectSign() {
        // Public, and only called from onResume's logged-in path. It sends the same stored login
        // and session values as getMyTieZi, under camel-case names, through the AES post.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("ymeUserLogin", SPUtils.getString(context, "yme__user_login", ""));
            params.put("ymeSession", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPostAES(context, params, Urls.COLLECT_SIGN, mHandler, COLLECT_SIGN);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setMyContentView() {


    }


    private void getWaringNum() {
        // Skipped entirely when no user id is stored. Otherwise the id is appended to the query
        // string and the map stays empty.
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            String url = Urls.URL_NEW + "/advice/adviceNotAskNum?userId=";
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            NetsUtils.requestGet(context, map, url + SPUtil.getUserId(context), mHandler, 1010);
        }
    }

    private void getDetailData() {
        // Posts the user id without a connectivity check. Case 101 reads the reply to set the
        // balance dot.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(context));
        String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
        NetsUtils.requestPost(context, params, url, mHandler, 101);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {

    }


    @Override
    public void initImmersionBar() {
        // Runs the base setup first, then initialises ImmersionBar for this fragment with default
        // settings.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view. Binding must happen before the manual lookups and
        // before any other lifecycle step reads a bound field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        recycleProductList = (RecyclerView) view.findViewById(R.id.recycle_product_list);
        tvYunqiTool = (TextView) view.findViewById(R.id.tv_yunqi_tool);
        tv_tools_title = (TextView) view.findViewById(R.id.tv_tools_title);
        tvYuerqiTool = (TextView) view.findViewById(R.id.tv_yuerqi_tool);
        banner = (Banner) view.findViewById(R.id.banner);
        // When WTXUtils.isHuaWei() is true, the tools title uses one heading, and otherwise the
        // other.
        if (WTXUtils.isHuaWei()) {
            tv_tools_title.setText("相关工具");
        } else {
            tv_tools_title.setText("特别推荐");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The handler's getView() guard keeps late replies away
        // from them, and unregistering stops event delivery to the destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageInfoEvent event) {
        if (event != null) {
            msgCountTv = mRootView.findViewById(R.id.msgCount);
            setMsgAndFedBkValue(event.msgcount, event.feedBackCount);
        }
    }

    public void setMsgAndFedBkValue(int msgcount, int feedBackCount) {
        // Looks both views up again from mRootView. Counts above 99 are capped: 150 shows "99+",
        // 42 shows "42", and 0 or less hides the badge. Any positive feedback count switches the
        // icon to its "new" version.
        msgCountTv = mRootView.findViewById(R.id.msgCount);
        fedbk_iv = (ImageView) mRootView.findViewById(R.id.fedbk_iv);
        if (msgcount > 0) {
            msgCountTv.setVisibility(View.VISIBLE);
            if (msgcount > 99) {
                msgCountTv.setText("99+");
            } else {
                msgCountTv.setText(msgcount + "");
            }
        } else {
            msgCountTv.setVisibility(View.GONE);
        }
        if (feedBackCount > 0) {
            fedbk_iv.setImageResource(R.mipmap.help_fk2news);
        } else {
            fedbk_iv.setImageResource(R.mipmap.help_fk2);
        }
    }


    /**
     * A single ButterKnife click handler for all listed ids. Most cases record an analytics event
     * and then either open a screen or, when logged out, open login.
     */
    @OnClick({R.id.help_and_fedbk_layout, R.id.setting_layout,
            R.id.share_tofriends, R.id.avatar,
            R.id.rl_login_zhuangtai, R.id.login_layout,
            R.id.rl_wodeshoucang, R.id.rl_tiezi, R.id.tv_shop_account,
            R.id.rl_wodeask, R.id.rl_follow,
            R.id.rl_message, R.id.tv_fuwuxiangqing, R.id.tv_wodezhanghu, R.id.tv_aurigo_record,
            R.id.tv_youhuiquan, R.id.tv_quanbudingdan, R.id.select_stage,
            R.id.pregnant_time, R.id.icterus_service, R.id.tv_phone_number, R.id.tv_mine_jifen, R.id.ll_jifen,
            R.id.tv_my_doc, R.id.tv_my_askdoc
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:   // 消息记录
                MobclickAgent.onEvent(context, "XiaoXi_me");
                if (SPUtil.isLogin(context)) {
                    startActivity(new Intent(context, MessageNotificationActivity.class));

                    // Opening the messages clears the launcher badge, but only when a non-zero
                    // "badgeCount" is stored. The stored count is reset to 0 as well.
                    if (SPUtils.getInt(context, "badgeCount", 0) != 0) {
                        ShortcutBadger.removeCount(context);
                        SPUtils.putInt(context, "badgeCount", 0);
                    }
                } else {
                    unloginRemide();
                }
                break;
            case R.id.help_and_fedbk_layout:    //帮助与反馈
                MobclickAgent.onEvent(context, "Help_And_FeedBack");
                if (SPUtil.isLogin(context)) {
                    intent(HelpFedbkActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.share_tofriends:  //分享给朋友
                MobclickAgent.onEvent(context, "Share");
                if (SPUtil.isLogin(context)) {
                    intent(ShareToFriendsActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.setting_layout:   //系统设置
                MobclickAgent.onEvent(context, "Setting");
                if (SPUtil.isLogin(context)) {
                    intent(SetSystemActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.avatar:   //头像

                MobclickAgent.onEvent(context, "HeaderPhoto");
                if (SPUtil.isLogin(context)) {
                    intent(NewWoInformationActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.rl_login_zhuangtai://登录成功 用户信息
                if (SPUtil.isLogin(context)) {
                    intent(NewWoInformationActivity.class);
                } else {
                    unloginRemide();
                }

                break;
            case R.id.rl_wodeshoucang:  // 我的收藏

                MobclickAgent.onEvent(context, "My_Shoucang");
                if (SPUtil.isLogin(context)) {
                    startActivity(new Intent(context, PersonageActivity.class));
                } else {
                    unloginRemide();
                }

                break;
            case R.id.rl_tiezi:  // 我的帖子
                MobclickAgent.onEvent(context, "My_tiezi");
                if (SPUtil.isLogin(context)) {
                    startActivity(new Intent(context, MyTieziIterationActivity.class));
                } else {
                    unloginRemide();
                }

                break;
            case R.id.rl_wodeask:  //我的提问
                MobclickAgent.onEvent(context, "cwkj_yhapp_000019");
                if (SPUtil.isLogin(context)) {
                    intent(MyQuestionsActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            // The login entry opens LoginActivity directly, with no login check.
            case R.id.login_layout:  // 登录
                MobclickAgent.onEvent(context, "Login_MePage");
                intent(LoginActivity.class);
                break;
            case R.id.tv_quanbudingdan:  // 全部订单
                MobclickAgent.onEvent(context, "All_Order");
                if (SPUtil.isLogin(context)) {
                    intent(OrderManageActivity.class);
                } else {
                    unloginRemide();
                }

                break;
            case R.id.tv_phone_number: //拨打电话
                // Shows a confirmation dialog for a fixed service number. Nothing is dialled until
                // the user confirms.
                showTelDialog("4000000000");
                break;
            case R.id.rl_follow://关注
                if (SPUtil.isLogin(context)) {
                    MobclickAgent.onEvent(context, "cwkj_yhapp_00043");
                    startActivity(new Intent(context, MyFollowActivity.class));
                } else {
                    unloginRemide();
                }
                break;
            case R.id.pregnant_time:
            case R.id.select_stage:

                // Stage 1 opens the stage screen directly. Any other stage is blocked with a toast
                // while NSTService.is_monitor_start is true, and only then opens the same screen.
                if (SPUtil.isLogin(context)) {
                    if (SPUtils.getInt(getActivity(), SPUtils.CURRENT_STAGE, -1) == 1) {
                        MobclickAgent.onEvent(context, "GO_YuErQ");
                        LogUtils.e("育儿期->孕期");
                        Intent currentIntent = new Intent(context, CurrentStatusActivity.class);
                        startActivity(currentIntent);
                    } else {
                        if (NSTService.is_monitor_start) {
                            ToastUtil.show(context, getString(R.string.time_change_toast));
                            return;
                        }
                        LogUtils.e("孕期->育儿期");
                        MobclickAgent.onEvent(context, "GO_YuQ");
                        Intent currentIntent = new Intent(context, CurrentStatusActivity.class);
                        startActivity(currentIntent);
                    }

                } else {
                    unloginRemide();
                }

                break;

            case R.id.tv_fuwuxiangqing:    //服务详情
                MobclickAgent.onEvent(context, "FuWu_XQ");
                if (SPUtil.isLogin(context)) {
                    intent(ServiceDetailActivity.class);
                } else {
                    unloginRemide();
                }
                break;

            case R.id.tv_wodezhanghu:   //我的账户
                MobclickAgent.onEvent(context, "My_zhanghu");
                if (SPUtil.isLogin(context)) {
                    Intent intent = new Intent(context, MyAccountActivity.class);
                    // Passes "mc_point" true only while the balance dot is visible. Otherwise the
                    // extra is absent.
                    if (mcRedPoint.getVisibility() == View.VISIBLE) {
                        intent.putExtra("mc_point", true);
                    }
                    startActivity(intent);
                } else {
                    unloginRemide();
                }
                break;

            case R.id.tv_youhuiquan:    //优惠券
                MobclickAgent.onEvent(context, "You_HQ");
                if (SPUtil.isLogin(context)) {
                    Intent intent = new Intent(context, CouponListActivity.class);
                    // "MY" true is passed to the coupon list. No login is needed for the coupon
                    // screen's own use of it, but this entry still checks login first.
                    intent.putExtra("MY", true);
                    startActivity(intent);
                } else {
                    unloginRemide();
                }
                break;

            case R.id.icterus_service:  //黄疸服务
                // Opens the jaundice service without a login check. Writing "hd_gq" first keeps
                // the entry's red dot hidden on later 1001 replies.
                SPUtils.putString(context, "hd_gq", "1");
                intent(HDServiceActivity.class);
                break;
            case R.id.tv_my_doc:
                if (SPUtil.isLogin(context)) {
                    intent(MyInterestDocActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.tv_my_askdoc:
                if (SPUtil.isLogin(context)) {
                    MobclickAgent.onEvent(context, "liuyan_zixun_myaskdoc");
                    intent(MyAskDocActivity.class);
                } else {
                    unloginRemide();
                }
                break;

            case R.id.ll_jifen: //签到 任务中心
                MobclickAgent.onEvent(context, "mine_jifen_task");
                if (SPUtil.isLogin(context)) {
                    intent(TaskCenterActivity.class);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.tv_mine_jifen: //积分商城
                MobclickAgent.onEvent(context, "mine_jifen");
                if (SPUtil.isLogin(context)) {
                    Intent intent = new Intent(context, NoTitleWebActivity.class);
                    // Opens the stored "INTEGRAL_URL". When nothing is stored, an empty URL is
                    // passed.
                    intent.putExtra("web_view_url", SPUtils.getString(context, "INTEGRAL_URL", ""));
                    startActivity(intent);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.tv_shop_account:
                if (SPUtil.isLogin(context)) {
                    startActivity(new Intent(context, ShopAccountActivity.class));
                } else {
                    unloginRemide();
                }
                break;
            case R.id.tv_aurigo_record:
                if (SPUtil.isLogin(context)) {
                    startActivity(new Intent(context, AurigoRecordActivity.class));
                } else {
                    unloginRemide();
                }
                break;
            default:
                break;
        }
    }

    public void showTelDialog(final String tel) {
        // The positive button is labelled cancel and does nothing. The negative button, labelled
        // confirm, starts the call.
        new AlertDialog.Builder(context).setMessage("是否拨打电话？" + tel).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // Without CALL_PHONE permission it opens the dialer with the number filled in and
                // returns. With permission it places the call directly through ACTION_CALL.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有拨号权限时打开拨号盘
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                    return;
                }
                context.startActivity(intent);
            }
        }).show();


    }

    //图片加载
    public DisplayImageOptions setImage(int id) {
        // Builds display options for Universal Image Loader. The given drawable id is shown for an
        // empty URI or a failed load. Images are cached in memory and on disk, use EXIF
        // orientation, are scaled exactly, and are decoded as ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }

    private void showServiceDialog() {
        // Builds the service-expiry dialog from a custom layout and fills its message from the
        // "service_txt" preference stored by parseJsonForUserInfo.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View mView = mInflater.inflate(R.layout.dialog_show_service_time_over, null);
        TextView later_return = (TextView) mView.findViewById(R.id.latter_return);
        TextView has_return = (TextView) mView.findViewById(R.id.has_return);
        ImageView close = (ImageView) mView.findViewById(R.id.close);
        TextView msg = (TextView) mView.findViewById(R.id.service_msg);
        msg.setText(SPUtils.getString(context, "service_txt", ""));
        dialog.addContentView(mView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap outside the dialog closes it. Like "later" and the close icon, that leaves
        // "has_return_service" unset, so the dialog can show again the next time "service_flag" is
        // set.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        has_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the service as returned. onResume's check then stops showing this dialog.
                SPUtils.putBoolean(getContext(), "has_return_service", true);
                dialog.dismiss();
            }
        });
        later_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void getADData() {
        // Ads are requested for the current stage: stored stage 0, or none, sends personStatus
        // "0", and any other sends "1". The userId is added only when logged in, and siteId is
        // always "5".
        String url = Urls.URL_TOOLS + "/dialog/showBannerDialog";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (SPUtil.isLogin(context))
            params.put("userId", SPUtil.getUserId(context));
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            params.put("personStatus", "0");
        } else {
            params.put("personStatus", "1");
        }
        params.put("siteId", "5");
        NetsUtils.requestPostAES(context, params, url, mHandler, 10002);
    }

    private void getServiceType() {
        // When logged out, the request still goes out with an empty userId, so the 199011 case can
        // store the "not purchased" value.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                map.put("userId", SPUtil.getUserId(context));
            } else {
                map.put("userId", "");
            }
            //获取服务类型 黄疸
            NetsUtils.requestGetAES(context, map, Urls.URL_SHOPAPI + "/shop/service/serviceHaveHD", mHandler, 199011);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    //获取用户佣金余额
    private void getAccount() {
        if (NetsUtils.isNetWorkConnected(context)) {
            // Requests the shop account for the stored user id on every resume, whether logged in
            // or not. The 1003 case uses the reply only for the rebate dot.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, params, Urls.Jd_shop_account, mHandler, 1003);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
