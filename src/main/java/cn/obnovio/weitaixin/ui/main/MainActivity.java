/*
 * Runs the app's main screen: a five-slot bottom tab bar whose buttons (mTabs) and fragments
 * (fragments) are both built from the stored stage value, 0 or 1, and kept index-aligned so slot i
 * of one matches slot i of the other. onTabClicked turns a button id into a target index, hides
 * the shown fragment and shows or adds the target, with currentTabIndex recording what is visible.
 * initHandler must run before initData, because initData starts several network requests whose
 * replies all come back to that one Handler, told apart by msg.what. EventBus events from other
 * screens switch tabs, rebuild both arrays after a stage change, or update the red message dot.
 * The activity also drives the version-update download, a one-shot location upload, the shop
 * membership dialog, and the full local logout when the account-cancellation check succeeds.
 */
package cn.obnovio.weitaixin.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.constant.Control;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FinishEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.event.StatusActivityEvent;
import cn.obnovio.weitaixin.event.TitleEventBean;
import cn.obnovio.weitaixin.fragment.MonitorFragment;
import cn.obnovio.weitaixin.fragment.MoreBabyGrowthFragment;
import cn.obnovio.weitaixin.fragment.NewGrowFragment;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.fragment.QuanZiFragment;
import cn.obnovio.weitaixin.fragment.SecFragment;
import cn.obnovio.weitaixin.fragment.YuErQiFragment;
import cn.obnovio.weitaixin.fragment.YunQiFragment;
import cn.obnovio.weitaixin.ijk.MyJzvdStd;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.ActivityBean;
import cn.obnovio.weitaixin.model.AurigoStatusBean;
import cn.obnovio.weitaixin.model.IntegralUrlBean;
import cn.obnovio.weitaixin.model.JdShopDisplayBean;
import cn.obnovio.weitaixin.model.JdShopVipBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.newmonitor.NewMontiorFragment;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.FloatWindowService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.ProtocolActivity;
import cn.obnovio.weitaixin.ui.login.activity.SetRegistBirthdayAndChildbirthActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyHeadPivEvent;
import cn.obnovio.weitaixin.ui.main.bean.CountFetalEvent;
import cn.obnovio.weitaixin.ui.main.bean.IndexDialogBean;
import cn.obnovio.weitaixin.ui.main.bean.MessageInfoEvent;
import cn.obnovio.weitaixin.ui.main.bean.SystemAnnouncementBean;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.ui.mine.bean.MsgCount;
import cn.obnovio.weitaixin.ui.mine.bean.UpdateInfoEvent;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.DragitemView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyCustorSingleDialog;
import cn.obnovio.weitaixin.widget.PerfectInformationDialogCustorm;
import cn.jzvd.JZVideoPlayer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jimmy.common.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Holds all tab state in instance fields. initButtons and initFragments must be called as a pair
 * whenever the stage may have changed, because mTabs[i] and fragments[i] describe the same slot
 * and onTabClicked indexes both arrays with the same number.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * Assigned to this in onCreate before anything else needs it. Dialogs, preference helpers and
     * network calls across the class use it as their Context.
     */
    public Context context;

    /**
     * Handler message code for the system-announcement reply requested by systemAnnouncement.
     */
    private static final int SYSTEM_DIALOG = 111;
    /**
     * Width of the double-back-to-exit window in milliseconds, 2 * 1000 = 2000, compared against
     * exitTime in onBackPressed.
     */
    private static final int EXIT_INTERVAL_TIME = 2 * 1000;
    private static final int CHECK_VERSION = 100;
    private static final int GET_INTEGRAL_URL = 101;
    private static final int GET_MSG_NEW_INFO = 12;

    public static Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    public static Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();

    /**
     * Five fragments whose order depends on the stage. At stage 0 the order is home, slot 1,
     * monitor, circle, mine. At stage 1 it is home, slot 1, circle, mine, growth. They are
     * recreated by every initFragments call.
     */
    private Fragment[] fragments;
    /**
     * Five bottom buttons, index-aligned with fragments. initButtons replaces the array each time
     * it is called, so a reference taken before that call can point at an outdated array.
     */
    private Button[] mTabs;
    /**
     * Index of the fragment that is currently shown. onTabClicked hides this fragment before
     * showing the new one, so it must always name an added fragment.
     */
    private int currentTabIndex = 0;
    /**
     * Target slot computed by onTabClicked. A case that only redirects, such as login or
     * completing pregnancy info, leaves it at its previous value. Because each call ends by
     * setting currentTabIndex to index, such a click switches nothing.
     */
    private int index;
    /**
     * Copy of the stored stage. showIconOrDialog reads it to map a tab to an ad site and to filter
     * ad entries by audience. It is refreshed in initFragments and onResume.
     */
    private int role;
    /**
     * Set to 1 by an UpdateInfoEvent when a newer app version exists. Together with the two
     * counters below, it decides whether msgBtn, the red dot, is visible.
     */
    private int updateInfo = -1;
    /**
     * Unread message count from the last reply. It is -1 while unknown and is reset to -1 in
     * onPause.
     */
    private int messageCount = -1;
    /**
     * Unread feedback count, handled with the same -1-when-unknown rule as messageCount.
     */
    private int feedbackCount = -1;
    private ProgressDialog mProgressDialog;
    private Button btn_haha;
    private ImageView msgBtn;
    private LinearLayout layoutBottom;
    private String taixinjianhu;
    private String jifen_task;
    private String myAskDoc;
    public ImageView babyGrowImg;

    private RelativeLayout rlTaixinGrowth;
    RelativeLayout rlBottom;
    RelativeLayout mainLayout;
    private RelativeLayout rl_taixin;
    private View mBottomLine;
    //上次按返回键的时间
    private long exitTime;
    /**
     * Picks the fifth stage-1 fragment: MoreBabyGrowthFragment when true, otherwise
     * NewGrowFragment. Each StatusActivityEvent with state 3 flips it.
     */
    private boolean moreBaby;
    /**
     * Draggable shop entry. The 1003 reply makes it visible only when float_show is "1". A tap
     * runs getShopVip when logged in and opens login otherwise.
     */
    @Bind(R.id.iv_shop)
    DragitemView ivShop;
    Dialog shopDialog;

    /**
     * Draggable ad icon. showIconOrDialog fills it from the cached index-dialog configuration, and
     * a tap opens mIndexGuessUrl.
     */
    @Bind(R.id.iv_guess)
    DragitemView mGuessImg;
    ImageView monitor_circle;

    /**
     * Most recently shown ad pop-up. It is dismissed at the start of each showIconOrDialog so that
     * switching tabs never stacks pop-ups.
     */
    private MyCustorDialog mHotNesDialog;
    /**
     * Target URL for a tap on the pop-up. It sits beside mDialogImg, mIsShare and mIsCollect, all
     * written by the first loop in showIconOrDialog. The icon uses the separate mIndexGuessUrl,
     * isShare and isCollect, written by the second loop.
     */
    private String mIndexIconUrl;
    private String mIndexGuessUrl;
    /**
     * Dialog id last recorded by showIconOrDialog. Both the pop-up tap and the icon tap report
     * this same id to adTongJi.
     */
    private String mIndexIconId;
    private int isShare;
    private int isCollect;

    private View mrootView;
    private String mDialogImg;
    private int mIsShare;
    private int mIsCollect;
    private Handler mhandler;
    /**
     * Receives every network reply in this class. It is created by initHandler and passed to each
     * NetsUtils request together with a message code.
     */
    private Handler handler;
    /**
     * Agreement tick state for the shop dialog, with inverted meaning: true means the box is not
     * ticked. rl_open refuses to proceed while it is true.
     */
    boolean mChecked = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this).init();
        context = this;
        ButterKnife.bind(this);
        // Runs after context = this because creatDir shows its toasts through context.
        creatDir();
        // Push startup runs only after the privacy prompt from showYSRemindDialog has been
        // accepted, which stores "1".
        if ("1".equals(SPUtils.getString(this, "YS_ZhengCeDialog", "0"))) {
            PushAgent pushAgent = PushAgent.getInstance(this);
            //完成友盟推送注册和日志启动
            pushAgent.onAppStart();
        }

        // The notification prompt appears only while notifications are off and neither of its
        // buttons has been pressed before. Both buttons store pushClick = "1", so it is not shown
        // again after an answer.
        if (!WTXUtils.isNotificationEnabled(this) && (!"1".equals(SPUtils.getString(this, "pushClick", "0")))) {
            showPush();
        }

        // Registration with AppManager lets onBackPressed close every tracked activity through
        // finishAllActivity.
        AppManager.getAppManager().addActivity(this);
        // 禁用标题栏
        JZVideoPlayer.ACTION_BAR_EXIST = false;
        // 禁用小部件
        JZVideoPlayer.TOOL_BAR_EXIST = false;
        //注册EventBus
        EventBus.getDefault().register(this);
        //通知finishActivity
        EventBus.getDefault().post(new FinishEvent(100));
        // These lookups must happen before initData, because initFragments and initButtons read
        // the views and change their visibility and layout.
        rl_taixin = findViewById(R.id.rl_taixin);
        mBottomLine = findViewById(R.id.bottom_line);
        mainLayout = findViewById(R.id.mainLayout);
        btn_haha = findViewById(R.id.btn_haha);
        msgBtn = findViewById(R.id.new_msg_red_iv);
        layoutBottom = findViewById(R.id.main_bottom);
        monitor_circle = findViewById(R.id.monitor_circle);
        rlTaixinGrowth = findViewById(R.id.rl_taixin_growth);
        babyGrowImg = findViewById(R.id.baby_grow_img);
        rlBottom = findViewById(R.id.rl_bottoms);


        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, so later loads of the
        // drawable skip decoding.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(R.drawable.baby_growth_img).apply(requestOptions).into(babyGrowImg);
        // Sends the image tap through onTabClicked with the growth button, so it follows exactly
        // the same login and stage checks as pressing that tab.
        babyGrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClicked(findViewById(R.id.btn_taixin_grth));
            }
        });
        //调起键盘隐藏部分layout
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass. While isKeyboardShown reports a keyboard, the whole
            // bottom area is hidden so it cannot sit above the keyboard. Otherwise it is restored,
            // with the centre button chosen by stage.
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(mainLayout)) {
                    rlBottom.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    rlTaixinGrowth.setVisibility(View.GONE);
                } else {
                    // At stage 0 the monitor entry rl_taixin is shown, and at any other stage the
                    // growth entry is shown. This repeats the choice initFragments makes, so the
                    // keyboard closing does not reveal the wrong one.
                    if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
                        rl_taixin.setVisibility(View.VISIBLE);
                        rlTaixinGrowth.setVisibility(View.GONE);
                    } else {
                        rl_taixin.setVisibility(View.GONE);
                        rlTaixinGrowth.setVisibility(View.VISIBLE);
                    }
                    rlBottom.setVisibility(View.VISIBLE);
                    layoutBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // Must run before initData, because every request started there passes handler for its
        // reply.
        initHandler();



        // 当前UserID与缓存的宝宝UserID不一致时，重置为当前用户
        if (SPUtil.isLogin(context) && !SPUtil.getUserId(context).equals(SPUtils.getString(context, "baby_userId", ""))) {
            // Points the cached baby identity back at the logged-in user whenever the stored
            // baby_userId belongs to someone else. NewGrowFragment is later built from these three
            // values.
            SPUtils.putString(context, "baby_userId", SPUtil.getUserId(context));
            SPUtils.putString(context, "baby_familyId", SPUtil.getUserId(context));
            SPUtils.putString(context, "baby_sendName", "妈妈");
        }

        // Builds the tabs and starts the startup requests, then prepares the web engine.
        initData();
        initX5chorme();
    }

    /**
     * Configures the QbSdk web engine settings, allows its core to download without Wi-Fi, and
     * starts environment initialization. Both the listener and the init callback are empty, so
     * nothing here waits on the result.
     */
    private void initX5chorme() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {

            }

            @Override
            public void onInstallFinish(int i) {

            }

            @Override
            public void onDownloadProgress(int i) {

            }
        });
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成，arg0為true表示x5内核，false表示系統内核
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        // Uses the application context, so initialization is not tied to this activity instance.
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    /**
     * Shows the location explanation at most once. Either button stores is_location = 1, so every
     * later call returns at the first check. Continue then asks for both location permissions.
     */
    @SuppressLint("CheckResult")
    private void initLimits() {

        int is_location = SPUtils.getInt(this, "is_location", 0);
        if (is_location == 1) return;
        MainActivity activity = this;
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("需要获取您的位置信息，以便查看当前城市是否支持在线购买")
                .setNegativeButton("关闭", (di, i) -> {
                    SPUtils.putInt(activity, "is_location", 1);
                    di.dismiss();
                })
                .setPositiveButton("继续", (di, i) -> {
                    SPUtils.putInt(activity, "is_location", 1);
                    final RxPermissions rxPermissions = new RxPermissions(activity);
                    // requestEach emits one Permission per requested permission. If both are
                    // granted, getLocation runs twice, and the second run tears down the client
                    // created by the first.
                    rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Permission permission) {
                            if (permission.granted) {
                                //获取位置信息
                                getLocation();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


                    di.dismiss();
                })
                .create()
                .show();

    }

    private LocationClient mLocationClient = null;
    private BDAbstractLocationListener myListener;
    private boolean isFirstLocation = true;

    /**
     * Stops and unregisters any previous client before creating a fresh one, so repeated calls
     * leave only one listener registered. The order must be: new listener, new client, register,
     * initLocation, start.
     */
    final void getLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        myListener = MainActivity.this.
                new MyLocationListener();
        mLocationClient = new LocationClient(MainActivity.this);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // initLocation writes options into mLocationClient, so the client must already be assigned
        // at this point.
        MainActivity.this.initLocation();
        mLocationClient.start();

    }


    /**
     * Sets up a single fix, since a scan span of 0 means one request, in high-accuracy mode with
     * address and location description included.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式：高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(0);
        //设置发起定位请求的间隔，0代表单次定位
        option.setIsNeedAddress(true);
        //设置需要地址信息
        option.setOpenGps(true);
        //设置使用gps
        option.setLocationNotify(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(false);
        //设置不需要POI结果
        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Inner, non-static class, so it can reach mLocationClient, myListener and setAddress. Each
     * fix saves the city code, stops the client, and may upload the position.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("TAG", "onReceiveLocation:1 " + location.getLatitude());
            SPUtil.saveCityCode(MainActivity.this, location.getCity());
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
            // Uploads only for a logged-in user, with a valid latitude, when more than 30 minutes
            // have passed since the last upload. For example, with a stored time of 0, meaning
            // never, the difference is large and the upload runs. If the last upload was 1,200,000
            // ms ago, that is below 1,800,000, so it is skipped.
            if (SPUtil.isLogin(context)) {
                //设定用户位置，30分钟内不重复上传
                long time = SPUtils.getLong(MainActivity.this, "set_user_address_time", 0);
                // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
                if (location != null && location.getLatitude() != Double.MIN_VALUE && ((System.currentTimeMillis() - time) > (1000 * 60 * 30))) {
                    setAddress(location.getLongitude() + "", location.getLatitude() + "", location.getAddrStr());
                }
            }
        }
    }

    private void setAddress(String longitude, String latitude, String addresstr) {

        // The time is stored before the request is sent, so a request that later fails still
        // blocks another upload for 30 minutes.
        SPUtils.putLong(MainActivity.this, "set_user_address_time", System.currentTimeMillis());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SPUtil.getUserId(context));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", addresstr);
        params.put("client", "0");
        // Reply code 110121 is only logged by the handler.
        NetsUtils.requestPost(context, params, Urls.PHP + "/set_user_address/", handler, 110121);
    }

    /**
     * Compares the root view's bottom edge with the bottom of the visible window frame. A gap
     * larger than 100 dp counts as a keyboard. For example, at density 3.0 the threshold is 300
     * px, so an 800 px gap returns true and a 48 px navigation-bar gap returns false.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView bottom - visible frame bottom */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        return isKeyboardShown;
    }

    /**
     * Sets index to 4, the growth slot, only for a logged-in user at stage 1. At stage 0 it leaves
     * index unchanged, so onTabClicked switches nothing. When logged out it opens login instead.
     */
    private void jumpToBabyGrow() {
        if (SPUtil.isLogin(context)) {
            int role = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);
            // At stage 0, slot 4 is the mine fragment, not growth, which is why only stage 1
            // selects it here.
            if (role == 1) {
                index = 4;
                MobclickAgent.onEvent(context, "baby_dev_jilu");
            }
        } else {
            unloginRemide();
        }
    }


    /**
     * One Handler serves every request in this class. Each branch turns msg.obj into a String with
     * "" + msg.obj, so a null object becomes the text "null". Each branch catches its own
     * exceptions, so a bad reply only prints a stack trace.
     */
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String response;
                String result;

                // Codes without a case, such as the 1009 reply to adTongJi, reach default and are
                // ignored.
                switch (msg.what) {

                    // Reply to getMessageInfo. On status 1 it stores both counts, shows the dot
                    // when either count is above zero, and sets the launcher badge.
                    case GET_MSG_NEW_INFO:
                        try {
                            String response1 = "" + msg.obj;
                            result = ParserNetsData.parser(context, response1);
                            if (!TextUtils.isEmpty(result)) {
                                MsgCount msgCount = ParserNetsData.fromJson(result, MsgCount.class);
                                if (msgCount.status == 1) {
                                    MsgCount.DataBean data = msgCount.data;
                                    messageCount = data.msgCount;

                                    feedbackCount = data.faqCount;
                                    if (messageCount > 0 || feedbackCount > 0) {
                                        msgBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        msgBtn.setVisibility(View.GONE);
                                    }

                                    // This activity is also subscribed to MessageInfoEvent, so its
                                    // own handler runs next and recomputes the dot, this time
                                    // including updateInfo.
                                    EventBus.getDefault().post(new MessageInfoEvent(messageCount, feedbackCount));
                                    // The badge uses the message count only. Feedback does not add
                                    // to it.
                                    ShortcutBadger.applyCount(context, data.msgCount);
                                    SPUtils.putInt(context, "badgeCount", messageCount);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply to checkVersionUpdate. Only a state field equal to "1" passes the data
                    // object on to comePareVersion.
                    case CHECK_VERSION:
                        try {
                            String response1 = "" + msg.obj;
                            if (!TextUtils.isEmpty(response1)) {
                                result = ParserNetsData.parser(context, response1);
                                JSONObject jsonObject = new JSONObject(result);
                                String statu = jsonObject.getString("state");
                                if (statu.equals("1")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    comePareVersion(data);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply to getIntegralUrl. On status 1 the shop URL is stored under
                    // INTEGRAL_URL. Otherwise the server message is shown as a toast.
                    case GET_INTEGRAL_URL:
                        try {
                            String string = "" + msg.obj;
                            if (!TextUtils.isEmpty(string)) {
                                String resultData = ParserNetsData.parser(context, string);
                                IntegralUrlBean integralUrlBean = new Gson().fromJson(resultData, IntegralUrlBean.class);
                                if (integralUrlBean.getStatus() == 1) {
                                    SPUtils.putString(context, "INTEGRAL_URL", integralUrlBean.getData().getShopUrl());
                                } else {
                                    ToastUtils.showShortToast(context, integralUrlBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Reply to systemAnnouncement. A pop-up announcement is shown once per id: the
                    // key "sys_dialog" plus the id, for example "sys_dialog7", is stored as true
                    // before the dialog opens. Any later reply carrying the same id is skipped.
                    case SYSTEM_DIALOG:
                        response = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, response)) {
                            try {
                                result = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(result)) {
                                    SystemAnnouncementBean systemAnnouncementBean = ParserNetsData.fromJson(result, SystemAnnouncementBean.class);
                                    if (systemAnnouncementBean != null && systemAnnouncementBean.getStatus() == 1) {
                                        if (systemAnnouncementBean.getData().getIsPopup() == 1) {
                                            if (!SPUtils.getBoolean(context, "sys_dialog" + systemAnnouncementBean.getData().getId(), false)) {
                                                SPUtils.putBoolean(context, "sys_dialog" + systemAnnouncementBean.getData().getId(), true);
                                                systemAnnouncementDialog(systemAnnouncementBean.getData().getTitle(), systemAnnouncementBean.getData().getContent());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Reply to getShopVip. Status 1 hands the membership data to showOpeanShop.
                    case 1001:
                        response = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, response)) {
                            try {
                                result = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(result)) {
                                    JdShopVipBean jdShopVipBean = ParserNetsData.fromJson(result, JdShopVipBean.class);
                                    if (jdShopVipBean.getStatus() == 1) {
                                        showOpeanShop(jdShopVipBean);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Sits outside the try, so the progress dialog that getShopVip opened
                        // closes even when parsing fails.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Reply to openShop. Status 1 opens JdShopActivity, and the progress dialog is
                    // closed either way.
                    case 1002:
                        response = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, response)) {
                            try {
                                result = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(result)) {
                                    Model model = ParserNetsData.fromJson(result, Model.class);
                                    if (model.getStatus() == 1) {
                                        Intent intent = new Intent(context, JdShopActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Reply to openShopDisplay, which runs on every onResume. It stores the three
                    // display flags, then shows ivShop when float_show is "1". Otherwise it uses
                    // INVISIBLE, so the view keeps its space in the layout.
                    case 1003:
                        response = "" + msg.obj;
                        Log.e("TAG", "handleMessage: " + response);
                        if (ParserNetsData.checkoutData(context, response)) {
                            try {
                                result = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(result)) {
                                    JdShopDisplayBean jdDisplayBean = ParserNetsData.fromJson(result, JdShopDisplayBean.class);
                                    if (jdDisplayBean.getStatus() == 1) {
                                        SPUtils.putString(MainActivity.this, "top_show", jdDisplayBean.getData().getTopShow());
                                        SPUtils.putString(MainActivity.this, "float_show", jdDisplayBean.getData().getFloatShow());
                                        SPUtils.putString(MainActivity.this, "account_show", jdDisplayBean.getData().getAccountShow());

                                        // Reads back the value stored just above. The default "0"
                                        // only matters if that write did not happen.
                                        if (SPUtils.getString(MainActivity.this, "float_show", "0").equals("1")) {
                                            Log.e("TAG", "handleMessage: " + SPUtils.getString(MainActivity.this, "float_show", "1"));
                                            ivShop.setVisibility(View.VISIBLE);
                                        } else {
                                            ivShop.setVisibility(View.INVISIBLE);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Reply to get3SAD. On status 1 it stores the show flag and also the whole
                    // parsed result under flash_ad for later use.
                    case 12345:
                        try {
                            response = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, response)) {
                                try {
                                    result = ParserNetsData.parser(context, response);

                                    Log.e("TAG11111", "handleMessage: " + result);
                                    ActivityBean activityBean = ParserNetsData.fromJson(result, ActivityBean.class);
                                    if (activityBean.getStatus() == 1) {
                                        SPUtils.putBoolean(context, "activity_img_ishow", activityBean.getData().isShow());
                                        SPUtils.putString(context, "flash_ad", result);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply to getWDPrice. It stores the price text, and aurigo_usable is true
                    // only when getHdUsable() returns 1.
                    case 12346:
                        try {
                            response = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, response)) {
                                result = ParserNetsData.parser(context, response);
                                AurigoStatusBean aurigoStatusBean = ParserNetsData.fromJson(result, AurigoStatusBean.class);
                                if (aurigoStatusBean.getStatus() == 1) {
                                    SPUtils.putString(context, "wd_price", aurigoStatusBean.getData().getWdPrice());
                                    SPUtils.putBoolean(context, "aurigo_usable", aurigoStatusBean.getData().getHdUsable() == 1 ? true : false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply to setAddress. Nothing is done with it beyond logging.
                    case 110121:
                        try {
                            response = "" + msg.obj;
                            Log.e("TAG", "handleMessage: time" + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply to isCancellation. Status 1 runs the full local logout in exitNormal,
                    // with the server message used as the dialog text.
                    case 10012:
                        try {
                            response = "" + msg.obj;
                            result = ParserNetsData.parser(context, response);
                            Log.e("TAG", "handleMessage: " + result);
                            if (!TextUtils.isEmpty(result)) {
                                CancelBean cancelBean = ParserNetsData.fromJson(result, CancelBean.class);
                                if (cancelBean.getStatus() == 1) {
                                    exitNormal(cancelBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Builds the tab screen and starts the startup requests. The order matters: fragments and
     * buttons must exist before the first fragment is added and before any intent extra triggers
     * onTabClicked.
     */
    public void initData() {
        // The location explanation and request are skipped when WTXUtils.isHuaWei() is true.
        if (!WTXUtils.isHuaWei()) {
            initLimits();
        }
        initFragments();
        initButtons();
        // The version, announcement, ad, price and shop-URL requests run one after another without
        // waiting. Each reply is handled on its own when it reaches the handler.
        checkVersionUpdate();
        systemAnnouncement();
        get3SAD();
        getWDPrice();
        getIntegralUrl();
        // The privacy prompt appears while the stored answer is "0". Its decline button stores "0"
        // again and closes the activity.
        if ("0".equals(SPUtils.getString(context, "YS_ZhengCeDialog", "0"))) {
            showYSRemindDialog();
        }

        // Picks the first visible slot. The "quanzi" extra starts on slot 3, and anything else
        // starts on slot 0. The fragment is added rather than replaced because the container is
        // still empty here.
        try {
            boolean isQuanZi = getIntent().getBooleanExtra("quanzi", false);
            if (isQuanZi) {
                currentTabIndex = 3;
                mTabs[3].setSelected(true);
                showIconOrDialog(3);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[3]).commitAllowingStateLoss();
            } else {
                currentTabIndex = 0;
                mTabs[0].setSelected(true);
                showIconOrDialog(0);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0]).commitAllowingStateLoss();
            }

        } catch (Exception e) {
            LogUtils.e("message=" + e.getMessage());
        }
        // Binds the logged-in user id as a push alias. The callback ignores the result.
        if (SPUtil.isLogin(this)) {
            String userId = SPUtil.getUserId(context);
            PushAgent mPushAgent = PushAgent.getInstance(context);
            mPushAgent.addAlias(userId, "userId", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    //服务端绑定成功返回true,失败返回false
                }
            });
        }
        role = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);
        taixinjianhu = getIntent().getStringExtra("taixinjianhu");
        //积分任务跳转
        jifen_task = getIntent().getStringExtra("jifen_task");
        myAskDoc = getIntent().getStringExtra("My_ASK_DOC");
        // Both stages end on the mine button: slot 3 at stage 1, slot 4 at stage 0, as laid out by
        // initButtons.
        if ("1".equals(myAskDoc)) {
            if (SPUtils.getInt(context,SPUtils.CURRENT_STAGE,0) == 1){
                // initButtons() rebuilds mTabs and returns it. Only the returned button's id
                // matters, because onTabClicked switches on view.getId().
                onTabClicked(initButtons()[3]);
            }else {
                onTabClicked(initButtons()[4]);
            }

        }
        // Slot 2 is the monitor button at stage 0 and the circle button at stage 1.
        if ("1".equals(taixinjianhu)) {
            onTabClicked(initButtons()[2]);
        }
        // Each jifen_task value maps to a slot: "1" gives slot 1 and "2" gives slot 2. "3" picks
        // slot 3 at stage 0 and slot 2 at stage 1, which is the circle button in both layouts. "4"
        // opens growth at stage 1 only. Several extras can be present together, and then the last
        // onTabClicked wins.
        if ("1".equals(jifen_task)) {
            onTabClicked(initButtons()[1]);
        }
        else if ("2".equals(jifen_task)) {
            onTabClicked(initButtons()[2]);
        }
        else if ("3".equals(jifen_task)) {
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
                onTabClicked(initButtons()[3]);
            } else {
                onTabClicked(initButtons()[2]);
            }
        }
        else if ("4".equals(jifen_task)) {
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 1) {
                onTabClicked(initButtons()[4]);
                MobclickAgent.onEvent(context, "baby_dev_jilu");
            }
        }

        // Slot 4 is the mine button at stage 0 and the growth button at stage 1.
        if ("1".equals(getIntent().getStringExtra("baby_grow"))) {
            onTabClicked(initButtons()[4]);
        }

        int current_stage = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);
        MobclickAgent.onEvent(context, "ShouYe");

        // Shop entry tap: a logged-in user gets the membership check, and anyone else is sent to
        // login.
        ivShop.setOnDragViewClickListener(new DragitemView.onDragViewClickListener() {
            @Override
            public void onDragViewClick() {
                if (SPUtil.isLogin(MainActivity.this)) {
                    getShopVip();
                } else {
                    unloginRemide();
                }
            }
        });

        // Records the click with adTongJi before opening the page. mIndexGuessUrl and the share
        // and collect flags come from the second loop of showIconOrDialog.
        mGuessImg.setOnDragViewClickListener(() -> {
            adTongJi(mIndexIconId);
            // URLs containing "pk" open NoTitleWebActivity and require login. Every other URL
            // opens ADActivity without a login check.
            if (mIndexGuessUrl.contains("pk")) {
                if (SPUtil.isLogin(this)) {
                    Intent intent = new Intent(this, NoTitleWebActivity.class);
                    intent.putExtra("where_from", 105);
                    intent.putExtra("web_view_url", mIndexGuessUrl);
                    this.startActivity(intent);
                } else {
                    unloginRemide();
                }
            } else {
                Intent intent = new Intent(this, ADActivity.class);
                MobclickAgent.onEvent(this, "index_ad_icon");
                intent.putExtra("web_view_url", mIndexGuessUrl);
                intent.putExtra("web_show_share", isShare);
                intent.putExtra("web_show_collect", isCollect);
                this.startActivity(intent);
            }
        });

        // The cancellation check runs only for a logged-in user, since it signs the user id and
        // phone number.
        if (SPUtil.isLogin(this)) {
            isCancellation();
        }

    }

    /**
     * Creates the app directory only when SDUtil reports the card as usable and
     * SDUtil.SDCardFree() returns more than 1. Otherwise it only shows a toast.
     */
    private void creatDir() {
        if (SDUtil.SDCardState()) {
            if (SDUtil.SDCardFree() > 1) {
                SDUtil.creatDir();
            } else {
                cn.garrerix.bluetooth.utils.ToastUtils.showShort(context, "内存不足");
            }
        } else {
            cn.garrerix.bluetooth.utils.ToastUtils.showShort(context, "内存卡不可用");
        }
    }



    /**
     * Rebuilds fragments for the stored stage and lays out the bottom bar to match. The stage is
     * written back as exactly 0 or 1, so a stored 2 becomes 1. Callers that rebuild after
     * start-up, changeRole and the StatusActivityEvent handler, follow with replace so that a new
     * instance takes the container.
     */
    private void initFragments() {
        // Copies msgBtn's current layout params. Both branches set a 5 dp top margin and a 25 dp
        // right margin, and the copy is right-aligned and applied at the end.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(msgBtn.getLayoutParams());
        // Reads the stage with default 0, so a missing value is treated as the pregnancy layout
        // with five fragments, monitor in slot 2.
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 0);
            rl_taixin.setVisibility(View.VISIBLE);
            rlTaixinGrowth.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            btn_haha.setVisibility(View.INVISIBLE);
            layoutParams.setMargins(0, CommonUtil.dip2px(context, 5), CommonUtil.dip2px(context, 25), 0);
            layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Slot 2 becomes NewMontiorFragment when the application's auto-reconnection value is
            // 1, and MonitorFragment otherwise. That value is copied from preferences by
            // monitorSetting in onResume, which runs after the first initFragments call from
            // onCreate.
            if (WeiTaiXinApplication.getInstance().getAuto_reconnection() == 1) {
                fragments = new Fragment[]{
                        new YunQiFragment(),
                        SecFragment.newInstance(),

                        new NewMontiorFragment(),
                        QuanZiFragment.getInstance(),
                        new NewMineFragment()
                };
            } else {
                fragments = new Fragment[]{
                        new YunQiFragment(),
                        SecFragment.newInstance(),
                        new MonitorFragment(),
                        QuanZiFragment.getInstance(),
                        new NewMineFragment()
                };
            }
            role = 0;
        } else {
            // Every non-zero stage is stored as 1 and uses the five-slot layout home, slot 1,
            // circle, mine, growth.
            SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 1);
            role = 1;
            btn_haha.setVisibility(View.INVISIBLE);
            rl_taixin.setVisibility(View.GONE);
            rlTaixinGrowth.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.GONE);
            layoutParams.setMargins(0, CommonUtil.dip2px(context, 5), CommonUtil.dip2px(context, 25), 0);
            layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The fifth slot depends on moreBaby. The single-baby fragment receives the cached
            // baby user id, family id and sender name that onCreate and the StatusActivityEvent
            // handler maintain.
            if (moreBaby) {
                fragments = new Fragment[]{
                        new YuErQiFragment(),
                        SecFragment.newInstance(),
                        QuanZiFragment.getInstance(),
                        new NewMineFragment(),
                        new MoreBabyGrowthFragment()
                };
            } else {
                fragments = new Fragment[]{
                        new YuErQiFragment(),
                        SecFragment.newInstance(),
                        QuanZiFragment.getInstance(),
                        new NewMineFragment(),
                        NewGrowFragment.getInstance(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", ""), SPUtils.getString(context, "baby_sendName", ""))
                };
            }

        }
        // The dot is pinned to the right edge of its parent after the margins are set.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        msgBtn.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds mTabs so that index i is the button for fragments[i] at the current stage. Stage 0:
     * home, ketang, taixin, quanzi, mine. Stage 1: home, ketang, quanzi, mine, growth. The ketang
     * and quanzi slots are filled and made visible only when WTXUtils.isHuaWei() is false.
     */
    private Button[] initButtons() {
        if (mTabs != null) {
            mTabs = null;
        }
        // Applies the same 0-or-1 normalization of the stored stage as initFragments, so the two
        // arrays agree on the layout.
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 0);
            mTabs = new Button[5];
            mTabs[0] = (Button) findViewById(R.id.btn_home);
            if (!WTXUtils.isHuaWei()) {
                mTabs[1] = (Button) findViewById(R.id.btn_ketang);
                mTabs[1].setVisibility(View.VISIBLE);
            }

            mTabs[2] = (Button) findViewById(R.id.btn_taixin);
            if (!WTXUtils.isHuaWei()) {
                mTabs[3] = (Button) findViewById(R.id.btn_quanzi);
                mTabs[3].setVisibility(View.VISIBLE);
            }

            mTabs[4] = (Button) findViewById(R.id.btn_mine);
        } else {
            SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 1);
            mTabs = new Button[5];
            mTabs[0] = (Button) findViewById(R.id.btn_home);
            if (!WTXUtils.isHuaWei()) {
                mTabs[1] = findViewById(R.id.btn_ketang);
                mTabs[1].setVisibility(View.VISIBLE);
            }

            if (!WTXUtils.isHuaWei()) {
                mTabs[2] = (Button) findViewById(R.id.btn_quanzi);
                mTabs[2].setVisibility(View.VISIBLE);
            }
            mTabs[3] = (Button) findViewById(R.id.btn_mine);
            mTabs[4] = (Button) findViewById(R.id.btn_taixin_grth);
        }
        return mTabs;
    }

    /**
     * 获取系统公告
     */
    private void systemAnnouncement() {
        // Requests the announcement with an empty parameter map and the path suffix "/0". The
        // reply arrives as SYSTEM_DIALOG, and without a network only a toast is shown.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            NetsUtils.requestGet(context, map, Urls.SYSTEM_ANNOUNCEMENT + "/0", handler, SYSTEM_DIALOG);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Single-button dialog whose button just closes it. The once-per-id bookkeeping happens in the
     * handler before this is called.
     */
    private void systemAnnouncementDialog(String title, String msg) {
        MyCustorSingleDialog.Builder builder = new MyCustorSingleDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setSingleButton();
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Central tab switch. The button id sets index, and the fragment transaction runs only when
     * index differs from currentTabIndex. Button selection and the ad icon or pop-up are updated
     * on every call. Finally currentTabIndex takes the new index.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                MobclickAgent.onEvent(context, "ShouYe");
                index = 0;
                break;
            case R.id.btn_ketang:
                index = 1;
                MobclickAgent.onEvent(context, "WorthWatching");
                break;
            case R.id.btn_taixin:
                //判断是否登陆，登陆后判断是否已填写预产期，再进行跳转
                if (SPUtil.isLogin(this)) {
                    // The monitor tab needs both a login and a non-empty due date. Without a due
                    // date the completion dialog opens, and index stays unchanged.
                    if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).getYuchanqi())) {
                        MobclickAgent.onEvent(context, "HomeMonitor");
                        index = 2;
                    } else {
                        perfectSelfInfo();
                    }
                } else {
                    unloginRemide();//判断登陆
                }
                break;
            case R.id.btn_quanzi:
                MobclickAgent.onEvent(context, "Home_Circle");
                // The circle button sits at slot 3 at stage 0 and at slot 2 at stage 1, matching
                // initButtons.
                if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
                    index = 3;
                } else {
                    index = 2;
                }
                break;
            case R.id.btn_mine:
                MobclickAgent.onEvent(context, "Home_Mine");
                int current_stage = SPUtils.getInt(this, SPUtils.CURRENT_STAGE, 0);
                // Both branches choose 4 at stage 0 and 3 at stage 1. The first branch also clears
                // the BabyInfoRegisterActivity.baby_register flag.
                if (BabyInfoRegisterActivity.baby_register) {
                    index = current_stage == 0 ? 4 : 3;
                    BabyInfoRegisterActivity.baby_register = false;
                } else {
                    if (current_stage == 0) {
                        index = 4;
                    } else {
                        index = 3;
                    }
                }
                break;
            case R.id.btn_taixin_grth:
                jumpToBabyGrow();
                break;
            default:
                break;
        }
        // Lets MonitorFragment save its expanded dialog state before another fragment is shown.
        if (MonitorFragment.isExpand) {
            MonitorFragment.storeDialogState();
        }
        // Rebuilds fragments if the array is missing, so the indexing below has something to work
        // with.
        if (fragments == null) {
            initFragments();
        }
        //离开第二个标签页时释放视频
         if (index != 1) {
            // Stops all video players whenever the target is not slot 1, including taps on the
            // current tab.
            JZVideoPlayer.releaseAllVideos();
        }

        // Hides the visible fragment. It then adds the target on first use or simply shows it when
        // it is already added, so already-added fragments keep their state.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // An index equal to the array length is pulled back to the last slot: with 5
            // fragments, 5 becomes 4.
            if (index == fragments.length) {
                index = fragments.length - 1;
            }
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);

                // Every switch to NewMineFragment, whether first added or shown again, refreshes
                // the unread counts.
                if (fragments[index] instanceof NewMineFragment) {
                    getMessageInfo();
                }
            } else {
                if (fragments[index] instanceof NewMineFragment) {
                    getMessageInfo();
                }

            }
            // commitAllowingStateLoss does not throw when the activity's state is already saved,
            // for example when an event arrives in the background. Such a change can be lost on
            // restore.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        // Selection moves even when index equals currentTabIndex, which keeps the highlight in
        // step after initButtons replaced the buttons.
        mTabs[currentTabIndex].setSelected(false);

        mTabs[index].setSelected(true);
        // Runs before currentTabIndex is updated. It receives the new index, and role decides
        // which ad site that index maps to.
        showIconOrDialog(index);
        currentTabIndex = index;
    }

    /**
     * A press first goes to the video player, which consumes it when MyJzvdStd.backPress() returns
     * true, for example to leave full screen. Otherwise, exitTime starts at 0, so the first press
     * shows the toast. A second press within 2000 ms exits, while one at 2500 ms shows the toast
     * again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (MyJzvdStd.backPress()) {
            return;
        } else {
            if (System.currentTimeMillis() - exitTime > EXIT_INTERVAL_TIME) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Exiting stops the monitoring service and closes every activity tracked by
                // AppManager, not just this one.
                stopService(new Intent(this, NSTService.class));
                AppManager.getAppManager().finishAllActivity();
                this.finish();
            }
        }
    }

    /**
     * Starts the given activity class with no extras.
     */
    protected void intent(Class<?> classs) {
        startActivity(new Intent(this, classs));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Releases the location client and listener, removes the floating monitor window, and
     * unregisters from EventBus only if still registered, so a second unregister is avoided.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        MyWindowManager.removeMonitorWindow(getApplicationContext());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }


    /**
     * Opens LoginActivity. Callers do not change index, so the current tab stays selected.
     */
    private void unloginRemide() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Fetches unread message and feedback counts for the stored user id through the AES GET
     * helper. The reply arrives as GET_MSG_NEW_INFO.
     */
    private void getMessageInfo() {
        // Returns silently for a logged-out user, with no toast and no request.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) return;
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String url = Urls.FBK_MSG_COUNT_URL + SPUtil.getUserId(context);
            NetsUtils.requestGetAES(context, map, url, handler, GET_MSG_NEW_INFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Refreshes state each time the screen returns. Monitor settings are copied into the
     * application first. The unread counts and shop display flags are then requested again. The
     * monitor tab is forced when the application flag asks for it, and the monitor hint circle is
     * shown when no monitoring is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must come first, since slot 2's fragment choice and other screens read these application
        // values.
        monitorSetting();
        //显示新消息红点
        getMessageInfo();
        //获取商城入口的展示配置
        openShopDisplay();

        // mTabs[2] is the monitor button at stage 0 and the circle button at stage 1, so the
        // result depends on the stage.
        if (WeiTaiXinApplication.getInstance().isShuoTaiDong()) {
             onTabClicked(mTabs[2]);
        }

        // stopMonitorService stores -1 here, and -1 is also the default. Either way the circle
        // indicator becomes visible.
        if (SPUtils.getInt(this, "monitor_finish", -1) == -1) {
            if (monitor_circle != null) {
                monitor_circle.setVisibility(View.VISIBLE);
            }
        }
        this.role = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);

    }


    /**
     * Marks both counts as unknown when the screen leaves. The dot itself stays as it is until the
     * next reply or event recomputes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        messageCount = -1;
        feedbackCount = -1;
    }


    @Subscribe
    public void onEventMainThread(MessageInfoEvent event) {
        if (event != null) {
            messageCount = event.msgcount;
            feedbackCount = event.feedBackCount;
            if (messageCount > 0 || updateInfo == 1 || feedbackCount > 0) {
                msgBtn.setVisibility(View.VISIBLE);
            } else {
                msgBtn.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Hands the title to slot 1's fragment as arguments, then switches to slot 1 through a freshly
     * built button array.
     */
    @Subscribe
    public void onEventMainThread(TitleEventBean titleEventBean) {
        if (titleEventBean != null && !TextUtils.isEmpty(titleEventBean.getTitle())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titleEventBean.getTitle());
            fragments[1].setArguments(bundle);
            onTabClicked(initButtons()[1]);
        }

    }

    /**
     * comePareVersion posts code 1 when a newer version exists. The dot then stays visible
     * regardless of the counts.
     */
    @Subscribe
    public void onEventMainThread(UpdateInfoEvent event) {
        updateInfo = event.code;
        if (updateInfo == 1 || messageCount > 0 || feedbackCount > 0) {
            msgBtn.setVisibility(View.VISIBLE);
        } else {
            msgBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Any FinishActivityEvent rebuilds the tab bar for the stored stage and returns to home.
     */
    @Subscribe
    public void onEventMainThread(FinishActivityEvent event) {
        changeRole();
    }

    /**
     * Rebuilds both arrays, then chooses the visible slot from the event state. 5 gives slot 2, 3
     * gives slot 4, and 2 gives slot 0. Any other state goes to the mine slot, which is 4 at stage
     * 0 and 3 at stage 1, and also clears every other button's selection. The chosen fragment then
     * replaces the container.
     */
    @Subscribe
    public void onEventMainThread(StatusActivityEvent event) {
        initButtons();
        if (event.getState() == 3) {
            // State 3 toggles moreBaby. Turning it on selects MoreBabyGrowthFragment for slot 4.
            // Turning it off first stores the event's user id and sender name, so the rebuilt
            // NewGrowFragment opens for that baby.
            if (moreBaby) {
                moreBaby = false;
                SPUtils.putString(context, "baby_userId", event.getUserid());
                SPUtils.putString(context, "baby_sendName", event.getSendName());
            } else {
                moreBaby = true;
            }
        }
        // Must follow the moreBaby update, since initFragments reads it to pick slot 4.
        initFragments();
        if (event.getState() == 5) {
            currentTabIndex = 2;
            mTabs[currentTabIndex].setSelected(true);
            showIconOrDialog(currentTabIndex);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();

        } else if (event.getState() == 3) {
            currentTabIndex = 4;
            mTabs[currentTabIndex].setSelected(true);
            showIconOrDialog(currentTabIndex);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();
        } else if (event.getState() == 2) {
            currentTabIndex = 0;
            mTabs[currentTabIndex].setSelected(true);
            showIconOrDialog(currentTabIndex);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();
        } else {
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
                currentTabIndex = 4;
                for (int i = 0; i < mTabs.length; i++) {
                    if (i == currentTabIndex) {
                        mTabs[currentTabIndex].setSelected(true);
                        showIconOrDialog(currentTabIndex);
                    } else {
                        mTabs[i].setSelected(false);
                    }
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();
            } else {
                currentTabIndex = 3;
                for (int i = 0; i < mTabs.length; i++) {
                    if (i == currentTabIndex) {
                        mTabs[currentTabIndex].setSelected(true);
                        showIconOrDialog(currentTabIndex);
                    } else {
                        mTabs[i].setSelected(false);
                    }
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();
            }
        }

    }


    /**
     * State 0 hides the monitor circle and state 1 shows it. Other values change nothing.
     */
    @Subscribe
    public void onEventMainThread(MonitorStateEvent monitorStateEvent) {
        if (monitorStateEvent.state == 0) {
            monitor_circle.setVisibility(View.INVISIBLE);
        } else if (monitorStateEvent.state == 1) {
            monitor_circle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns numeric states from other screens into tab switches through onTabClicked. 4 opens slot
     * 2 only when the stored stage is exactly 0. 198 opens slot 3, and 199 and 202 open slot 2.
     * 200 opens the circle slot for the stage. 201 opens slot 4. 30184 refreshes the unread
     * counts.
     */
    @Subscribe
    public void onEventMainThread(StatesBean states) {

        if (4 == states.getState()) {

            // Reads the stage with default -1, so a missing stage does not switch tabs, and a null
            // mTabs is skipped.
            if (mTabs != null && SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1) == 0) {
                onTabClicked(mTabs[2]);
            }
        } else if (198 == states.getState()) {
            onTabClicked(mTabs[3]);
        } else if (199 == states.getState()) {

            onTabClicked(mTabs[2]);
        }
        else if (200 == states.getState()) {
            // Slot 3 at stage 0 and slot 2 at stage 1 both hold the circle button.
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1) == 0) {
                onTabClicked(mTabs[3]);
            } else {
                onTabClicked(mTabs[2]);
            }
        } else if (30184 == states.getState()) {
            getMessageInfo();
        }
        else if (201 == states.getState()) {
            onTabClicked(mTabs[4]);
        } else if (202 == states.getState()) {
            onTabClicked(mTabs[2]);
        }
    }


    /**
     * Rebuilds buttons and fragments for the stored stage, then resets to slot 0 with only that
     * button selected, replacing whatever the container held.
     */
    private void changeRole() {
        initButtons();
        initFragments();
        // Reset to slot 0 because the new layout's indices may hold different fragments than
        // before.
        currentTabIndex = 0;
        for (int i = 0; i < mTabs.length; i++) {
            if (i == currentTabIndex) {
                mTabs[currentTabIndex].setSelected(true);
                showIconOrDialog(currentTabIndex);
            } else {
                mTabs[i].setSelected(false);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[currentTabIndex]).commitAllowingStateLoss();
    }

    /**
     * 完善孕产期信息
     */
    private void perfectSelfInfo() {
        // Non-cancelable prompt shown when the monitor tab is tapped without a due date. Its
        // button clears the application's due-date flag, then opens the date setup screen and
        // closes.
        PerfectInformationDialogCustorm perfectInfoDialog = new PerfectInformationDialogCustorm(MainActivity
                .this, R.style.Custom_Progress);
        perfectInfoDialog.setCancelable(false);
        perfectInfoDialog.setOnclick(new PerfectInformationDialogCustorm
                .onClickImagAgree() {

            @Override
            public void onClick(View view) {
                WeiTaiXinApplication.getInstance().setIsExitYuchanqi(false);
                MainActivity.this.startActivity(new Intent(MainActivity.this, SetRegistBirthdayAndChildbirthActivity.class));
                perfectInfoDialog.dismiss();
            }
        });
        perfectInfoDialog.show();
    }


    /**
     * 显示弹窗或显示布局
     *
     * @param indexs 索引用于展示对应的广告以及活动位置
     */
    private void showIconOrDialog(int indexs) {
        // Maps the tab index to an ad site number. With role 0, tab 0 gives 1, tab 1 gives 2, and
        // tab 2 hides the icon and gives 8, while 3 and 4 stay unchanged. With role 1, every tab
        // adds one, so tab 2 gives site 3. The local index hides the field of the same name.
        int index = indexs;
        if (role == 0) {
            if (index == 0) {
                index = 1;
            } else if (index == 1) {
                index = 2;
            } else if (index == 2) {
                hideIndexIcon();
                index = 8;
            }
        } else {
            index = index + 1;
        }

        // Closes any earlier pop-up before the new site is evaluated, so switching tabs never
        // leaves an old ad open.
        if (mHotNesDialog != null) {
            mHotNesDialog.dismiss();
        }

        // Reads the ad configuration cached by SPUtil. A missing cache, a non-1 status or an empty
        // list returns early and leaves the icon's visibility untouched.
        IndexDialogBean indexDialogBean = SPUtil.getIndexDialog(context);
        if (indexDialogBean == null || indexDialogBean.getStatus() != 1) return;
        List<IndexDialogBean.DataBean> data = indexDialogBean.getData();
        if (data == null || data.size() <= 0) return;
        for (IndexDialogBean.DataBean dataBean : data) {
            // Audience and site are matched with String.contains on digits, which is a substring
            // test: a site string such as "18" matches both site 1 and site 8.
            if (!dataBean.getPersonStatus().contains("" + role)) continue;
            if (dataBean.getSite() == null || !dataBean.getSite().contains("" + index))
                continue;
            // These fields are written before the showDialog check. A matching entry with
            // showDialog not 1 still sets the tap target, and later matching entries overwrite it.
            mIndexIconUrl = dataBean.getAddress();
            mDialogImg = dataBean.getDialogUrl();
            mIndexIconId = dataBean.getDialogId() + "";
            mIsShare = dataBean.getIsShare();
            mIsCollect = dataBean.getIsCollect();
            if (dataBean.getShowDialog() != 1) continue;
            //判断是否显示将dialogId+role+site存起来
            ArrayList<String> dialogs = SPUtils.getStrArrListValue(MainActivity.this, "main_dialog_show");
            // The key joins dialog id, role and site, for example "12role0site1". A pop-up is
            // shown once per key, and that key is appended to the stored list right after showing.
            // The loop stops at the first matching entry whose showDialog is 1, even when it was
            // already shown.
            if (!dialogs.contains(dataBean.getDialogId() + "role" + role + "site" + index)) {
                //展示Dialog并存起来
                showHotDialog();
                ArrayList<String> dialogs2 = SPUtils.getStrArrListValue(MainActivity.this, "main_dialog_show");
                dialogs2.add(dataBean.getDialogId() + "role" + role + "site" + index);
                SPUtils.putStrArrListValue(MainActivity.this, "main_dialog_show", dialogs2);
            }
            break;
        }

        // Looks for the first entry matching audience and site with showIcon 1, shows its icon and
        // returns. Each non-matching entry before it sets the icon INVISIBLE, so no match leaves
        // the icon invisible.
        for (IndexDialogBean.DataBean dataBean : data) {
            if (dataBean.getPersonStatus().contains("" + role) && dataBean.getSite() != null
                    && dataBean.getSite().contains("" + index) && dataBean.getShowIcon() == 1) {

                mIndexGuessUrl = dataBean.getAddress();
                isShare = dataBean.getIsShare();
                isCollect = dataBean.getIsCollect();

                mGuessImg.setVisibility(View.VISIBLE);
                WtxImageLoader.getInstance().displayImage(this, dataBean.getIconUrl(), mGuessImg, R.mipmap.guess_bg);
                return;
            }
            mGuessImg.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * GONE removes the icon from the layout, unlike the INVISIBLE used in showIconOrDialog.
     */
    private void hideIndexIcon() {
        if (mGuessImg != null) {
            mGuessImg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the full-screen ad pop-up from mDialogImg and stores it in mHotNesDialog so later tab
     * switches can close it. Tapping outside does not close it. The close button closes it, and
     * tapping the image opens the ad page without closing.
     */
    private void showHotDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mHotNesDialog = new MyCustorDialog(this, R.style.Dialog);
        mrootView = inflater.inflate(R.layout.dialog_show_hot_layout, null);

        ImageView close = mrootView.findViewById(R.id.close);
        ImageView iv_hot = mrootView.findViewById(R.id.iv_hot);

        // Clearing first cancels any pending load into this ImageView before the new request
        // starts.
        GlideApp.with(context).clear(iv_hot);
        // A signature that changes on every call gives each load a new cache key, so the image is
        // fetched fresh instead of reused from cache.
        final String currentTimeMilis = String.valueOf(System.currentTimeMillis());
        GlideApp.with(context).load(mDialogImg).signature(new ObjectKey(currentTimeMilis)).into(iv_hot);

        mHotNesDialog.addContentView(mrootView, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mHotNesDialog.setCanceledOnTouchOutside(false);
        mHotNesDialog.show();


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHotNesDialog.dismiss();
            }
        });


        // Opens ADActivity with mIndexIconUrl and the share and collect flags from
        // showIconOrDialog, after counting the click for mIndexIconId.
        mrootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ADActivity.class);
                MobclickAgent.onEvent(MainActivity.this, "index_ad_dialog");
                adTongJi(mIndexIconId);
                intent.putExtra("web_view_url", mIndexIconUrl);
                intent.putExtra("web_show_share", mIsShare);
                intent.putExtra("web_show_collect", mIsCollect);
                MainActivity.this.startActivity(intent);

            }
        });
    }

    /**
     * Reports one click on the given dialog id through a GET to countNumDialog. Its 1009 reply has
     * no case in the handler.
     */
    private void adTongJi(String mIndexIconId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
            String url2 = Urls.URL_TOOLS + "/dialog/countNumDialog/" + mIndexIconId + "/1";
            NetsUtils.requestGet(context, params2, url2, handler, 1009);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Sends the installed version code and name with fixed platformType and appId of "1". The
     * reply is handled as CHECK_VERSION.
     */
    private void checkVersionUpdate() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("versionCode", "" + CommonUtil.getAppVersionCode(context));
            params.put("versionName", CommonUtil.getAppVersionName(context));
            params.put("platformType", "1");
            params.put("appId", "1");
            NetsUtils.requestPost(context, params, Urls.UPDATE_VERSION_URL, handler, CHECK_VERSION);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    private void getIntegralUrl() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Sends type "0" when Control.isTrue is set and "1" otherwise.
            params.put("type", Control.isTrue ? "0" : "1");
            NetsUtils.requestPost(context, params, Urls.INTEGRAL_URL, handler, GET_INTEGRAL_URL);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Reads the server's version fields and compares version codes as integers. Only a strictly
     * larger server code triggers the update event and the dialog. For example, installed 20 and
     * server 21 prompts, while 21 and 21 does nothing. A non-numeric code throws, and the catch
     * ends the check silently.
     */
    private void comePareVersion(JSONObject jsonObject) {
        try {
            Integer versionCode = Integer
                    .valueOf(jsonObject.getString("versionCode"));
            String versionName = jsonObject.getString("versionName");
            String downloadUrl = jsonObject.getString("downloadUrl");
            int isForceUpdate = jsonObject.getInt("isForceUpdate");
            String updateExplain = jsonObject.getString("updateExplain");
            String updateTime = jsonObject.getString("updateTime");
            int appVersionCode = CommonUtil.getAppVersionCode(context);
            if (appVersionCode < versionCode.intValue()) {
                EventBus.getDefault().post(new UpdateInfoEvent(1));
                showDownLoadDialog(versionName, updateExplain, isForceUpdate, downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isForceUpdate 0 gives the user a "later" button. Any other value offers only the upgrade
     * button. Both variants block back and outside taps, so the forced dialog can only be left by
     * upgrading.
     */
    private void showDownLoadDialog(final String versionName, String updateExplain, int isForceUpdate, final String url) {
        if (isForceUpdate == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本：" + versionName)
                    .setMessage(updateExplain)
                    .setPositiveButton("现在升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only URLs ending in ".apk" start a download. Anything else shows an
                            // error toast and leaves the dialog in place.
                            if (url.endsWith(".apk")) {
                                downloadApk(url, versionName);
                            } else {
                                ToastUtil.show(context, "非法下载链接!");
                            }
                        }
                    })
                    .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .show().setCanceledOnTouchOutside(false);
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本：" + versionName)
                    .setMessage(updateExplain)
                    .setPositiveButton("现在升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (url.endsWith(".apk")) {
                                downloadApk(url, versionName);
                            } else {
                                ToastUtil.show(context, "非法下载链接!");
                            }
                        }
                    })
                    .setCancelable(false)
                    .show().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Opens the progress dialog, then lets DownLoadUtils drive it through the listener. Success
     * fills it to 100, closes it, vibrates for 1000 ms and starts the package installer for the
     * returned path. Failure logs the error and closes the dialog.
     */
    private void downloadApk(String url, String versionName) {
        showProgressDialog();
        DownLoadUtils.loadApk(context, url, versionName, new DownLoadUtils.Listener() {
            @Override
            public void success(String filePath) {
                mProgressDialog.setProgress(100);
                mProgressDialog.dismiss();
                if (!TextUtils.isEmpty(filePath)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        //通过FileProvider创建一个content类型的Uri
                        Uri contentUri = FileProvider.getUriForFile(context, getPackageName() + ".provider",
                                        new File(filePath));
                        // Without this read grant the installer could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri,
                                "application/vnd.android.package-archive");
                    }else{
                        intent.setDataAndType(Uri.parse("file://" + filePath),
                                "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void progress(int progress) {
                // Values go straight to the dialog, whose default maximum is 100, so the listener
                // is expected to report percentages.
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void fail(String msg) {
                Log.e("downloadApk", msg);
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Determinate horizontal bar that only the download listener can close, since back and outside
     * taps are disabled.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载，请稍后...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Privacy consent prompt. Agreeing stores "1", which lets onCreate start push on later
     * launches. Declining stores "0" and closes this activity. Dismissing by an outside tap stores
     * nothing, so initData shows it again next time.
     */
    private void showYSRemindDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tvLatterReturn, tvHasReturn;
        final RelativeLayout llSeeall;
        MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_show_ys_remind, null);
        tvLatterReturn = view.findViewById(R.id.latter_return);
        tvHasReturn = view.findViewById(R.id.has_return);
        llSeeall = view.findViewById(R.id.rl_see_all);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        //同意
        tvLatterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putString(MainActivity.this, "YS_ZhengCeDialog", "1");
                dialog.dismiss();
            }
        });
        //不同意，退出
        tvHasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putString(MainActivity.this, "YS_ZhengCeDialog", "0");
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        //查看详情
        llSeeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full policy text with Protocol_type "222", leaving the prompt open
                // behind it.
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("Protocol_type", "222");
                startActivity(intent);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Requests the startup ad configuration. Unlike most requests here, it does nothing when
     * offline, with no toast. The reply arrives as 12345.
     */
    private void get3SAD() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            NetsUtils.requestGet(context, params, Urls.ACTIVITY_IMG_URL, handler, 12345);
        }
    }

    /**
     * Requests the service price, silently skipped when offline. The reply arrives as 12346.
     */
    private void getWDPrice() {

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            NetsUtils.requestGet(context, params, Urls.URL_QWZ + "/service/price", handler, 12346);
        }
    }

    /**
     * Resets this activity's resources to a default configuration on every call. A larger system
     * font scale therefore does not enlarge text here, because setToDefaults sets fontScale to
     * 1.0.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration c = new Configuration();
        c.setToDefaults();
        res.updateConfiguration(c, res.getDisplayMetrics());
        return res;
    }

    /**
     * Opens this app's details page in system settings, where notifications can be turned on. On
     * API 8 and below it targets the older installed-app component instead.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        startActivity(intent);
    }

    private void showPush() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("关闭消息通知您将收不到医生信息!");
        alertDialog.setMessage("是否允许微胎心为您开启消息通知");
        alertDialog.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gotoSet();
                // Either button stores pushClick = "1", which stops onCreate from asking again.
                // Closing with back stores nothing.
                SPUtils.putString(MainActivity.this, "pushClick", "1");
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                SPUtils.putString(MainActivity.this, "pushClick", "1");
            }
        });
        alertDialog.show();
    }

    /**
     * Asks the server whether this account has been cancelled. The reply arrives as 10012, and
     * status 1 there runs exitNormal.
     */
    private void isCancellation() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(this));
            params.put("tel", SPUtil.getCurrentUserInfo(this).getTel());
            // The timestamp is in whole seconds, for example 1,700,000,000,123 ms becomes
            // "1700000000".
            params.put("time", Calendar.getInstance().getTimeInMillis() / 1000 + "");
            // sign must be added last: it is computed from the parameters already in the map, and
            // LinkedHashMap keeps them in insertion order.
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(context, params, Urls.APP_USER_IS_CANCELLATION, handler, 10012);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Clears every trace of the logged-in user, then shows the server message with a button to the
     * login screen. Values read from the current user, such as id and avatar, are used before they
     * are cleared.
     */
    private void exitNormal(String msg) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Reads the user id for the alias while it is still stored. It is set to "" further down.
        mPushAgent.deleteAlias(SPUtil.getUserId(this), "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        // Stops fetal counting and monitoring first, so no running service or floating window
        // outlives the session.
        closeCountFetalService();
        stopMonitorService();
        String headPicUrl;
        // Builds the avatar URL from the current user info and id, which must happen before
        // setCurrentUserInfo(null) and saveUserId("") below.
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).headpic)) {
            headPicUrl = Urls.USER_PIC + SPUtil.getUserId(this) + "/" + SPUtil.getCurrentUserInfo(this).headpic;
        } else {
            headPicUrl = null;
        }
        if (headPicUrl != null) {
            MemoryCacheUtil.removeFromCache(headPicUrl, ImageLoader.getInstance().getMemoryCache());
            DiscCacheUtil.removeFromCache(headPicUrl, ImageLoader.getInstance().getDiscCache());
        }
        // From here on the user counts as logged out for every SPUtil.isLogin check.
        SPUtil.saveUserId(this, "");
        SPUtil.setLogin(this, false);
        SPUtil.saveCityCode(this, "");
        SPUtils.putString(this, "Cookie", "");
        if (SPUtil.getCurrentUserInfo(this) != null) {
            SPUtil.getCurrentUserInfo(this).setYuchanqi("");
        }
        SPUtil.setCurrentUserInfo(this, null);
        // Notifies other subscribers of the logout. This activity's StatesBean handler has no
        // branch for 1234 or 30185.
        EventBus.getDefault().post(new BabyHeadPivEvent(true));
        EventBus.getDefault().post(new StatesBean(1234));
        WeiTaiXinApplication.getInstance().setShow_zixun_tab(1);
        SPUtils.putString(context, "baby_userId", "");
        SPUtils.putString(context, "baby_familyId", "");
        SPUtils.putString(context, "baby_sendName", "");
        SPUtils.putString(context, "yme__user_login", "");
        SPUtils.putString(context, "yme__Session", "");
        SPUtils.putBoolean(context, "isfirst_wyclick", true);
        SPUtils.putInt(context, "isqzrole", 3);
        SPUtils.putString(context, "ObstetricsFragment", "");
        SPUtils.putInt(context, "isNewUser", 0);
        SPUtils.putString(context, "ASK_DOCTOR_TAG", "");
        SPUtils.putInt(context, "question_ids", -1);
        SPUtils.putString(this, "hd_gq", "");
        SPUtils.putString(this, "qz_his", "");
        SPUtils.putBoolean(context, "mc_point", true);
        SPUtils.putInt(context, "m_time_log", 0);
        SPUtils.putString(this, "top_show", "");
        SPUtils.putString(this, "float_show", "");
        SPUtils.putString(this, "account_show", "");
        SPUtils.putInt(this, "auto_finish", -1);
        SPUtils.putInt(this, "auto_reonnection", -1);
        SPUtils.putInt(context, "auto_td", 0);


        SPUtils.putString(context, "aurigo_service", "3");
        SPUtils.putString(context, "aurigo_sn", "");
        SPUtils.putString(context, "aurigo_service_id", "");
        SPUtils.putLong(this, "set_user_address_time", 0);

        SPUtils.putInt(context, "is_upload", -1);
        SPUtils.putInt(context, "push_setting", -1);
        WeiTaiXinApplication.getInstance().setAuto_reconnection(0);
        WeiTaiXinApplication.getInstance().setAuto_td(0);
        WeiTaiXinApplication.getInstance().setAuto_finish(-1);
        EventBus.getDefault().post(new StatesBean(30185));

        // The dialog text is the server's msg from the 10012 reply.
        showZhuxiaoDialog(msg);
    }

    /**
     * Acts only while Variables reports counting as started. It clears the flag, tells listeners
     * with CountFetalEvent(true), removes both floating windows and stops the service.
     */
    private void closeCountFetalService() {
        if (Variables.is_start()) {
            Variables.setIs_start(false);
            EventBus.getDefault().post(new CountFetalEvent(true));
            MyWindowManager.removeBigWindow(this);
            MyWindowManager.removeSmallWindow(this);
            stopService(new Intent(this, FloatWindowService.class));
        }
    }

    /**
     * Acts only while NSTService reports monitoring as running. The flag is cleared first, then
     * the window, audio and service are stopped. monitor_finish = -1 makes onResume show the
     * monitor circle again.
     */
    public void stopMonitorService() {
        if (NSTService.is_monitor_start) {
            NSTService.is_monitor_start = false;
            MyWindowManager.removeMonitorWindow(getApplicationContext());
            TaiYinUtils.getInstance(this).stopVoice();
            SPUtils.putInt(this, "monitor_finish", -1);
            stopService(new Intent(this, NSTService.class));
            LogUtils.e("stopMonitorService");
        }

    }

    /**
     * Single-button notice whose button closes it and opens LoginActivity.
     */
    private void showZhuxiaoDialog(String msg) {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
        builder.setSingleButton();
    }

    /**
     * Opens the progress dialog before posting the membership check. The 1001 reply closes it on
     * any outcome.
     */
    private void getShopVip() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestPost(context, params, Urls.Jd_shop_Vip, handler, 1001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Members ("1") go straight to JdShopActivity. Everyone else gets a purchase dialog showing
     * the original price struck through, the current price, and two agreement links. Opening
     * requires the agreement box to be ticked.
     */
    private void showOpeanShop(JdShopVipBean jdShopVipBean) {
        if (jdShopVipBean.getData().getIsVip().equals("1")) {
            Intent intent = new Intent(context, JdShopActivity.class);
            startActivity(intent);
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            shopDialog = new MyCustorDialog(this, R.style.Dialog);
            // Reset so each new dialog starts unticked, because mChecked true means not ticked.
            mChecked = true;
            View view = inflater.inflate(R.layout.dialog_shop, null);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_prices = (TextView) view.findViewById(R.id.tv_prices);
            TextView tv_xy = view.findViewById(R.id.tv_xy);

            // The text starts with a plain "同意" followed by two clickable white, non-underlined
            // links. They open protocol types "555" and "444".
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("同意");
            SpannableString spannableString = new SpannableString("《微胎心会员服务协议》");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#ffffff"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(MainActivity.this,
                            ProtocolActivity.class);
                    intent.putExtra("Protocol_type", "555");
                    startActivity(intent);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            SpannableString spannableString2 = new SpannableString("《权益说明》");
            spannableString2.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#ffffff"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(MainActivity.this,
                            ProtocolActivity.class);
                    intent.putExtra("Protocol_type", "444");
                    startActivity(intent);

                }
            }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString2);
            tv_xy.setText(stringBuilder);
            // Fully transparent highlight, alpha 00, so tapping a link shows no background flash.
            tv_xy.setHighlightColor(Color.parseColor("#00ffffff"));
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_xy.setMovementMethod(LinkMovementMethod.getInstance());

            tv_price.setText("原价" + jdShopVipBean.getData().getOriginalPrice() + "元/年");
            // Adds strike-through while keeping the existing paint flags.
            tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_prices.setText("限时" + jdShopVipBean.getData().getPrice() + "元/年");
            LinearLayout rl_open = (LinearLayout) view.findViewById(R.id.rl_open);
            RelativeLayout rv_agree_register = view.findViewById(R.id.rv_agree_register);
            // Each tap flips the tick and the row's selected state together, so the two stay in
            // step.
            rv_agree_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChecked) {
                        rv_agree_register.setSelected(true);
                        mChecked = false;
                    } else {
                        rv_agree_register.setSelected(false);
                        mChecked = true;
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopDialog.dismiss();
                }
            });
            rl_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // True here means not ticked, so the toast blocks the purchase. Otherwise the
                    // dialog closes and openShop posts the purchase.
                    if (mChecked) {
                        ToastUtil.show(context, "请先勾选协议呀，否则不能开通哦");
                    } else {
                        shopDialog.dismiss();
                        openShop();
                    }
                }
            });

            shopDialog.addContentView(view, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            shopDialog.setCancelable(false);
            shopDialog.setContentView(view);
            shopDialog.setCanceledOnTouchOutside(false);
            shopDialog.show();
        }
    }

    /**
     * Posts the membership purchase with a progress dialog. The 1002 reply closes it and opens the
     * shop on status 1.
     */
    private void openShop() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestPost(context, params, Urls.Jd_shop_createVip, handler, 1002);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Called from every onResume. It opens a progress dialog each time, and the 1003 reply closes
     * it. When offline it shows the network toast on every resume.
     */
    private void openShopDisplay() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestPost(context, params, Urls.Jd_shop_display, handler, 1003);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Copies six monitor settings from preferences into the application singleton. auto_finish
     * defaults to -1 and the rest to 0. exitNormal writes the same keys, including the
     * "auto_reonnection" spelling, so reads and writes match.
     */
    private void monitorSetting() {
        int auto_start = SPUtils.getInt(this, "auto_start", 0);
        int auto_td = SPUtils.getInt(this, "auto_td", 0);
        int auto_alarm = SPUtils.getInt(this, "auto_alarm", 0);
        int auto_finish = SPUtils.getInt(this, "auto_finish", -1);
        int auto_wifi = SPUtils.getInt(this, "auto_wifi", 0);
        int auto_reconnection = SPUtils.getInt(this, "auto_reonnection", 0);
        WeiTaiXinApplication.getInstance().setAuto_reconnection(auto_reconnection);
        WeiTaiXinApplication.getInstance().setAuto_start(auto_start);
        WeiTaiXinApplication.getInstance().setAuto_alarm(auto_alarm);
        WeiTaiXinApplication.getInstance().setAuto_finish(auto_finish);
        WeiTaiXinApplication.getInstance().setAuto_wifi(auto_wifi);
        WeiTaiXinApplication.getInstance().setAuto_td(auto_td);
    }
}
