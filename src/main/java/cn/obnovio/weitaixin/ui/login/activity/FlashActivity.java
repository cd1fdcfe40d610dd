/*
 * Runs the app's launch screen. On a fresh consent state it shows a privacy dialog first. After
 * that, a delayed splash does one of three things: it forwards to the main screen, shows a cached
 * full-screen ad with a four-second skip countdown, or shows a three-page guide with register and
 * login buttons that need an agreement checkbox. initData stores defaults, copies saved monitor
 * settings into the application object and fetches activity-dialog data. For a logged-in user it
 * also fetches a progress record whose week value decides whether a push tag is added or removed
 * and reported. Network replies return through mHandler, keyed by msg.what. A deferred jump to the
 * main screen needs both needJumpMain (set in onResume, cleared in onPause) and readyJump (set
 * once the delay has passed).
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FinishEvent;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.ActivityBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyProcessBean;
import cn.obnovio.weitaixin.ui.main.bean.IndexDialogBean;
import cn.obnovio.weitaixin.ui.main.guide.Help2Fragment;
import cn.obnovio.weitaixin.ui.main.guide.Help3Fragment;
import cn.obnovio.weitaixin.ui.main.guide.Help5Fragment;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.PushHelper2;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 闪屏广告页
 */

public class FlashActivity extends AppCompatActivity {
    /**
     * Used as both the preference key and the stored value when the ad is tapped.
     */
    private String TAG1 = "PageActivity";
    @Bind(R.id.ad_img)
    ImageView adImg;
    @Bind(R.id.count_time)
    TextView countTimeTv;
    @Bind(R.id.mine_ad)
    RelativeLayout mineAd;
    @Bind(R.id.ad_layout)
    FrameLayout adLayout;
    @Bind(R.id.viewPagerWelcome)
    ViewPager viewPagerWelcome;
    @Bind(R.id.llDot)
    LinearLayout llDot;
    @Bind(R.id.layoutViewPager)
    LinearLayout layoutViewPager;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.look_random_tv)
    TextView lookRandomTv;
    @Bind(R.id.look_random)
    RelativeLayout lookRandom;
    @Bind(R.id.to_regist_bt)
    Button toRegistBt;
    @Bind(R.id.to_login_bt)
    Button toLoginBt;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @Bind(R.id.rv_agree_register)
    RelativeLayout rvAgreeRegister;
    @Bind(R.id.tvRuleRegister)
    TextView tvRuleRegister;
    @Bind(R.id.tvYsRegister)
    TextView tvYsRegister;
    /**
     * 广告文字
     **/
    @Bind(R.id.ad_text)
    TextView adText;

    //分页，用来管理页面
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
    private Context mContext;
    //小圆点数组
    private TextView[] tvArrs;
    /**
     * True from onResume until onPause or gotoMain. Together with readyJump it gates checkJump, so
     * a deferred jump waits until the screen is in the foreground.
     */
    private boolean needJumpMain = false;
    /**
     * Set when the splash delay ends while the screen is paused, or on the first-run path for a
     * logged-in user. Either way, checkJump then starts the main screen once needJumpMain is also
     * true.
     */
    private boolean readyJump = false;
    /**
     * Kept apart from mHandler so onDestroy can drop the pending splash runnables with
     * removeCallbacksAndMessages(null) without touching reply handling.
     */
    private final Handler mDelayHandler = new Handler();
    private PushAgent pushInstance;
    /**
     * Agreement checkbox state, toggled by rv_agree_register. Register and login stay blocked
     * while it is false. It is not saved, so it starts false whenever the activity is created.
     */
    private boolean mChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从后台被带到前台时不再重复打开闪屏
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 不是任务栈的根Activity时直接关闭
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The layout must be set before ButterKnife.bind, which looks up every @Bind id in it.
        setContentView(R.layout.activity_flash);
        mContext = this;
        ButterKnife.bind(this);
        // Lets another screen close this one by posting a FinishEvent with state 100. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // 未同意隐私政策时先展示政策弹框
        if ("0".equals(SPUtils.getString(this, "YS_ZhengCeDialog", "0"))) {
            // Consent is still pending, so initData waits until the user accepts in the dialog.
            // None of the startup requests or preference writes run before that.
            showYSRemindDialog();
        } else {
            // Any stored value other than "0" counts as accepted, so startup proceeds directly.
            initData();
        }


    }

    /**
     * initialPage only schedules the delayed splash path. The resets, settings copy, dialog fetch
     * and version save all run right after it in this call, before that delay fires. The progress
     * request, whose reply drives the push-tag update, is sent only when logged in.
     */
    public void initData() {
        // These two flags are reset to false on every launch.
        SPUtils.putBoolean(this, "4g_player", false);
        SPUtils.putBoolean(this, "has_create_qz", false);
        initialPage();
        monitorSetting();
        getIndexDialog();
        // 保存版本
        saveVersionAndUA();


        if (SPUtil.isLogin(mContext)) {
            getBabyProcess();
        }
    }

    /**
     * 显示隐私政策提醒弹框
     */
    private void showYSRemindDialog() {
        // Builds a consent dialog that cannot be cancelled. Accepting stores "1", starts push
        // through PushHelper2 and runs initData. Declining stores "0" and closes the screen. The
        // two links open ProtocolActivity with types "222" and "111", the same codes used by
        // tvYsRegister and tvRuleRegister.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_show_ys_remind, null);
            final TextView latterReturnTv = (TextView) view.findViewById(R.id.latter_return);
            final TextView hasReturnTv = (TextView) view.findViewById(R.id.has_return);
            final TextView ssTv = (TextView) view.findViewById(R.id.tv_ss);
            final TextView sssTv = (TextView) view.findViewById(R.id.tv_sss);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.addContentView(view, params);
            latterReturnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    initData();
                    // Stored as "1" so onCreate skips this dialog on later launches. Push setup
                    // starts only after this acceptance.
                    SPUtils.putString(FlashActivity.this, "YS_ZhengCeDialog", "1");
                    PushHelper2.init(FlashActivity.this);
                }
            });
            hasReturnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeping "0" makes the dialog appear again on the next launch. finish leaves
                    // the app with nothing initialized.
                    SPUtils.putString(FlashActivity.this, "YS_ZhengCeDialog", "0");
                    dialog.dismiss();
                    finish();
                }
            });

            ssTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FlashActivity.this, ProtocolActivity.class);
                    intent.putExtra("Protocol_type", "222");
                    startActivity(intent);
                }
            });

            sssTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FlashActivity.this, ProtocolActivity.class);
                    intent.putExtra("Protocol_type", "111");
                    startActivity(intent);
                }
            });

            // Neither back nor a tap outside can close it, so the user has to press one of the two
            // buttons.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
        }

    }

    @Subscribe
    public void onEventMainThread(FinishEvent event) {
        // Any state other than 100, or a null event, is ignored.
        if (event != null && event.state == 100) {
            finish();
        }
    }

    /**
     * Asks the push service to delete the tag "countTaiDong". On success, 2222 is posted to
     * mHandler, which reports isCancel=1 to the server. A failed call is dropped, so the server
     * hears only about changes that succeeded.
     */
    private void removeTags() {
        pushInstance = PushAgent.getInstance(mContext);
        pushInstance.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(2222);
                }
            }
        }, "countTaiDong");
    }

    /**
     * Counterpart of removeTags: it adds the same tag and, on success, posts 3333 so the server is
     * sent isCancel=0.
     */
    private void setUmengAliasAndTags() {
        pushInstance = PushAgent.getInstance(this);
        pushInstance.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, ITagManager.Result result) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(3333);
                }
            }
        }, "countTaiDong");

    }

    private static final int UMENG_TAG_STATE = 1111;

    /**
     * Posts yuchanqi, the user id and the cancel flag (1 after removal, 0 after adding) to the
     * tag-status URL through requestPostAES. When offline it only shows a toast.
     */
    private void noticeStateToServer(int cancel) {
        // 请求网络
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Sends an empty string when no user info is stored, instead of dereferencing null.
            params.put("yuchanqi", SPUtil.getCurrentUserInfo(mContext) == null ? "" : SPUtil.getCurrentUserInfo(mContext).yuchanqi);
            params.put("userId", SPUtil.getUserId(this));
            params.put("isCancel", cancel + "");
            String url = Urls.UMENG_TAG_URL;
            NetsUtils.requestPostAES(mContext, params, url, mHandler, UMENG_TAG_STATE);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * event Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Dispatches on msg.what: 1009 is the ad-click count reply, 2222 and 3333 are tag results,
        // 10086 is activity-dialog data and POST_BABYPROCESS is progress data. Each network case
        // parses inside try/catch, so a malformed reply is logged rather than thrown on the main
        // thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1009:
                        try {
                            // Concatenating with "" turns a null payload into the text "null"
                            // instead of throwing.
                            String json = msg.obj + "";
                            // The parsed result is not used here.
                            ParserNetsData.parser(mContext, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2222:
                        noticeStateToServer(1);
                        break;
                    case 3333:
                        noticeStateToServer(0);
                        break;
                    case 10086:
                        try {
                            String json = msg.obj + "";
                            String data = ParserNetsData.parser(mContext, json);
                            // An empty result from parser is handled like a failed fetch.
                            if (!TextUtils.isEmpty(data)) {
                                IndexDialogBean indexDialogBean = ParserNetsData.fromJson(data, IndexDialogBean.class);
                                // Only status 1 is cached. Any other status, an empty payload or
                                // an exception stores null instead, so no stale dialog data stays
                                // cached.
                                if (indexDialogBean.getStatus() == 1) {
                                    SPUtil.setIndexDialog(mContext, indexDialogBean);
                                    // Writes an empty list under "main_dialog_show" once per
                                    // returned item, overwriting the same key each pass. With no
                                    // items the key is not touched.
                                    for (IndexDialogBean.DataBean bean : indexDialogBean.getData()) {
                                        SPUtils.putStrArrListValue(mContext, "main_dialog_show",new ArrayList<String>());
                                    }

                                } else {
                                    SPUtil.setIndexDialog(mContext, null);
                                }
                            } else {
                                SPUtil.setIndexDialog(mContext, null);
                            }
                        } catch (Exception e) {
                            SPUtil.setIndexDialog(mContext, null);
                            e.printStackTrace();
                        }
                        break;
                    case POST_BABYPROCESS:
                        try {
                            String json = msg.obj + "";
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                BabyProcessBean babyProcessBean = ParserNetsData.fromJson(data, BabyProcessBean.class);
                                // A status other than 1 leaves the push tags unchanged.
                                if (babyProcessBean.getStatus() == 1) {
                                    BabyProcessBean.DataBean dataBean = babyProcessBean.getData();
                                    if (!TextUtils.isEmpty(dataBean.getFetaWeek())) {
                                        // Week text with a plus sign, for example "孕30+2":
                                        // splitting on the escaped "+" gives "孕30", and removing
                                        // "孕" gives 30. That lies in [28, 40), so the tag is
                                        // added. "孕40+1" gives 40, so the tag is removed.
                                        if (dataBean.getFetaWeek().contains("+")) {
                                            String[] split = dataBean.getFetaWeek().split("\\+");
                                            if (Integer.valueOf(split[0].replace("孕", "")) >= 28 && Integer.valueOf(split[0].replace("孕", "")) < 40) {
                                                setUmengAliasAndTags();
                                            } else {
                                                removeTags();
                                            }
                                        } else {
                                            // Week text without a plus, for example "孕38周":
                                            // stripping both characters gives 38, which lies in
                                            // [37, 40), so the tag is added. "孕36周" gives 36 and
                                            // removes it. Any other text makes Integer.valueOf
                                            // throw, and the catch logs it without changing tags.
                                            if (Integer.valueOf(dataBean.getFetaWeek().replace("孕", "").replace("周", "")) >= 37 &&
                                                    Integer.valueOf(dataBean.getFetaWeek().replace("孕", "").replace("周", "")) < 40) {
                                                setUmengAliasAndTags();
                                            } else {
                                                removeTags();
                                            }
                                        }
                                    }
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
        }
    };


    /**
     * Created only by getLocation and null otherwise, which is why onDestroy checks it before
     * stopping it.
     */
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending splash runnables so they cannot reach unbound views or open MainActivity
        // after this screen is destroyed.
        mDelayHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        //退出activity，关闭locationSevice
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (null != tvArrs) {
            tvArrs = null;
        }
        // Clearing the list also empties the pager adapter's data, since the adapter holds this
        // same list instance.
        if (null != fragmentArrayList) {
            fragmentArrayList.clear();
            fragmentArrayList = null;
        }
    }

    /**
     * Starts a one-shot location request. The listener must be registered and the options applied
     * before start. MyLocationListener stops the client after its first result.
     */
    private void getLocation() {
        myListener = new MyLocationListener();
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }


    /**
     * Saves the result's city through saveCityCode and then stops the client, so only the first
     * fix is used.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            SPUtil.saveCityCode(FlashActivity.this, location.getCity());

            mLocationClient.stop();

        }
    }

    /**
     * Reply arrives in mHandler as POST_BABYPROCESS. A logged-out user would send today's date as
     * yuchanqi, but initData calls this only when logged in.
     */
    private void getBabyProcess() {

        // 请求网络
        if (NetsUtils.isNetWorkConnected(mContext)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yuchanqi", SPUtil.isLogin(mContext) ? (SPUtil.getCurrentUserInfo(mContext) == null ? "" : SPUtil.getCurrentUserInfo(mContext).yuchanqi) : DateUtils.getCurrentDate());
            String url = Urls.NEW_POST_BABYPROCESS;
            NetsUtils.requestPostAES(mContext, params, url, mHandler, POST_BABYPROCESS);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Counts one ad click with a GET request. For example, id 15 requests URL_TOOLS +
     * "/dialog/countNumDialog/15/2". The reply arrives as 1009.
     */
    private void adTongJi(String id) {
        // 请求网络
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String url = Urls.URL_TOOLS + "/dialog/countNumDialog/" + id + "/2";
            NetsUtils.requestGet(mContext, params, url, mHandler, 1009);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Kept distinct from 1009, 1111, 2222, 3333 and 10086 so mHandler can tell the replies apart.
     */
    private static final int POST_BABYPROCESS = 1300;

    /**
     * Set by showMineAd and read by ad clicks. It stays null when no ad was parsed, and
     * onViewClicked checks for that before opening anything.
     */
    ActivityBean activityBean;

    /**
     * Shows the first image of the ad cached under "flash_ad" and starts the countdown. If there
     * is no cached JSON, a hidden ad, no images or an empty first URL, it goes to the main screen
     * instead.
     */
    public void showMineAd() {
        String ad = SPUtils.getString(mContext, "flash_ad", "");
        if (TextUtils.isEmpty(ad)) {
            gotoMain();
            return;
        }
        activityBean = ParserNetsData.fromJson(ad, ActivityBean.class);

        if (activityBean == null || activityBean.getData() == null || !activityBean.getData().isShow() || activityBean.getData().getImgs() == null || activityBean.getData().getImgs().size() <= 0) {
            gotoMain();
            return;
        }
        // Only the first image is shown, even when several are cached.
        String url = activityBean.getData().getImgs().get(0);

        if (!TextUtils.isEmpty(url)) {
            //adImg
            WtxImageLoader.getInstance().displayImage(mContext, url, adImg);
            secondsCountdown();
        } else {
            gotoMain();
        }


    }

    /**
     * 倒数计时 4 秒
     */
    private CountDownTimer countDownTimer;

    /**
     * Counts 4000 ms in 1000 ms steps. Each tick shows the remaining whole seconds with a skip
     * label and replaces the ad text with the counter. onFinish shows 0 and opens the main screen.
     * onPause cancels the timer, and onResume's start() runs the full four seconds again.
     */
    private void secondsCountdown() {
        try {

            //设置倒计时为4秒，间隔为1秒
            countDownTimer = new CountDownTimer(4 * 1000, 1000) {

                @Override
                public void onFinish() {
                    if (countTimeTv != null) {
                        countTimeTv.setText("0" + "  跳过");
                    }
                    gotoMain();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (countTimeTv != null) {
                        countTimeTv.setVisibility(View.VISIBLE);
                        adText.setVisibility(View.GONE);
                        // Integer division floors the value; for example, 2950 ms left shows "2
                        // 跳过".
                        countTimeTv.setText((millisUntilFinished / 1000) + "  跳过");
                    }
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of two delayed paths using "sp_is_first". If it is set, the dots and bottom bar
     * are hidden. After 1500 ms the screen shows the cached ad, or goes to main when
     * "activity_img_ishow" is false. If the screen is paused at that moment, it only sets
     * readyJump. If the flag is not set, after 1000 ms it stores the flag. A logged-in user then
     * moves on through checkJump; everyone else gets the guide pager and its dots.
     */
    private void initialPage() {
        if (SPUtils.getBoolean(this, "sp_is_first", false)) {
            llDot.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Paused at this moment: no ad is shown, and onResume's checkJump later goes
                    // straight to the main screen.
                    if (!needJumpMain) {
                        readyJump = true;
                        return;
                    }
                    adLayout.setVisibility(View.VISIBLE);
                    if (SPUtils.getBoolean(FlashActivity.this, "activity_img_ishow", false)) {
                        showMineAd();
                    } else {
                        mineAd.setVisibility(View.GONE);
                        gotoMain();
                    }

                }
            }, 1500);
        } else {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stored before branching, so the guide is skipped on later launches.
                    // saveVersionAndUA clears the flag again when the version code rises.
                    SPUtils.putBoolean(FlashActivity.this, "sp_is_first", true);
                    if (SPUtil.isLogin(FlashActivity.this)) {
                        readyJump = true;
                        checkJump();
                        return;
                    } else {
                        if (adLayout != null) {
                            adLayout.setVisibility(View.GONE);
                        }
                        if (bottomLayout != null) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        if (layoutViewPager != null) {
                            layoutViewPager.setVisibility(View.VISIBLE);
                        }
                    }
                    // initView must run first, because initDataView sizes the dot array from the
                    // fragment list that initView fills.
                    initView();
                    initDataView();
                }
            }, 1000);
        }
    }

    /**
     * Adds one dot per guide page to llDot, with the first one selected. tvArrs keeps the dots so
     * checkDot can recolour them on page change. For example, three fragments give three 5-pixel
     * dots, each with a 10-pixel left margin.
     */
    public void initDataView() {

        try {
            tvArrs = new TextView[fragmentArrayList.size()];
            for (int i = 0; i < fragmentArrayList.size(); i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setWidth(5);
                textView.setHeight(5);
                viewParams.setMargins(10, 0, 0, 0);
                textView.setLayoutParams(viewParams);
                if (i == 0) {
                    textView.setBackgroundResource(R.mipmap.select_dot);
                } else {
                    textView.setBackgroundResource(R.mipmap.normal_dot);
                }
                tvArrs[i] = textView;
                llDot.addView(textView);
            }
        } catch (Exception e) {
            LogUtils.e("FlashActivity=" + e.getMessage());
        }


    }

    /**
     * Clears needJumpMain first, so checkJump cannot start a second jump before this activity
     * finishes.
     */
    public void gotoMain() {
        needJumpMain = false;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    /**
     * Restarts any countdown from its full length after a pause, marks the screen as in the
     * foreground, and completes a jump that became due while it was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        needJumpMain = true;
        checkJump();
    }

    /**
     * Cancels the countdown so its onFinish cannot open the main screen while the app is in the
     * background. Clearing needJumpMain makes the delayed runnables defer the jump through
     * readyJump.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resetCountTimer();
        needJumpMain = false;
    }


    /**
     * Runs when no version code is stored or the installed code is higher than the stored one. It
     * then saves the new code and name, clears "sp_is_first", and stores the WebView user agent
     * joined by "|" to an app suffix; name N and code C give "ANDROID_YUANWAI VN_C". The
     * application's user agent is then set from that preference, or to the bare prefix when it is
     * empty.
     */
    private void saveVersionAndUA() {
        // 获取版本号,保存版本号
        int versionCode = CommonUtil.getAppVersionCode(this);
        int sp_code = SPUtils.getInt(this, "version_code", 0);

        if (sp_code == 0 || versionCode > sp_code) {
            // Clearing "sp_is_first" below only affects later launches, because initialPage has
            // already read it earlier in initData.
            final String versionName = CommonUtil.getAppVersionName(this);
            SPUtils.putInt(this, "version_code", versionCode);

            SPUtils.putString(this, "version_name", versionName);
            // 新版本重置首次启动标记
            SPUtils.putBoolean(this, "sp_is_first", false);
            // 保存用户代理,版本号_版本码
            String user_agent = "ANDROID_YUANWAI V" + versionName + "_" + versionCode;
            // A WebView is created only to read its default user agent. This needs the main
            // thread, which onCreate provides.
            SPUtils.putString(this, "user_agent", new WebView(this).getSettings().getUserAgentString() + "|" + user_agent);

        }
        // Reads the stored value back, so an agent saved on an earlier launch is used even when no
        // update happened.
        String userAgent = SPUtils.getString(this, "user_agent", "");
        if (!TextUtils.isEmpty(userAgent)) {
            WeiTaiXinApplication.instance.setUser_agent(SPUtils.getString(this, "user_agent", ""));
        } else {
            WeiTaiXinApplication.instance.setUser_agent("ANDROID_YUANWAI");
        }

        SPUtils.putBoolean(this, "service_flag", true);
    }

    /**
     * Copies six saved monitor settings from preferences into the application object. Each
     * defaults to 0 except auto_finish, which defaults to -1.
     */
    private void monitorSetting() {
        int auto_start = SPUtils.getInt(this, "auto_start", 0);
        int a_td = SPUtils.getInt(this, "auto_td", 0);
        int a_alarm = SPUtils.getInt(this, "auto_alarm", 0);
        int auto_finish = SPUtils.getInt(this, "auto_finish", -1);
        int auto_wifi = SPUtils.getInt(this, "auto_wifi", 0);
        int auto_reonnection = SPUtils.getInt(this, "auto_reonnection", 0);
        WeiTaiXinApplication.getInstance().setAuto_reconnection(auto_reonnection);
        WeiTaiXinApplication.getInstance().setAuto_start(auto_start);
        WeiTaiXinApplication.getInstance().setAuto_alarm(a_alarm);
        WeiTaiXinApplication.getInstance().setAuto_finish(auto_finish);
        WeiTaiXinApplication.getInstance().setAuto_wifi(auto_wifi);
        WeiTaiXinApplication.getInstance().setAuto_td(a_td);
    }

    /**
     * Builds the three guide pages in a fixed order and attaches them to the pager. Page changes
     * only move the selected dot. Help5Fragment comes from getInstance; the other two are new
     * instances.
     */
    private void initView() {
        Help3Fragment help3Fragment = new Help3Fragment();
        Help2Fragment help2Fragment = new Help2Fragment();
        Help5Fragment help5Fragment = Help5Fragment.getInstance();
        if (fragmentArrayList == null) {
            fragmentArrayList = new ArrayList<Fragment>();
        }
        fragmentArrayList
                .add(help3Fragment);
        fragmentArrayList
                .add(help2Fragment);
        fragmentArrayList
                .add(help5Fragment);

        // The adapter shares this list instance rather than copying it.
        startAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewPagerWelcome.setAdapter(startAdapter);//适配器
        viewPagerWelcome.setCurrentItem(0);//当前页
        viewPagerWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                checkDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * One handler for all nine clickable views, switched on view id. Ad taps act only when
     * "activity_img_ishow" is true and the parsed ad is shown and has a link. Type 1 opens the
     * link as intent data when a specific package is installed, and otherwise shows a toast. Any
     * other type counts the click and opens ADActivity with the URL, then closes the splash.
     */
    @OnClick({R.id.ad_img, R.id.count_time, R.id.look_random_tv, R.id.to_regist_bt, R.id.to_login_bt, R.id.rv_agree_register
            , R.id.tvRuleRegister, R.id.tvYsRegister, R.id.ad_text})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ad_text:
            case R.id.ad_img:
                MobclickAgent.onEvent(mContext, "3miaoAD");
                if (SPUtils.getBoolean(this, "activity_img_ishow", false)) {
                    SPUtils.putString(mContext, TAG1, "PageActivity");

                    //闪屏广告页跳转配置
                    if (activityBean == null || activityBean.getData() == null || !activityBean.getData().isShow()||
                            activityBean.getData().getAdvertUrl() == null) {
                        return;
                    }
                    String url = activityBean.getData().getAdvertUrl();

                    // Type 1 also needs a non-empty link. The splash is not finished on this path.
                    if (activityBean.getData().getType() == 1 && !TextUtils.isEmpty(activityBean.getData().getAdvertUrl())) {
                        boolean flag = WTXUtils.checkAppInstalled(FlashActivity.this, "com.ss.android.ugc.aweme");
                        if (flag) {
                            Intent intent1 = new Intent();
                            intent1.setData(Uri.parse(activityBean.getData().getAdvertUrl()));//Url 就是你要打开的网址
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意本行的FLAG设置
                            startActivity(intent1); //打开抖音地址
                        } else {
                            Toast.makeText(FlashActivity.this, "请先安装此应用", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        if (!TextUtils.isEmpty(url)) {
                            // Counts the click by ad id before ADActivity opens.
                            adTongJi(activityBean.getData().getId() + "");
                            MobclickAgent.onEvent(mContext, "yuesao_index_click");
                            intent = new Intent(this, ADActivity.class);
                            intent.putExtra("web_view_url", url);
                            intent.putExtra("is_from_activity_page", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            // finish removes the splash, so ADActivity takes its place instead of
                            // MainActivity.
                            finish();
                        }
                    }
                }
                break;
            case R.id.count_time:
                // Cancelled before gotoMain so the timer's onFinish cannot call gotoMain a second
                // time.
                resetCountTimer();
                gotoMain();
                break;
            case R.id.look_random_tv:
                // Marks the guide as seen, so later launches take the ad or main path.
                SPUtils.putBoolean(this, "sp_is_first", true);
                gotoMain();
                break;
            case R.id.rv_agree_register:
                // The row's selected state and mChecked are flipped together, so the row shows the
                // same state the two buttons check.
                if (mChecked) {
                    rvAgreeRegister.setSelected(false);
                    mChecked = false;
                } else {
                    rvAgreeRegister.setSelected(true);
                    mChecked = true;
                }
                break;
            case R.id.to_regist_bt:
                // The splash stays open underneath RegistActivity, unlike the gotoMain path.
                if (mChecked) {
                    intent = new Intent(this, RegistActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getApplicationContext(), "请先勾选协议呀，否则不能注册哦");
                }
                break;
            case R.id.to_login_bt:
                if (mChecked) {
                    intent = new Intent(this, LoginActivity.class);
                    // Passes go_main=true to LoginActivity; the splash itself is not finished
                    // here.
                    intent.putExtra("go_main", true);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getApplicationContext(), "请先勾选协议呀，否则不能登录哦");
                }
                break;
            case R.id.tvRuleRegister://协议
                intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("Protocol_type", "111");
                startActivity(intent);
                break;
            case R.id.tvYsRegister://隐私政策
                intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("Protocol_type", "222");
                startActivity(intent);
                break;
        }

    }

    /**
     * Returning true swallows back and home key events, so this screen cannot be left with them.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Jumps only when both flags are true: the delay has passed (readyJump) and the screen is
     * resumed (needJumpMain). Because it is called from onResume and from the logged-in first-run
     * path, whichever of the two happens last triggers the jump.
     */
    private void checkJump() {
        if (needJumpMain && readyJump) {
            gotoMain();
        }
    }

    /**
     * Serves pages straight from the list it was given. Since it shares that instance, getCount
     * and getItem reflect later changes to the list.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;


        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);

        }

    }

    private MyFragmentPagerAdapter startAdapter;

    /**
     * Resets every dot to normal, then selects the one at position. A position outside the array
     * leaves all dots normal.
     */
    public void checkDot(int position) {
        for (int i = 0; i < tvArrs.length; i++) {
            tvArrs[i].setBackgroundResource(R.mipmap.normal_dot);
            if (i == position) {
                tvArrs[i].setBackgroundResource(R.mipmap.select_dot);
            }

        }
    }

    /**
     * Does nothing when no countdown has been created.
     */
    private void resetCountTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Empty, so permission results are ignored on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * 活动弹框
     */
    private void getIndexDialog() {
        // 请求网络
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Sends the user id, or an empty string when logged out, through requestGetAES. The
            // reply arrives as 10086. Unlike the other requests, being offline shows no toast
            // here.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(mContext) : "");
            String url = Urls.INDEX_DIALOG_URL;
            NetsUtils.requestGetAES(this, params, url, mHandler, 10086);
        }
    }
}
