/*
 * Runs one live fetal heart monitoring session. It shows a start button or a 15 s countdown, then
 * starts NSTService with the session settings. A FixedRateCountDownTimer polls the newest parsed
 * Bluetooth sample every INTERVAL ms and draws the heart-rate and toco curves and the readouts.
 * Session data lives in the static PackageData lists, while elapsed time and the running flag come
 * from NSTService's static fields. A single Handler receives the network replies, keyed by the
 * codes passed with each request, plus internal clock, scroll and finish messages. Finishing runs
 * stop dialog or saveJiace → end-time request → saveDataDB → database insert → toDefault → message
 * 7777 → finish.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garrerix.bluetooth.connect.BluetoothUtils;
import cn.garrerix.bluetooth.data.ByteEntity;
import cn.garrerix.bluetooth.parse.ParseData;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.PackageData;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.monitor.bean.Bean;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.FixedRateCountDownTimer;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.LocalBluetoothManager;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.PopUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.monitor.BaseHorizontalScrollView;
import cn.obnovio.weitaixin.widget.monitor.TocoCurveMonitorDetialView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daasuu.bl.BubbleLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：正常监护的activity
 **/
public class MonitorActivity extends BaseActivity implements View.OnClickListener,
        BaseHorizontalScrollView.ScrollViewListener {
    /**
     * Message code 100, sent 2000 ms after a finger lifts from either chart; its handler
     * re-centres both charts on the newest point and clears isTuching.
     */
    private static final int DELAYTIME = 100;
    /**
     * Set in setMyContentView and cleared in onDestroy, so it refers to this activity only while
     * it exists.
     */
    public static MonitorActivity INSTANCE;
    /**
     * With maxFHR, bounds the normal range 110..160 bpm. The range decides readout colours and the
     * alarm flag, and is passed to both charts as their safe band.
     */
    int minFHR = 110;
    int maxFHR = 160;
    private TocoCurveMonitorDetialView cmdv, cmdv_toco;
    private ImageView iv_help, iv_toco, iv_taidong;
    /**
     * The two scrollers wrap the heart-rate chart and the toco chart; onScrollChanged copies each
     * one's offset to the other so both stay aligned.
     */
    private BaseHorizontalScrollView bhs, bhs_toco;
    //活动框属性
    private FrameLayout.LayoutParams layoutParams, layoutParams_toco;
    //起始图标。
    private LinearLayout jindu, jindu_toco, rl_start;
    /**
     * Screen width in pixels, set in initDrawView. Auto-scroll targets currentX - width / 2 to
     * keep the newest point centred, and the same half width caps the progress marker's margin.
     */
    private int width;
    private TextView tv_gsfw;
    BluetoothUtils bluetoothUtils;
    private ArrayList<ByteEntity> list;
    private FrameLayout frameLayout_down, frameLayout_start;
    // 提示气泡是否已隐藏
    boolean isTimeout = false;
    /**
     * Number of times the runnable below has run.
     */
    int timeoutCount = 0;
    Handler timeHandler = new Handler();
    /**
     * First posted from setMyContentView after 1000 ms (20 * 50), it reposts itself every 1000 ms.
     * Runs 1 to 5 only count; on run 6, about 6 s in, it fades the bubble and sets isTimeout, so
     * no further repost happens.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeoutCount++;
            if (timeoutCount == 6) {
                startAlphaAnimation();
                isTimeout = true;
            } else if (!isTimeout) {
                timeHandler.postDelayed(runnable, 20 * 50);
            }
        }
    };

    //活动框
    private BubbleLayout bubbleLayout;
    private ImageView up_img_fuwei;
    private LinearLayout rl_fuwei_up_layout;
    private RelativeLayout bottom_layout;
    //顶部的颜色块
    private View top1_view, top2_view;
    //胎儿心率
    private TextView tv_taixin, tv_taixin1, tv_heart, tv_heart1, tv_toco;
    private ImageView iv_heart, iv_heart1;
    //监测时长
    private TextView tv_time;
    private TextView tv_stop;//停止按钮
    private RelativeLayout rl_taixin1;
    /**
     * Read in initData from application settings: 0 shows the start button, any other value runs
     * the 15 s countdown.
     */
    private int auto_start;
    /**
     * A nonzero value enables the beep, and the beep period is this value times 5 s (see
     * alarmTime).
     */
    private int auto_alarm;
    private CountDownTimer timerAlarm;
    private SoundPool alertSound;
    /**
     * Planned session length in minutes, fixed in initData. It sizes the charts' x axis, the
     * reading timer, the alarm timer and the end check in onTick.
     */
    private int minute = 20;      //共设置了多少分钟的数据
    /**
     * Sample period in ms. It becomes 250 when automatic movement detection is on, which with 240
     * points per minute gives one chart point per sample (60000 / 250 = 240).
     */
    private long INTERVAL = 500;  //数据的采到频率
    /**
     * -1 means the length comes from the stored "jianhushichang" minutes, or 20 if that is not
     * positive; otherwise the length is 20 + 10 * auto_finish minutes.
     */
    private int auto_finish = 0;
    private RecordDao dao;
    private String inOroutSide;
    private ScrollView scrollView;
    //点击使用说明弹出的
    PopupWindow popupWindow;
    /**
     * True from the moment the stop dialog shows until onStop; while true, losing window focus
     * leaves the curves in place.
     */
    private boolean isDialogShowing = false;
    /**
     * Set once restartDrawing has refilled the charts from the service's cache;
     * onWindowFocusChanged then returns early so the same data is not added twice.
     */
    private boolean isOnResume = false;
    /**
     * Hospital-mode flag, first loaded from preferences in initData, then refreshed by the 9999
     * reply. When true, the stop button saves without asking.
     */
    private boolean isHosInside = false;
    /**
     * Start time in whole seconds: the first 10 digits of the 13-digit millisecond clock. Replies
     * 1001 or 1003 may replace it with server time. It keys the saved record and the duplicate
     * check in saveDataDB and stopDialog.
     */
    private String startTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);      //监测开始时间
    private String endTime;    //监测结束时间
    /**
     * Created by initMonitor, and cancelled and nulled in onPause, lianjieZhongDuan and its own
     * onFinish; every other use null-checks it for that reason.
     */
    private FixedRateCountDownTimer readDataTimer;
    private TextView tv_hint;
    /**
     * Audio path prefix + startTime + ".wav". The handler rebuilds it whenever startTime changes,
     * so the name sent to the service matches the record's start time.
     */
    private String soundName = SDUtil.luJing + startTime + ".wav";
    /**
     * True once a session starts or resumes. Back then shows backDialog instead of closing, and
     * manual movement clicks are accepted only while it holds.
     */
    private boolean isStart = false;
    /**
     * Set by touch moves or lifts on either chart; while true, onTick skips auto-scrolling. The
     * DELAYTIME message clears it 2 s after the finger lifts.
     */
    private boolean isTuching = false;
    private int taidong;
    /**
     * Stored session length in minutes from preference "jianhushichang"; used only when
     * auto_finish is -1 and the value is above 0.
     */
    private int jcsc;
    //一启动就倒计时15S 然后启动
    private CountDownTimer downTime = new CountDownTimer(15 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long l = millisUntilFinished / 1000;
            tv_hint.setText(l + "");
        }

        @Override
        public void onFinish() {
            // 开始监测，并设置保存标志位
            againStart();
            SPUtils.putBoolean(MonitorActivity.this, "save_start", true);
            SPUtils.putBoolean(MonitorActivity.this, "save_database", false);
            // The intent carries the length in minutes, start time, sample interval and audio file
            // name, so the service records with the values this screen draws with. Android O and
            // later require startForegroundService for a service started this way.
            Intent monitorIntent = new Intent(MonitorActivity.this, NSTService.class)
                    .putExtra("is_monitor_start", true)
                    .putExtra("monitor_time_long", minute)
                    .putExtra("monitor_start_time", startTime)
                    .putExtra("is_monitor_interval", INTERVAL)
                    .putExtra("monitor_voice_file_name", soundName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(monitorIntent);//开启服务
            } else {
                startService(monitorIntent);//开启服务
            }
        }
    };
    private boolean isZhongDuan = true;
    //记录当前胎动的时间
    private long lastFMTime = 0;
    /**
     * Set on every tick whose first heart rate is outside 110..160 bpm; the alarm timer beeps only
     * while it is true.
     */
    private boolean isCall = false;
    int Millis = 0;

    /**
     * 保持屏幕常亮并初始化控件
     */
    @Override
    public void setMyContentView() {
        // setMyContentView binds the views and keeps the screen on for as long as this window is
        // shown, so the display does not sleep during a session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_monitor);
        context = this;
        INSTANCE = this;

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("胎心监护");
        up_img_fuwei = (ImageView) findViewById(R.id.up_img_fuwei);
        up_img_fuwei.setOnClickListener(this);//复位按钮
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_stop.setOnClickListener(this);//完成按钮
        bhs = (BaseHorizontalScrollView) findViewById(R.id.bhs);
        cmdv = (TocoCurveMonitorDetialView) findViewById(R.id.cmdv);
        bhs_toco = (BaseHorizontalScrollView) findViewById(R.id.bhs_toco);
        cmdv_toco = (TocoCurveMonitorDetialView) findViewById(R.id.cmdv_toco);
        // Automatic movement detection doubles the sample rate: both charts take 240 points per
        // minute and INTERVAL drops to 250 ms before any timer is built from it.
        if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
            cmdv.setPointsPerMin(240);
            cmdv_toco.setPointsPerMin(240);
            INTERVAL = 250;
        }
        rl_fuwei_up_layout = (LinearLayout) findViewById(R.id.rl_fuwei_up);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom);
        tv_taixin = (TextView) findViewById(R.id.tv_taixin);
        iv_heart = (ImageView) findViewById(R.id.iv_heart);
        tv_heart = (TextView) findViewById(R.id.tv_heart);
        rl_taixin1 = (RelativeLayout) findViewById(R.id.rl_taixin1);
        tv_taixin1 = (TextView) findViewById(R.id.tv_taixin1);
        iv_heart1 = (ImageView) findViewById(R.id.iv_heart1);
        tv_heart1 = (TextView) findViewById(R.id.tv_heart1);
        tv_toco = (TextView) findViewById(R.id.tv_toco);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_taidong = (ImageView) findViewById(R.id.iv_taidong);
        tv_gsfw = (TextView) findViewById(R.id.tv_gsfw);
        iv_toco = (ImageView) findViewById(R.id.iv_toco);
        iv_help = (ImageView) findViewById(R.id.iv_help);
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubble_layout);//对话框
        top1_view = findViewById(R.id.top1_view);//图标弹窗
        top2_view = findViewById(R.id.top2_view);//弹窗消失
        // Serial numbers that WTXUtils does not report as toco models hide the toco readout and
        // the toco reset icon; a serial containing "IHB4L" also shows the second heart-rate row.
        if (!WTXUtils.isToco(SPUtils.getString(context, "sn", ""))) {
            tv_gsfw.setVisibility(View.INVISIBLE);
            iv_toco.setVisibility(View.INVISIBLE);
        }
        if (SPUtils.getString(context, "sn", "").contains("IHB4L")) {
            rl_taixin1.setVisibility(View.VISIBLE);
        }
        jindu = (LinearLayout) findViewById(R.id.jindu);
        jindu_toco = (LinearLayout) findViewById(R.id.jindu_toco);


        iv_taidong.setOnClickListener(this);
        iv_toco.setOnClickListener(this);
        frameLayout_start = (FrameLayout) findViewById(R.id.frameLayout_start);
        rl_start = (LinearLayout) findViewById(R.id.rl_start);
        rl_start.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        frameLayout_down = (FrameLayout) findViewById(R.id.frameLayout_down);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        // Starts the bubble fade cycle described at the runnable.
        timeHandler.postDelayed(runnable, 20 * 50);
        // A stored dialog_state of 1 opens the help popup at once, with the top bar switched to
        // its open look.
        int dialogState = SPUtils.getInt(this, "dialog_state", -1);
        if (dialogState == 1) {
            top1_view.setVisibility(View.GONE);
            top2_view.setVisibility(View.VISIBLE);
            showPopUp(iv_help, this);
        }
        bottom_layout.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.VISIBLE);
        LogUtils.e("setMyContentView");
        // Receives MonitorStateEvent in onEventMainThread; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        TextView tv_tddj = (TextView) findViewById(R.id.tv_tddj);
        // In automatic detection mode the manual movement button and its label are hidden, since
        // the device reports movement itself.
        if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
            iv_taidong.setVisibility(View.GONE);
            tv_tddj.setVisibility(View.GONE);
        } else {
            iv_taidong.setVisibility(View.VISIBLE);
            tv_tddj.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes the help popup and stops the reading timer so no ticks run while paused. Both charts
     * are cleared, and onResume → restartDrawing builds a new timer and, if the service is
     * running, refills the charts from PackageData.
     */
    @Override
    protected void onPause() {
        super.onPause();
        storeDialogState();
        //退出时停止计时器，重新进入时恢复。
        if (null != readDataTimer) {
            readDataTimer.cancel();
            readDataTimer = null;
            cmdv_toco.reset();
            cmdv.reset();
        }
    }

    /**
     * Dismisses a showing help popup and drops the reference, so showPopUp always builds a fresh
     * one.
     */
    private void storeDialogState() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //初始化handler
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // The only Handler on this screen. The request codes passed with it to NetsUtils
        // (1001–1004, 9999) come back here as msg.what with the reply in msg.obj. The same handler
        // serves the scroll delay, the per-tick clock (8821) and the post-save finish (7777).
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DELAYTIME:
                        //判断上一次点击的时间距离这次有没有2秒，
                        if (System.currentTimeMillis() - bhs.getLastActionUp() > 2000) {
                            bhs.smoothScrollTo((int) (cmdv.getCurrentPositionX() - width / 2), 0);
                        }
                        if (System.currentTimeMillis() - bhs_toco.getLastActionUp() > 2000) {
                            bhs_toco.smoothScrollTo((int) (cmdv_toco.getCurrentPositionX() - width / 2), 0);
                        }
                        isTuching = false;
                        LogUtils.e("DELAYTIME_end");
                        break;
                    // Start time from the first time service. Status 1 with a time sets startTime
                    // and soundName. A missing time or any other status falls back to the signed
                    // request (reply 1003). An empty parsed reply changes nothing, so the
                    // phone-clock start time stays.
                    case 1001: {
                        String timeResult = ParserNetsData.parser(context, msg.obj + "");
                        if (!TextUtils.isEmpty(timeResult)) {
                            UploadTimeBean bean = ParserNetsData.fromJson(timeResult, UploadTimeBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                if (TextUtils.isEmpty(bean.getTimes())) {
                                    getCurrenttime1();
                                } else {
                                    startTime = bean.getTimes();
                                    soundName = SDUtil.luJing + startTime + ".wav";
                                }
                            } else {
                                getCurrenttime1();
                            }
                        }
                        break;
                    }
                    // End time from the first time service. Status 1 with a time saves the record;
                    // otherwise it asks the signed service (reply 1004). An empty parsed reply
                    // saves at once with the phone clock.
                    case 1002:
                        if (!TextUtils.isEmpty(ParserNetsData.parser(context, msg.obj.toString()))) {
                            UploadTimeBean bean = ParserNetsData.fromJson(ParserNetsData.parser(context, msg.obj.toString()), UploadTimeBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                if (!TextUtils.isEmpty(bean.getTimes())) {
                                    endTime = bean.getTimes();
                                    try {
                                        saveDataDB();
                                    } catch (Exception e) {
                                        LogUtils.e("异常：" + e.getMessage());
                                        toast("监护数据保存失败");
                                    }
                                } else {
                                    //再次请求时间
                                    getCurrenttime2();
                                }
                            } else {
                                //再次请求时间
                                getCurrenttime2();
                            }
                        } else {
                            saveWithDeviceTime();
                        }
                        break;
                    // Reply of the fallback start-time request. Status 1 sets startTime to the
                    // server value, or to the phone clock if the value is empty. Any other outcome
                    // keeps the current startTime.
                    case 1003: {
                        String timeResult = ParserNetsData.parser(context, msg.obj + "");
                        if (!TextUtils.isEmpty(timeResult)) {
                            UploadTimeBean bean = ParserNetsData.fromJson(timeResult, UploadTimeBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                if (TextUtils.isEmpty(bean.getTimes())) {
                                    startTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                                } else {
                                    startTime = bean.getTimes();
                                }
                                soundName = SDUtil.luJing + startTime + ".wav";
                            }
                        }
                        break;
                    }
                    // Reply of the fallback end-time request. Every non-empty reply ends in a
                    // save, using the phone clock when the status is not 1 or the time is empty;
                    // an empty reply saves with the phone clock as well.
                    case 1004:
                        if (!TextUtils.isEmpty(ParserNetsData.parser(context, msg.obj.toString()))) {
                            UploadTimeBean bean = ParserNetsData.fromJson(ParserNetsData.parser(context, msg.obj.toString()), UploadTimeBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                if (TextUtils.isEmpty(bean.getTimes())) {
                                    endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                                } else {
                                    endTime = bean.getTimes();
                                }
                            } else {
                                endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                            }
                            try {
                                saveDataDB();
                            } catch (Exception e) {
                                LogUtils.e("异常：" + e.getMessage());
                                toast("监护数据保存失败");
                            }
                        } else {
                            saveWithDeviceTime();
                        }
                        break;
                    // Sent by toDefault after a successful insert. With stopGoWere 1 (set by
                    // saveJiace) it stops the service and opens the finish screen. The activity
                    // closes in either case.
                    case 7777:
                        if (stopGoWere == 1) {
                            // 停止服务
                            stopMonitorService();
                            // 跳到监测结束页面
                            startActivity(new Intent(context, MonitorFinishActivity.class));
                        }
                        finish();
                        break;
                    // Advances the monitored time by one interval and refreshes the label. It is
                    // queued once per drawn sample and once by againStart.
                    case 8821:
                        timeLong += INTERVAL;
                        jianceShichang(timeLong);
                        break;
                    // An inside value of 0 clears the hospital flag and 1 sets it; any other value
                    // leaves the flag as it was. The result is stored for later sessions and for
                    // saveDataDB.
                    case 9999:
                        String result = ParserNetsData.parser(context, msg.obj + "");
                        if (!TextUtils.isEmpty(result)) {
                            Bean data = ParserNetsData.fromJson(result, Bean.class);
                            if (data != null && data.getData() != null) {
                                if (data.getData().getInside() == 0) {
                                    isHosInside = false;
                                } else if (1 == data.getData().getInside()) {
                                    isHosInside = true;
                                }
                                SPUtil.setMoniotrLocation(MonitorActivity.this, isHosInside);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Formats milliseconds as zero-padded minutes:seconds, truncating sub-second parts. Example:
     * 754500 ms → 754 s → 12 min 34 s → "已监测 12:34". Minutes are not wrapped, so 3600000 ms shows
     * "60:00".
     */
    private void jianceShichang(int nowTime) {
        int total = nowTime / 1000;
        long minu = total / 60;
        long shi = total - minu * 60;
        String min_s, sec_s;
        if (minu < 10) {
            min_s = "0" + minu;
        } else {
            min_s = "" + minu;
        }
        if (shi < 10) {
            sec_s = "0" + shi;
        } else {
            sec_s = "" + shi;
        }

        tv_time.setText("已监测 " + min_s + ":" + sec_s);
    }

    /**
     * Runs after the views are bound. It sets up the DAO and Bluetooth, fixes the session length
     * and alarm, requests the start time, and configures the charts. Finally it shows the start
     * UI, unless the service is already monitoring.
     */
    @Override
    public void initData() {
        dao = new RecordDao(context);
        // 注册蓝牙监听
        bluetoothUtils = LocalBluetoothManager.getInstance().register(context, handler);
        jcsc = SPUtils.getInt(context, "jianhushichang", 0);
        auto_start = WeiTaiXinApplication.getInstance().getAuto_start();
        auto_finish = WeiTaiXinApplication.getInstance().getAuto_finish();
        // Examples: auto_finish -1 with jcsc 30 gives 30 min; -1 with jcsc 0 gives 20; 0 gives 20;
        // 2 gives 40.
        if (auto_finish == -1 && jcsc > 0) {
            minute = jcsc;
        } else {
            if (auto_finish == -1) {
                minute = 20;
            } else {
                minute = auto_finish * 10 + 20;
            }
        }
        Log.e("ContentValues", "initData:auto_finish：minute  " + minute + "auto_finish： " + auto_finish + "jcsc： " + jcsc);
        SPUtils.putInt(this, "m_time_log", minute);
        auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();
        // alarmTime only builds the beep timer here; it starts in againStart or restartDrawing.
        if (auto_alarm != 0) {
            alertSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            alertSound.load(getApplicationContext(), R.raw.didi, 1);
            alarmTime(auto_alarm);
        }
        getCurrenttime();
        initView();
        initDrawView();
        initDrawViewCoto();
        init();
        // When the service is already running, the start panes are left alone, because onResume
        // and onWindowFocusChanged restore the running session's UI.
        if (!NSTService.is_monitor_start) {
            if (auto_start == 0) {
                frameLayout_start.setVisibility(View.VISIBLE);
                frameLayout_down.setVisibility(View.GONE);
            } else {
                frameLayout_start.setVisibility(View.GONE);
                frameLayout_down.setVisibility(View.VISIBLE);
                downTime.start();
            }
        }

        // The cached location applies at once; getIsInOrOutSide then refreshes it through reply
        // 9999.
        isHosInside = SPUtil.getMoniotrLocation(this);
        getIsInOrOutSide();

    }

    /**
     * 获取开始时间
     */
    private void getCurrenttime() {
        // Reply arrives as 1001. Without a network nothing is sent, and startTime stays the
        // phone-clock value from field initialisation.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            NetsUtils.requestGet(context, map, "https://hospital.fetalcare.example/?hid=1&m=api&ac=gettime", handler, 1001);
        }
    }

    /**
     * 获取开始时间
     */
    private void getCurrenttime1() {
        // The sign is computed from the map before it is put, so it covers the version and phone
        // model entries in their insertion order; the reply arrives as 1003.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("version", CommonUtil.getAppVersionCode(context) + "");
            map.put("mobileModel", CommonUtil.getModel());
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestGet(context, map, "https://api.fetalcare.example/BabyheartServer/v2/babyheart/getSystemTime", handler, 1003);
        }

    }

    /**
     * 获取结束时间
     */
    private void getMonitorEndTime() {
        // Without a network connection no request is sent, so the phone's clock gives the end time
        // and the record is saved at once.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            NetsUtils.requestGet(context, map, "https://hospital.fetalcare.example/?hid=1&m=api&ac=gettime", handler, 1002);
        } else {
            saveWithDeviceTime();
        }
    }

    /**
     * Stamps the end with the phone clock and saves. Any exception from saveDataDB is logged and
     * shown as a save-failed toast instead of propagating.
     */
    private void saveWithDeviceTime() {
        try {
            endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
            saveDataDB();
        } catch (Exception e) {
            LogUtils.e("异常：" + e.getMessage());
            toast("监护数据保存失败");
        }
    }

    /**
     * 获取结束时间
     */
    private void getCurrenttime2() {
        // Same signed request as getCurrenttime1, but the reply (1004) sets the end time and
        // triggers the save.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("version", CommonUtil.getAppVersionCode(context) + "");
            map.put("mobileModel", CommonUtil.getModel());
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestGet(context, map, "https://api.fetalcare.example/BabyheartServer/v2/babyheart/getSystemTime", handler, 1004);
        }
    }

    /**
     * Called from onResume and from "continue" in the stop dialog. If the service is monitoring,
     * it rebuilds the charts from PackageData, shows the running UI, takes elapsed time from the
     * service, and restarts the alarm for the remaining time. Otherwise it only prepares voice
     * playback. In both cases a new reading timer is created.
     */
    private void restartDrawing() {
        //1.开启计时时间
        //再次开启画图时，放入图中的数据为服务中缓存的数据。
        if (NSTService.is_monitor_start) {
            if (null != readDataTimer) {
                readDataTimer.cancel();
                readDataTimer = null;
            }
            isOnResume = true;
            cmdv.reset();
            cmdv.postInvalidate();
            cmdv_toco.reset();
            cmdv_toco.postInvalidate();
            cmdv.addListPoint(PackageData.fhr1);
            cmdv.addListPoint2(PackageData.fhr2);
            cmdv.addRedHearts(PackageData.taidong);
            cmdv_toco.addListPoint(PackageData.toco);
            cmdv.invalidate();
            cmdv_toco.invalidate();
            rl_start.setVisibility(View.GONE);
            tv_stop.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            isStart = true;
            // Elapsed time comes from the service, so the label and the new timers' remaining
            // length (minute * 60000 - timeLong) continue where recording is.
            timeLong = NSTService.currrent_time_long;
            jianceShichang(timeLong);
            auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();
            if (auto_alarm != 0) {
                // alarmTime replaces timerAlarm, and the old timer's onFinish releases its pool.
                // The old timer and pool are therefore stopped before new ones are made.
                if (timerAlarm != null) {
                    timerAlarm.cancel();
                }
                if (alertSound != null) {
                    alertSound.release();
                }
                alertSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
                alertSound.load(getApplicationContext(), R.raw.didi, 1);
                alarmTime(auto_alarm);
                timerAlarm.start();
            }
            LogUtils.e("MonitorActivity+继续监测+timeLong" + String.valueOf(timeLong));
        } else {
            // 2.开启语音监听
            TaiYinUtils.getInstance(getApplicationContext()).playVoiceInit(getApplicationContext());
        }
        // 3.手动取数据改为定时取数据
        initMonitor();
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    // 查询是否院内还是院外
    private void getIsInOrOutSide() {
        // Sends the stored "inOroutSide" value with the user id; the reply is handled as 9999.
        // Without a network it only shows the network-error toast.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // 是否在院内
            paramsMap.put("inside", SPUtils.getString(context, "inOroutSide", inOroutSide));
            NetsUtils.requestGet(context, paramsMap, Urls.LOCATION_TAG_URL + SPUtil.getUserId(context), handler, 9999);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Lines both progress markers up with their chart's left padding, the starting position that
     * againStart also restores.
     */
    private void init() {
        layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
        layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
        LogUtils.e("init");
    }

    private void initView() {

        // A move whose x decreases (finger going left) is consumed and leaves beforeX unchanged,
        // so the chart cannot be dragged that way. Other moves pass through. Lifting the finger
        // queues DELAYTIME after 2000 ms to resume auto-scroll.
        bhs.setOnTouchListener(new View.OnTouchListener() {
            private float beforeX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        Message msg = handler.obtainMessage(DELAYTIME);
                        handler.sendMessageDelayed(msg, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((motionEvent.getX() - beforeX) < 0) {
                            return true;
                        }
                        beforeX = motionEvent.getX();
                        isTuching = true;
                        break;
                }
                return false;
            }
        });
        // Same drag handling as the heart-rate scroller, applied to the toco chart.
        bhs_toco.setOnTouchListener(new View.OnTouchListener() {
            private float beforeX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        Message msg = handler.obtainMessage(DELAYTIME);
                        handler.sendMessageDelayed(msg, 2000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((motionEvent.getX() - beforeX) < 0) {
                            return true;
                        }
                        beforeX = motionEvent.getX();
                        isTuching = true;
                        break;
                }
                return false;
            }
        });
        bhs.setOnScrollViewListener(this);
        bhs_toco.setOnScrollViewListener(this);
        bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LogUtils.e("initView");
    }

    /**
     * Total length is the remaining session time and the tick period is 5 s times min. Example:
     * minute 20, timeLong 0, min 2 → 1200000 ms in 10000 ms steps. A tick beeps only when isCall
     * is set, and onFinish releases the sound pool.
     */
    private void alarmTime(int min) {
        timerAlarm = new CountDownTimer(minute * 60 * 1000
                - timeLong, 1000 * 5 * min) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isCall) {
                    alertSound.play(1, 1, 1, 0, 0, 1);
                }

            }

            @Override
            public void onFinish() {
                alertSound.release();
            }
        };
    }

    /**
     * The x axis runs five minutes past the planned length: (20 + 5) * 60 = 1500 for a 20-minute
     * session. The y axis shows 40..220, with limits 60..210 and the 110..160 safe band.
     */
    private void initDrawView() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        ViewGroup.LayoutParams layoutParams = bhs.getLayoutParams();
        layoutParams.width = width;
        bhs.setLayoutParams(layoutParams);
        cmdv.setxMax((minute + 5) * 60);
        cmdv.setxMin(0);
        cmdv.setyMax(220);
        cmdv.setyMin(40);
        cmdv.setLimitMin(60);
        cmdv.setLimitMax(210);
        cmdv.setSafeMax(maxFHR);
        cmdv.setSafeMin(minFHR);
        LogUtils.e("initDrawView");
    }


    /**
     * Toco chart: y from 0 to 110 with limits 0..100, drawn in the blue colour, with red movement
     * points turned off.
     */
    private void initDrawViewCoto() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        ViewGroup.LayoutParams layoutParams = bhs_toco.getLayoutParams();
        layoutParams.width = width;
        bhs_toco.setLayoutParams(layoutParams);
        cmdv_toco.setxMax((minute + 5) * 60);
        cmdv_toco.setxMin(0);
        cmdv_toco.setyMax(110);
        cmdv_toco.setyMin(0);
        cmdv_toco.setLimitMin(0);
        cmdv_toco.setLimitMax(100);
        cmdv_toco.setSafeMax(maxFHR);
        cmdv_toco.setSafeMin(minFHR);
        cmdv_toco.setDefaltNonormalColor(getResources().getColor(R.color.monitor_blue));
        cmdv_toco.setHuaxianJianDuan(100);
        cmdv_toco.setIsdrawRedPoints(false);
        LogUtils.e("initDrawViewCoto");
    }


    /**
     * Back while a session runs sets stopGoWere to 0, so a later finish does not stop the service,
     * and shows backDialog behind a double-click guard. Before a session starts, back simply
     * closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (isStart) {
                    stopGoWere = 0;
                    if (!WTXUtils.isDoubleClick()) {
                        backDialog();
                    }
                    MobclickAgent.onEvent(context, "Click_YinCangJianHu");
                } else {
                    finish();
                }
                break;
            case R.id.iv_help:
                MobclickAgent.onEvent(context, "TaiJian_ShouMing");
                top1_view.setVisibility(View.GONE);
                top2_view.setVisibility(View.VISIBLE);
                showPopUp(iv_help, context);
                break;
            case R.id.iv_taidong:
                //点击胎动图标
                if (isStart) {
                    addReadHeart();
                }
                break;
            case R.id.iv_toco: {//复位按钮
                // The reset command is sent only if no movement mark exists yet, or at least 3000
                // ms of monitored time has passed since the last one; other clicks are dropped.
                long currentTime = timeLong;
                //判断是否过快
                if (0 == lastFMTime || (currentTime - lastFMTime) >= 3000) {
                    int key = SPUtils.getInt(context, "fuweiType", 1);
                    // Sends the reset command with the stored "fuweiType" value, 1 if none is
                    // stored.
                    bluetoothUtils.setFuWei(key);
                } else {
                    return;
                }
                break;
            }
            case R.id.rl_start: {
                //再次开始监测。
                againStart();
                // 开始监测，并设置保存标志位
                SPUtils.putBoolean(MonitorActivity.this, "save_start", true);
                SPUtils.putBoolean(MonitorActivity.this, "save_database", false);
                Intent monitorIntent = new Intent(MonitorActivity.this, NSTService.class)
                        .putExtra("is_monitor_start", true)
                        .putExtra("monitor_time_long", minute)
                        .putExtra("monitor_start_time", startTime)
                        .putExtra("is_monitor_interval", INTERVAL)
                        .putExtra("monitor_voice_file_name", soundName);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(monitorIntent);//开启服务
                } else {
                    startService(monitorIntent);//开启服务
                }
                break;
            }
            case R.id.tv_stop://点击完成按钮
                // Outside hospital mode the user must confirm in stopDialog; in hospital mode the
                // session is saved at once.
                if (!isHosInside) {
                    stopDialog();
                } else {
                    saveJiace();
                }
                break;
            // Same 3000 ms throttle as the toco reset above.
            case R.id.up_img_fuwei: {
                //灵敏度太高不行。
                long cntTime = timeLong;
                //判断是否过快
                if (0 == lastFMTime || (cntTime - lastFMTime) >= 3000) {
                    int key = SPUtils.getInt(context, "fuweiType", 1);
                    bluetoothUtils.setFuWei(key);
                } else {
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 按钮点击事件实现的方法
     */
    private void againStart() {
        // Begins a fresh session on screen. It hides the start and countdown panes, restarts the
        // alarm and reading timers, zeroes the clock, clears the shared PackageData lists and both
        // charts, and returns scroll and markers to the start.
        frameLayout_start.setVisibility(View.GONE);
        frameLayout_down.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        isStart = true;
        // The 8821 message is only queued here, so it runs after timeLong is set to 0 below: the
        // label then reads 0 + 500 ms → "已监测 00:00".
        handler.sendMessage(handler.obtainMessage(8821));
        if (null != timerAlarm) {
            timerAlarm.start();
        }
        if (null != readDataTimer) {
            readDataTimer.cancel();
            readDataTimer.startAt(0);
        }
        timeLong = 0;
        tv_time.setText("已监测 00:00");
        PackageData.toco.clear();
        PackageData.fhr1.clear();
        PackageData.fhr2.clear();
        PackageData.taidong_auto.clear();
        PackageData.taidong.clear();
        PackageData.taidong_time.clear();
        cmdv.reset();
        cmdv.postInvalidate();
        cmdv_toco.reset();
        cmdv_toco.postInvalidate();
        bhs.scrollTo(0, 0);
        bhs_toco.scrollTo(0, 0);
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
        tv_stop.setVisibility(View.VISIBLE);
    }

    /**
     * 中断监测：停止服务，释放计时器和提示音
     */
    private void lianjieZhongDuan() {
        // Stops voice playback and the service; exceptions there are printed so the timer cleanup
        // below still runs. It then cancels the reading, countdown and alarm timers and releases
        // the sound pool. Called from onStop when not monitoring, and on event state 4.
        try {
            // 停止胎音的监听并且释放
            TaiYinUtils.getInstance(getApplicationContext()).closeVoiceAndReleaseVoice();
            Log.i("bluetooth", "关闭胎音");
            stopService(new Intent(MonitorActivity.this, NSTService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readDataTimer != null) {
            readDataTimer.cancel();
            readDataTimer = null;
        }
        if (downTime != null) {
            downTime.cancel();
        }
        if (alertSound != null) {
            alertSound.release();
        }
        if (timerAlarm != null) {
            timerAlarm.cancel();
        }
    }

    /**
     * 1 makes message 7777 stop the service and open the finish screen; 0 only closes this screen.
     */
    private int stopGoWere = 0;

    /**
     * @Description: 监护结束保存数据
     */
    private void saveJiace() {
        // Ends the session for saving. It stores the fetal sound and stops drawing, without
        // nulling the timer. It then asks for the end time, and that reply path calls saveDataDB.
        isZhongDuan = false;
        stopGoWere = 1;
        try {
            TaiYinUtils.getInstance(getApplicationContext()).save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readDataTimer != null) {
            readDataTimer.cancel();
        }
        getMonitorEndTime();
    }


    /**
     * Runs only after a successful insert. It stops every timer, blanks the readouts, and queues
     * 7777 so the handler stops the service and leaves.
     */
    private void toDefault() {
        if (readDataTimer != null) {
            readDataTimer.cancel();
        }
        if (downTime != null) {
            downTime.cancel();
        }
        if (alertSound != null) {
            alertSound.release();
        }
        if (timerAlarm != null) {
            timerAlarm.cancel();
        }
        tv_taixin.setText("--");
        tv_taixin1.setText("--");
        tv_toco.setText("0");
        handler.sendMessage(handler.obtainMessage(7777));
    }

    /**
     * A stored monitor_dialog_state of 1 skips the notice and closes at once. "以后不再显示" stores 1
     * but keeps the screen open; "知道了" closes it. Closing leaves the service recording, since
     * onStop tears down only when no session is running.
     */
    private void backDialog() {
        int int_d = SPUtils.getInt(context, "monitor_dialog_state", 0);
        if (int_d == 1) {
            finish();
        } else {
            MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage(getString(R.string.monitor_back_notice));
            builder.setPositiveButton("以后不再显示", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SPUtils.putInt(context, "monitor_dialog_state", 1);
                }
            });
            builder.setNegativeButton("知道了", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();
        }
    }


    /**
     * While the service is monitoring, posts MonitorStateEvent(0) after finishing; both branches
     * use the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (NSTService.is_monitor_start) {
            EventBus.getDefault().post(new MonitorStateEvent(0));
            overridePendingTransition(0, R.anim.monitor_exit);
        } else {
            overridePendingTransition(0, R.anim.monitor_exit);
        }
    }

    /**
     * 停止监护对话框弹出
     */
    private void stopDialog() {
        // Up to and including 10 minutes (600000 ms) of monitored time, the message adds the
        // under-10-minutes notice. Confirming with a record already stored under startTime goes
        // straight to the finish screen; otherwise saveJiace saves first. "继续监测" resumes drawing
        // through restartDrawing.
        String message = "确定完成本次监测吗?";
        if (timeLong <= 10 * 60 * 1000) {
            message = "确定完成本次监测吗?" + "\n您的监测未满10分钟，不能咨询医生。";
        }

        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确认完成", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 如果找到这个时间段的数据，去监护完成界面，否则就准备重新覆盖
                if (dao.alrerRecordStartTime(startTime).size() > 0) {
                    // 1.停止服务
                    stopMonitorService();
                    startActivity(new Intent(context, MonitorFinishActivity.class));
                    ToastUtil.show(context, "监护数据以保存");
                    finish();
                } else {
                    //准备重新覆盖数据
                    //服务结束的时候  存入数据库
                    saveJiace();
                }
            }
        });

        builder.setNegativeButton("继续监测", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 继续记录数据
                restartDrawing();
            }
        });

        builder.create().show();
        isDialogShowing = true;
    }

    /**
     * Teardown happens only when the service is not monitoring, so leaving the screen mid-session
     * keeps recording in the service.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isDialogShowing = false;
        if (!NSTService.is_monitor_start) {
            lianjieZhongDuan();
        }
    }

    /**
     * 画完该点的胎动曲线，保存并且判断胎动时间。
     */
    public void addReadHeart() {
        // Marks a manual movement at sample index timeLong / interval, e.g. 62000 ms at 500 ms →
        // 124. A mark is accepted when it is the first or at least 5000 monitored ms after the
        // last. The newest taidong entry is replaced by 1, the index is appended to taidong_copy,
        // and in manual mode the newest taidong_auto entry is set to 1 too. If taidong is empty,
        // only the chart is marked.
        taidong = 1;
        //        点击一次胎动，每过5s记录一下胎动。
        if (null != readDataTimer) {
            long time = timeLong;
            int position = (int) (time / readDataTimer.getInterval());
            //添加红点
            //与上一次的时间差。
            long last_time = lastFMTime;
            if (last_time == 0 || time - last_time >= 5000) {
                //添加曲线
                cmdv.addRedHeart(position);
                cmdv.invalidate();
                cmdv_toco.invalidate();
                lastFMTime = time;
                if (CommonUtil.isListEmpty(PackageData.taidong)) {
                    return;
                }
                int idexLast = PackageData.taidong.size() - 1;
                PackageData.taidong.remove(idexLast);
                PackageData.taidong.add(1);
                PackageData.taidong_copy.add(position);
                if (WeiTaiXinApplication.getInstance().getAuto_td() == 0) {
                    PackageData.taidong_auto.remove(PackageData.taidong_auto.size() - 1);
                    PackageData.taidong_auto.add(1);
                }
            }
        }
    }


    /**
     * Monitored milliseconds on this screen. Each drawn sample adds one INTERVAL through 8821,
     * againStart resets it, and on resume it is copied from the service.
     */
    private int timeLong = 0;

    /**
     * Builds the timer that drives drawing, running for the remaining session time in INTERVAL
     * steps. It does not wait for Bluetooth data: each tick takes whatever sample
     * ParseData.currentRate holds at that moment.
     */
    private void initMonitor() {
        readDataTimer = new FixedRateCountDownTimer<ByteEntity>(minute * 60 * 1000
                - timeLong, INTERVAL) {
            @Override
            public void onStart(long millisInFuture, long countDownInterval) {
            }

            @Override
            protected ByteEntity readData() {
                ByteEntity currentRate = ParseData.currentRate;
                return currentRate;
            }

            @Override
            public void onTick(long millisUntilFinished, ByteEntity entity) {
                // A null sample skips the whole tick, including the 8821 clock step, so the screen
                // clock advances only when a sample exists.
                if (null != entity) {
                    // The alarm flag clears for 110..160 bpm, the range the colour check below
                    // treats as normal. A value of 0, meaning no signal, sets the flag and is
                    // shown as "--".
                    if (entity.getFhr1() >= minFHR && entity.getFhr1() <= maxFHR) {
                        isCall = false;
                    } else {
                        isCall = true;
                    }
                    if (entity.getFhr1() >= minFHR && entity.getFhr1() <= maxFHR) {
                        tv_taixin.setTextColor(BaseActivity.context.getResources().getColor(R.color.monitor_green));
                        tv_heart.setTextColor(BaseActivity.context.getResources().getColor(R.color.monitor_green));
                        iv_heart.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin.setTextColor(BaseActivity.context.getResources().getColor(R.color.red0));
                        tv_heart.setTextColor(BaseActivity.context.getResources().getColor(R.color.red0));
                        iv_heart.setImageResource(R.mipmap.red_heart_small);
                    }
                    // The second heart rate uses purple when normal and red otherwise; it does not
                    // affect the alarm flag.
                    if (entity.getFhr2() >= minFHR && entity.getFhr2() <= maxFHR) {
                        tv_taixin1.setTextColor(BaseActivity.context.getResources().getColor(R.color.purple));
                        tv_heart1.setTextColor(BaseActivity.context.getResources().getColor(R.color.purple));
                        iv_heart1.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin1.setTextColor(BaseActivity.context.getResources().getColor(R.color.red0));
                        tv_heart1.setTextColor(BaseActivity.context.getResources().getColor(R.color.red0));
                        iv_heart1.setImageResource(R.mipmap.red_heart_small);
                    }

                    tv_taixin.setText(entity.getFhr1() == 0 ? "--" : (entity.getFhr1() + ""));
                    tv_taixin1.setText(entity.getFhr2() == 0 ? "--" : (entity.getFhr2() + ""));
                    tv_toco.setText(entity.getToco() + "");
                    // In automatic mode a positive device movement value marks the chart at the
                    // current sample index, timeLong / interval.
                    if (WeiTaiXinApplication.getInstance().getAuto_td() == 1 && entity.getTaidong_auto() > 0) {
                        int position = (int) (timeLong / readDataTimer.getInterval());
                        cmdv.addRedHeart(position);
                        cmdv.invalidate();
                    }
                    cmdv.addPoint(entity.getFhr1());
                    cmdv.addPoint2(entity.getFhr2());
                    cmdv.invalidate();
                    cmdv_toco.addPoint(entity.getToco());
                    cmdv_toco.invalidate();
                    // 是否正在点击，如果正在点击则自动滚动功能禁止，否则自动滚动到指定位置
                    if (!isTuching) {
                        if (!bhs.isTouching()) {
                            if (System.currentTimeMillis() - bhs.getLastActionUp() > 2000) {
                                bhs.smoothScrollTo((int) (cmdv.getCurrentPositionX() - width / 2), 0);
                            }
                        }
                        if (!bhs_toco.isTouching()) {
                            if (System.currentTimeMillis() - bhs_toco.getLastActionUp() > 2000) {
                                bhs_toco.smoothScrollTo((int) (cmdv.getCurrentPositionX() - width / 2), 0);
                            }
                        }
                    }

                    // Once the newest point is past half the screen, the marker stays pinned at
                    // width / 2. Before that it follows the point plus 7 px: with width 1080, x
                    // 300 gives 307 and x 700 gives 540.
                    float xx = cmdv.getCurrentPositionX();
                    //再前面的地方
                    if (xx - width / 2 > 0) {
                        layoutParams.setMargins(width / 2, 0, 0, 0);
                        layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                    } else {
                        int b = (int) xx + (10 - 3);
                        layoutParams.setMargins(b, 0, 0, 0);
                        layoutParams_toco.setMargins(b, 0, 0, 0);
                    }
                    jindu.requestLayout();
                    jindu_toco.requestLayout();

                    // Drawing stops once the service's elapsed time reaches the planned length,
                    // e.g. 1200000 ms for 20 minutes. The call is this timer's own onFinish, which
                    // only cancels drawing; saving is a separate step.
                    if (NSTService.currrent_time_long < minute * 60 * 1000) {
                        handler.sendMessage(handler.obtainMessage(8821));
                    } else {
                        onFinish();
                    }
                }
            }

            @Override
            protected void onExtra(long millisUntilFinished, long offset) {

            }


            // Cancels and nulls the timer so later null checks see it stopped; it does not save or
            // leave the screen.
            @Override
            public void onFinish() {
                if (readDataTimer != null) {
                    readDataTimer.cancel();
                    readDataTimer = null;
                }
                LogUtils.e("正常监护结束");
            }

            @Override
            public void onRestart() {

            }
        };

        // The new timer starts only if it is not already running.
        if (!readDataTimer.isAlive()) {
            readDataTimer.start();
        }
    }

    /**
     * Each scroller copies its offset to the other. Scrolling to a position it already has causes
     * no further change, so the mirroring does not loop.
     */
    @Override
    public void onScrollChanged(BaseHorizontalScrollView scrollView, int x,
                                int y, int oldx, int oldy) {
        if (scrollView == bhs) {
            bhs_toco.scrollTo(x, y);
        } else if (scrollView == bhs_toco) {
            bhs.scrollTo(x, y);
        }
    }

    /**
     * 数据库存储
     */

    private void saveDataDB() {
        // 时间的保存
        Map<String, String> map = new HashMap<>();
        // saveDataDB always posts the session settings log first. It then returns without saving
        // when a record already exists for startTime or the application is not in monitor mode.
        // Otherwise it copies PackageData into a Record and inserts it off the main thread.
        map.put("autoFinish", auto_finish + "");
        map.put("minute", minute + "");
        map.put("auto_reconnect", WeiTaiXinApplication.getInstance().getAuto_reconnection() + "");
        map.put("cloud_time", SPUtils.getInt(MonitorActivity.this, "jianhushichang", 0) + "");
        postMonitorTime(new Gson().toJson(map));

        if (dao.alrerRecordStartTime(startTime).size() > 0) {
            return;
        }
        if (!WeiTaiXinApplication.getInstance().isMonitor) {
            return;
        }
        List<Integer> fhr_list_1 = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> fhr_list_2 = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> taidong_list_auto = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> taidong_list_jiance = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> toco_list = Collections.synchronizedList(new ArrayList<Integer>());
        // At 250 ms sampling every even index is kept, halving the lists: a 20-minute session of
        // 4800 samples saves 2400. Both movement lists are rebuilt as zeros of the halved length,
        // and only the recorded movement times are marked.
        if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
            for (int i = 0; i < PackageData.fhr1.size(); i++) {
                if (i % 2 == 0) {
                    fhr_list_1.add(PackageData.fhr1.get(i));
                }
            }
            for (int i = 0; i < PackageData.fhr2.size(); i++) {
                if (i % 2 == 0) {
                    fhr_list_2.add(PackageData.fhr2.get(i));
                }
            }
            for (int i = 0; i < PackageData.toco.size(); i++) {
                if (i % 2 == 0) {
                    toco_list.add(PackageData.toco.get(i));
                }
            }
            for (int i = 0; i < PackageData.taidong.size(); i++) {
                if (i % 2 == 0) {
                    taidong_list_jiance.add(0);
                }
            }
            for (int i = 0; i < PackageData.taidong_auto.size(); i++) {
                if (i % 2 == 0) {
                    taidong_list_auto.add(0);
                }
            }
            // With INTERVAL 250 the factor 250 / INTERVAL is 1, so a taidong_time entry of 100
            // writes index 100 in both halved movement lists.
            if (PackageData.taidong_time.size() > 0) {
                for (int i = 0; i < PackageData.taidong_time.size(); i++) {
                    // taidong_time counts 500 ms steps, and the halved lists keep one sample per
                    // two intervals, so the position is scaled to them and the entry there is
                    // overwritten with 1.
                    taidong_list_auto.set((int) (PackageData.taidong_time.get(i) * 250 / INTERVAL), 1);
                    taidong_list_jiance.set((int) (PackageData.taidong_time.get(i) * 250 / INTERVAL), 1);
                }
            }

        } else {
            // Manual mode stores every sample as recorded.
            fhr_list_1.addAll(PackageData.fhr1);
            fhr_list_2.addAll(PackageData.fhr2);
            taidong_list_jiance.addAll(PackageData.taidong);
            taidong_list_auto.addAll(PackageData.taidong_auto);
            toco_list.addAll(PackageData.toco);
        }
        // A new UUID is saved first and then read back as this record's local id.
        SPUUIDUtils.saveUUID(context);
        // 添加记录
        Record record = new Record();
        if (SPUtil.getMoniotrLocation(context)) {
            record.setInside("1");
        } else {
            record.setInside("0");
        }
        record.setUserid(SPUtil.getUserId(this));
        record.setLocalrecordid(SPUUIDUtils.getUUID(context));
        record.setSerialNumber(SPUtils.getString(context, "sn", ""));
        record.setUploadStateTaiyin(0);
        record.setRecordStartTime(startTime);
        // The gestational week is derived from the stored due date, parsed with the pattern
        // "yyyy年MM月dd日".
        record.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(SPUtil.getCurrentUserInfo(context).getYuchanqi(), "yyyy年MM月dd日")));
        // The duration is the service's elapsed milliseconds, not this screen's timeLong.
        record.setDuration(NSTService.currrent_time_long);
        TutelagePackageData packageData = new TutelagePackageData();
        packageData.setFhr1(fhr_list_1);
        packageData.setTaidong_auto(taidong_list_auto);
        packageData.setToco(toco_list);
        packageData.setTaidong(taidong_list_jiance);
        packageData.setFhr2(fhr_list_2);
        // All five lists are stored together as one Gson JSON string of TutelagePackageData.
        record.setRecordData(new Gson().toJson(packageData));
        record.setSoundPath(SPUtils.getString(this, "soundpath", ""));
        // Feeling, purpose and cloud record id always get these fixed values here.
        record.setFeelingId(0);
        record.setFeelingString("高兴");
        record.setPurposeId(0);
        record.setPurposeString("日常监护");
        record.setCloudRecordId(0L);
        record.setMonitorEndTime(endTime);
        // The insert runs on a computation thread and its result is delivered on the main thread.
        // -1 means failure and only logs, leaving the screen open; any other value continues to
        // toDefault and then finish.
        dao.addDate(this, record).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long value) {
                        if (value.intValue() != -1) {
                            toDefault();
                            LogUtils.e("数据插入成功");
                        } else {
                            LogUtils.e("数据插入失败");
                        }
                    }
                });
    }


    /**
     * Hardware back behaves like the toolbar back, without the double-click guard or the analytics
     * event, and is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isStart) {
                stopGoWere = 0;
                backDialog();
            } else {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Replaces any open help popup with a new one, full screen width and half screen height, shown
     * at the bottom. Glide downloads the guide image to a file and sets it by URI when ready. The
     * close button restores the top bar.
     */
    public void showPopUp(View view, Context context) { // 传递过来的view为设置点击的view
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View view1 = LayoutInflater.from(context).inflate(R.layout.monitor_popup, null);
        popupWindow = new PopupWindow(view1, PopUtils.getScreenWidth(context),
                CommonUtil.getScreenHeight(BaseActivity.context) / 2);
        ImageView switch_btn = (ImageView) view1.findViewById(R.id.switch_btn);
        scrollView = (ScrollView) view1.findViewById(R.id.lead_scrollview);
        ImageView imageview_lead = (ImageView) view1.findViewById(R.id.imageview_lead);
        Glide.with(this)
                .load("https://lessons.fetalcare.example/upload/tjsm.jpg")
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        imageview_lead.setImageURI(Uri.fromFile(resource));
                    }
                });

        switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    top1_view.setVisibility(View.VISIBLE);
                    top2_view.setVisibility(View.GONE);
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.mystyle); // 动画
        // Not focusable and not outside-touchable: key events and outside touches keep reaching
        // the monitoring screen, and touching outside does not dismiss the popup.
        popupWindow.setFocusable(false); // popupwindow是否获取到焦点
        popupWindow.setOutsideTouchable(false); // 外面是否触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 添加效果
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fades the hint bubble over 1000 ms; fillAfter keeps it fully transparent afterwards, but the
     * view stays in the layout.
     */
    public void startAlphaAnimation() {
        //透明度动画
        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setFillAfter(true);//保持动画结束状态
        bubbleLayout.startAnimation(mHiddenAction);
    }

    /**
     * Logs the message and shows it as a short toast.
     */
    private void toast(String msg) {
        Log.i("ContentValues", msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the static reference before the base teardown and stops event delivery.
     */
    @Override
    protected void onDestroy() {
        INSTANCE = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every resume, including the first after initData, rebuilds the reading timer and redraws a
     * running session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restartDrawing();
    }

    /**
     * Skipped once restartDrawing has redrawn. On gaining focus with the service monitoring, it
     * re-sets up the charts and refills them from PackageData. On losing focus with the service
     * monitoring and no stop dialog open, it clears both curves.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isOnResume) {
            return;
        }
        if (hasFocus) {
            LogUtils.e("MonitorActivity_hasFocus");
            if (NSTService.is_monitor_start) {
                //杀死页面之后回来之后。画图。
                initView();
                initDrawView();
                initDrawViewCoto();
                init();
                cmdv.addListPoint(PackageData.fhr1);
                cmdv.addListPoint2(PackageData.fhr2);
                cmdv.addRedHearts(PackageData.taidong);
                cmdv_toco.addListPoint(PackageData.toco);
                cmdv.invalidate();
                cmdv_toco.invalidate();
                rl_start.setVisibility(View.GONE);
                tv_stop.setVisibility(View.VISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                isStart = true;
                timeLong = NSTService.currrent_time_long;
                jianceShichang(timeLong);
            }

        } else {
            LogUtils.e("MonitorActivity_lostFocus");
            if (NSTService.is_monitor_start && !isDialogShowing) {

                // 失去焦点时清空曲线
                cmdv.reset();
                cmdv.postInvalidate();
                cmdv_toco.reset();
                cmdv_toco.postInvalidate();
            }

        }

    }

    //监听关闭消息
    @Subscribe
    public void onEventMainThread(MonitorStateEvent event) {
        // Only state 4 is handled: it tears down playback, service and timers, then shows the
        // finish dialog; other states are ignored.
        Log.e("ContentValues", "onEventMainThread: " + event.state);
        switch (event.state) {
            case 4:
                lianjieZhongDuan();
                MyWindowManager.getInstance().showMonitorFinishDialog(this);
                break;
        }
    }

    /**
     * Posts the user id and the settings JSON. The handler has no case for reply code 109857, so
     * the response is not used. Without a network it only shows the network-error toast.
     */
    private void postMonitorTime(String json) {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(this));
            map.put("jsonData", json);
            NetsUtils.requestPost(this, map, Urls.appAdviceLogAdd, handler, 109857);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
