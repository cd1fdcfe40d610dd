/*
 * Runs one fetal heart monitoring session on screen. initData binds SPPBluetoothService, and
 * mCallback turns each reading, status change or info string from the service into a Message for
 * handler. handleMessage then updates the numbers, colours, the two scrolling curves and the
 * elapsed-time clock. Recording starts from the start button or after a 15 second countdown, which
 * clears the shared PackageData lists. Stopping first looks up an end time from a server, falling
 * back to the device clock, then saveDataDB writes a Record through RecordDao and either closes
 * the screen or opens MonitorFinishActivity. Most state, including timeLong, isStart, isTuching
 * and mBluetoothBaseService, is read and written only on the handler's thread and in UI callbacks.
 */
package cn.obnovio.weitaixin.newmonitor;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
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
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.Bean;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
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
import com.luckcome.lmtpdecorder.data.FhrData;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewMonitorActivity extends BaseActivity implements View.OnClickListener, BaseHorizontalScrollView.ScrollViewListener {
    /**
     * Set in setMyContentView and cleared in onDestroy, so it is non-null only while this activity
     * is alive.
     */
    public static NewMonitorActivity INSTANCE = null;
    private TextView tv_stop, tv_reconnection;
    List<Integer> frhs = new ArrayList<>();
    List<Integer> tocos = new ArrayList<>();
    List<Integer> taidongs = new ArrayList<>();
    /**
     * Inclusive normal band for the heart readings. It drives the green/red colouring, the isCall
     * alarm flag and the curve's safe band; for example 110 and 160 count as normal, while 109 or
     * 161 turn the display red and enable beeping.
     */
    int minFHR = 110;
    int maxFHR = 160;
    private RelativeLayout bottom_layout, rl_taixin1;
    private TocoCurveMonitorDetialView cmdv;
    private TocoCurveMonitorDetialView cmdv_toco;
    private ImageView iv_taidong;
    private ImageView iv_toco;
    private TextView tv_gsfw;
    private ImageView iv_heart, iv_heart1;
    /**
     * Screen width in pixels, set in initDrawView. Auto-scrolling subtracts width / 2 from the
     * newest point's x so that point sits in the middle of the screen.
     */
    private int width;
    /**
     * Built only when auto_alarm is non-zero and started in againStart, so it stays null when the
     * alarm is off.
     */
    private CountDownTimer timerAlarm;
    private ImageView up_img_fuwei;
    /**
     * 0 disables the alarm. Any other value times 5 seconds is the interval at which alarmTime's
     * timer checks isCall.
     */
    private int auto_alarm;
    private SoundPool alertSound;
    private RecordDao dao;
    private ScrollView scrollView;
    private ArrayList<ByteEntity> list;
    /**
     * Together with i and timeHandler, this drives the one-shot countdown that fades the help
     * bubble.
     */
    boolean isTimeout = false;
    int i = 0;
    Handler timeHandler = new Handler();
    /**
     * Planned session length in minutes, chosen in initData. It also sizes the curves' x axis and
     * the alarm timer.
     */
    private int minute = 20;
    private LinearLayout rl_fuwei_up_layout;
    /**
     * 蓝牙重连时长
     */
    private int chonglianshichang;
    private BaseHorizontalScrollView bhs;
    private BaseHorizontalScrollView bhs_toco;
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout.LayoutParams layoutParams_toco;
    private LinearLayout jindu, jindu_toco;
    private static final int DELAYTIME = 100;
    /**
     * Milliseconds per sample; each data packet advances timeLong by this much, so timeLong /
     * INTERVAL is the index of the current point.
     */
    private long INTERVAL = 500;
    /**
     * 0 means the user must tap rl_start; any other value starts the 15 second downTime countdown
     * once the service connects.
     */
    private int auto_start;
    private TextView tv_hint;
    private LinearLayout rl_start;
    private FrameLayout frameLayout_down;
    private FrameLayout frameLayout_start;
    private String endTime;
    private String inOroutSide;
    private TextView tv_taixin1;
    private TextView tv_heart1;
    /**
     * -1 means use the cloud value jcsc (or 20 when jcsc is 0); any other value n gives 20 + 10 *
     * n minutes.
     */
    private int auto_finish = 0;
    private ImageView iv_help;
    private BubbleLayout bubbleLayout;
    private View top1_view;
    private View top2_view;
    private TextView tv_time;
    private TextView tv_taixin;
    private TextView tv_toco;
    private TextView tv_heart;

    @Override
    public void setMyContentView() {
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only wires up views and reads preferences here; the handler, timers, curves and service
        // binding are set up in initHandler and initData.
        setContentView(R.layout.activity_monitor);
        context = this;
        INSTANCE = this;
        findViewById(R.id.back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("胎心监护");
        up_img_fuwei = (ImageView) findViewById(R.id.up_img_fuwei);
        up_img_fuwei.setOnClickListener(this);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_stop.setOnClickListener(this);
        bhs = (BaseHorizontalScrollView) findViewById(R.id.bhs);
        cmdv = (TocoCurveMonitorDetialView) findViewById(R.id.cmdv);
        bhs_toco = (BaseHorizontalScrollView) findViewById(R.id.bhs_toco);
        cmdv_toco = (TocoCurveMonitorDetialView) findViewById(R.id.cmdv_toco);
        rl_fuwei_up_layout = (LinearLayout) findViewById(R.id.rl_fuwei_up);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom);
        tv_taixin = (TextView) findViewById(R.id.tv_taixin);
        tv_reconnection = (TextView) findViewById(R.id.tv_reconnection);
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
        iv_help = findViewById(R.id.iv_help);
        bubbleLayout = findViewById(R.id.bubble_layout);
        top1_view = findViewById(R.id.top1_view);
        top2_view = findViewById(R.id.top2_view);

        // The stored device serial gates two optional features: the TOCO controls below and the
        // second heart-rate row further down.
        String sn = SPUtils.getString(context, "sn", "");
        //根据当前设备的sn判断，不支持TOCO时不显示TOCO相关功能
        if (!WTXUtils.isToco(sn)) {
            tv_gsfw.setVisibility(View.INVISIBLE);
            iv_toco.setVisibility(View.INVISIBLE);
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

        // Starts the bubble timer: runnable fires once a second and, on its sixth run, fades the
        // help bubble.
        timeHandler.postDelayed(runnable, 1 * 1000);

        // A stored dialog_state of 1 reopens the help popup as soon as the screen is built; any
        // other value leaves it closed.
        int dialog_state = SPUtils.getInt(this, "dialog_state", -1);
        if (dialog_state == 1) {
            top1_view.setVisibility(View.GONE);
            top2_view.setVisibility(View.VISIBLE);
            showPopUp(iv_help, this);
        }

        // The second heart-rate row is shown only when the serial contains "IHB4L".
        if (SPUtils.getString(context, "sn", "").contains("IHB4L")) {
            rl_taixin1.setVisibility(View.VISIBLE);
        }
        // Before recording, the bottom bar stays hidden and the reset row is shown; againStart
        // swaps them once recording begins.
        bottom_layout.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.VISIBLE);
        LogUtils.e("setMyContentView");

        // The device handed in by the caller. It is passed to the service in
        // mSCon.onServiceConnected and is null if the intent carried none.
        mBtDevice = getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        TextView tv_tddj = (TextView) findViewById(R.id.tv_tddj);

        // When auto_td is 1, the device flags movements itself (see case 2), so the manual
        // movement button and its label are hidden.
        int auto_td = WeiTaiXinApplication.getInstance().getAuto_td();
        if (auto_td == 1) {
            iv_taidong.setVisibility(View.GONE);
            tv_tddj.setVisibility(View.GONE);
        } else {
            iv_taidong.setVisibility(View.VISIBLE);
            tv_tddj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each run increments i and reposts itself one second later. The first post comes from
     * setMyContentView, so on the sixth run (about six seconds in) it fades the bubble, sets
     * isTimeout and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            i++;
            if (i == 6) {
                startAlphaAnimation();
                isTimeout = true;
            } else {
                if (!isTimeout) {
                    timeHandler.postDelayed(runnable, 1 * 1000);
                }
            }
        }
    };

    private boolean isDialogShowing = false;
    private String soundName;
    /**
     * Written by setMyContentView's neighbours and lifecycle methods only; isHosInside chooses
     * whether tv_stop saves at once or asks for confirmation first.
     */
    private boolean isOnResume = false;
    /**
     * Cloud-configured session length in minutes, read from preferences under "jianhushichang"; 0
     * means none is set.
     */
    private int jcsc;
    private boolean isHosInside = false;

    /**
     * BIND_AUTO_CREATE creates the service if needed. The flag lets unbindBluerService unbind
     * exactly once, since both case 7777 and onDestroy call it.
     */
    private void bindBlueService() {
        Intent intent = new Intent(NewMonitorActivity.this,
                SPPBluetoothService.class);
        bindService(intent, mSCon, Context.BIND_AUTO_CREATE);
        serveiceBindFlag = true;
    }

    /**
     * Epoch seconds as a string, made by keeping the first ten digits of the millisecond clock;
     * for example "1234567890123" becomes "1234567890". It is replaced by server time when a time
     * reply arrives before the service binds.
     */
    private String startTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);

    {
        // Instance initializers run in textual order, so startTime is already set when the
        // recording file name is built here; cases 1001 and 1003 rebuild it whenever they replace
        // startTime.
        soundName = SDUtil.luJing + startTime + ".mp3";
    }

    /**
     * True once againStart has run. Back and the toolbar back then ask for confirmation instead of
     * finishing.
     */
    private boolean isStart = false;
    /**
     * Set by the touch listeners while the user drags a curve; it stops case 2 from auto-scrolling
     * until the DELAYTIME message clears it.
     */
    private boolean isTuching = false;
    /**
     * Recorded milliseconds. It is reset to 0 in againStart and raised by 500 per data packet
     * while the service is reading, so it counts packets rather than wall-clock time.
     */
    private int timeLong = 0;
    /**
     * Fifteen-second countdown with one-second ticks, started in onServiceConnected when
     * auto_start is non-zero.
     */
    private CountDownTimer downTime = new CountDownTimer(15 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 14999 ms remaining shows as 14.
            long second = millisUntilFinished / 1000;
            tv_hint.setText(second + "");
        }

        @Override
        public void onFinish() {
            // Runs the same start sequence as the rl_start button: switch the UI, start recording
            // in the service and stamp its start time.
            againStart();
            mBluetoothBaseService.recordStart();
            mBluetoothBaseService.setStartTime(System.currentTimeMillis());
            Log.e(TAG, "onClick:0 " + mBluetoothBaseService.getConsumedTime());
            long consumedTime = mBluetoothBaseService.getConsumedTime();
        }
    };
    private boolean isZhongDuan = true;
    private int stopGoWere = 0;
    /**
     * timeLong value of the last accepted manual movement mark; 0 means none yet. The reset
     * buttons also compare it with the service's consumed time.
     */
    private long lastFMTime = 0;

    /**
     * Sets both flags only on the first call, so repeated service connections do not reset them.
     */
    private void startListen() {
        if (!isListen) {
            isListen = true;
            isRecord = true;
        }
    }

    @Override
    protected void onPause() {
        // The help popup is dismissed and its reference cleared whenever the activity pauses, so
        // the next showPopUp builds a fresh one.
        super.onPause();
        storeDialogState();
    }

    private void storeDialogState() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Every update coming from the service, the network helpers and internal timers lands
        // here. Codes: 1 info, 2 data, 4/5/6 connection status, 7777 leave, 8821 clock tick,
        // DELAYTIME snap-back, 9999 location, 1001/1003 start time, 1002/1004 end time.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Log.e(TAG, "sadasdasds: " + msg.getData().getString("infor"));
                        break;
                    case 2:
                        // The clock only advances while the service reports it is reading. The
                        // 8821 message is queued and handled after this case, so positon below
                        // still uses the old timeLong.
                        boolean readingStatus = mBluetoothBaseService != null && mBluetoothBaseService.getReadingStatus();
                        if (readingStatus) {
                            handler.sendMessage(handler.obtainMessage(8821));
                        }
                        FhrData fhrData = new FhrData();
                        fhrData.fhr1 = msg.getData().getInt("fhr1");
                        fhrData.fhr2 = msg.getData().getInt("fhr2");
                        // The cast keeps the low 8 bits; values in the chart's 0–100 range pass
                        // through unchanged.
                        fhrData.toco = (byte) msg.getData().getInt("toco");
                        int afmFlag = msg.getData().getInt("afmFlag");
                        // Index of the current sample; for example, timeLong 3000 gives point 6.
                        int positon = (int) (timeLong / INTERVAL);
                        // Automatic movement marks are drawn only when auto_td is 1 and the
                        // packet's movement flag is set.
                        if (WeiTaiXinApplication.getInstance().getAuto_td() == 1 && afmFlag > 0) {
                            cmdv.addRedHeart(positon);
                            cmdv.invalidate();
                        }
                        // isCall feeds the alarm timer. A reading of 0 (no signal) is out of
                        // range, so it also sets isCall.
                        if (fhrData.fhr1 >= minFHR && (fhrData.fhr1 <= maxFHR)) {
                            isCall = false;
                        } else {
                            isCall = true;
                        }
                        if ((fhrData.fhr1 >= minFHR) && (fhrData.fhr1 <= maxFHR)) {
                            tv_taixin.setTextColor(context.getResources().getColor(R.color.monitor_green));
                            tv_heart.setTextColor(context.getResources().getColor(R.color.monitor_green));
                            iv_heart.setImageResource(R.mipmap.heart_blue);
                        } else {
                            tv_taixin.setTextColor(context.getResources().getColor(R.color.red0));
                            tv_heart.setTextColor(context.getResources().getColor(R.color.red0));
                            iv_heart.setImageResource(R.mipmap.red_heart_small);
                        }

                        // The second channel uses purple instead of green when it is normal.
                        if ((fhrData.fhr2 >= minFHR) && (fhrData.fhr2 <= maxFHR)) {
                            tv_taixin1.setTextColor(context.getResources().getColor(R.color.purple));
                            tv_heart1.setTextColor(context.getResources().getColor(R.color.purple));
                            iv_heart1.setImageResource(R.mipmap.heart_blue);
                        } else {
                            tv_taixin1.setTextColor(context.getResources().getColor(R.color.red0));
                            tv_heart1.setTextColor(context.getResources().getColor(R.color.red0));
                            iv_heart1.setImageResource(R.mipmap.red_heart_small);
                        }

                        // A reading of 0 is shown as "--" rather than a number.
                        tv_taixin.setText(fhrData.fhr1 == 0 ? "--" : String.valueOf(fhrData.fhr1));
                        tv_taixin1.setText(fhrData.fhr2 == 0 ? "--" : String.valueOf(fhrData.fhr2));
                        tv_toco.setText(fhrData.toco + "");

                        // Both charts get one point per packet, so their x positions stay aligned
                        // and can share a scroll offset.
                        cmdv.addPoint(fhrData.fhr1);
                        cmdv.addPoint2(fhrData.fhr2);
                        cmdv.invalidate();
                        cmdv_toco.addPoint(fhrData.toco);
                        cmdv_toco.invalidate();
                        // The charts follow the newest point only when no drag is in progress and
                        // the last finger lift on that view was more than 2 seconds ago. Both
                        // views scroll to the heart chart's position.
                        if (!isTuching) {
                            if (!bhs.isTouching() && (System.currentTimeMillis() - bhs.getLastActionUp() > 2 * 1000)) {
                                bhs.smoothScrollTo((int) (cmdv.getCurrentPositionX() - width / 2), 0);
                            }
                            if (!bhs_toco.isTouching() && (System.currentTimeMillis() - bhs_toco.getLastActionUp() > 2 * 1000)) {
                                bhs_toco.smoothScrollTo((int) (cmdv.getCurrentPositionX() - width / 2), 0);
                            }
                        }
                        // While the newest point is still in the left half of the screen, the
                        // progress marker tracks it with a 7 px offset; after that it stays at the
                        // centre while the chart scrolls. For example, with width 1080, x 400
                        // gives margin 407 and x 800 gives margin 540.
                        float currentPositionX = cmdv.getCurrentPositionX();
                        if (currentPositionX - width / 2 <= 0) {
                            layoutParams.setMargins((int) currentPositionX + 7, 0, 0, 0);
                            layoutParams_toco.setMargins((int) currentPositionX + 7, 0, 0, 0);
                        } else {
                            layoutParams.setMargins(width / 2, 0, 0, 0);
                            layoutParams_toco.setMargins(width / 2, 0, 0, 0);

                        }
                        // The margins were changed on the views' own LayoutParams (taken in init),
                        // so a layout request is enough to apply them.
                        jindu.requestLayout();
                        jindu_toco.requestLayout();
                        break;
                    case 3:
                        break;
                    case 4:
                        // Connection restored: hide the reconnection notice and show the clock
                        // again.
                        tv_reconnection.setVisibility(View.GONE);
                        tv_time.setVisibility(View.VISIBLE);
                        toast("蓝牙连接成功");
                        break;
                    case 5:
                        // While the recording is not finished, asks the service to reconnect and
                        // replaces the clock with a notice; after the recording has finished,
                        // nothing happens.
                        if (mBluetoothBaseService != null && !mBluetoothBaseService.isRecordFinish) {
                            mBluetoothBaseService.reconnectBluetooth();
                            tv_reconnection.setText("监测中断，正在尝试连接...");
                            tv_reconnection.setVisibility(View.VISIBLE);
                            tv_time.setVisibility(View.GONE);
                        } else {
                            Log.e(TAG, "handleMessage:已结束不需要尝试连接 ");
                        }
                        break;
                    case 6://蓝牙断开
                        // A dropped connection opens the save dialog, whose buttons decide where
                        // the screen goes after saving.
                        showMonitorFinishDialog(NewMonitorActivity.this);
                        break;
                    case 7777:
                        // Unbinds first so the service is cancelled before the finish screen opens
                        // and this activity closes.
                        unbindBluerService();
                        startActivity(new Intent(context, MonitorFinishActivity.class));
                        finish();
                        break;
                    case 8821:
                        // Each tick adds one 500 ms sample to the elapsed time and redraws the
                        // clock.
                        timeLong += 500;
                        // 设置监测时长
                        jianceShichang(timeLong);
                        break;
                    case DELAYTIME:
                        // Posted 2 seconds after a finger lift. Each chart snaps back to its
                        // newest point unless it was touched again within the last 2 seconds, and
                        // then auto-follow resumes.
                        long timeMillis = System.currentTimeMillis();
                        //判断用户最后一次抬起手指已经超过2秒
                        if (timeMillis - bhs.getLastActionUp() > 2 * 1000) {
                            float curPoistion = cmdv.getCurrentPositionX();
                            bhs.smoothScrollTo((int) (curPoistion - width / 2), 0);
                        }
                        if (timeMillis - bhs_toco.getLastActionUp() > 2 * 1000) {
                            float curPoistion = cmdv_toco.getCurrentPositionX();
                            bhs_toco.smoothScrollTo((int) (curPoistion - width / 2), 0);
                        }
                        isTuching = false;
                        LogUtils.e("DELAYTIME_end");
                        break;
                    case 9999://查询院内/院外监护
                        // Location reply: inside 0 means outside the hospital and 1 means inside.
                        // Any other value keeps the previous flag, which is then persisted either
                        // way.
                        String s = msg.obj + "";
                        String googleJson = ParserNetsData.parser(context, s);
                        if (!TextUtils.isEmpty(googleJson)) {
                            Bean accountBean = ParserNetsData.fromJson(googleJson, Bean.class);
                            if (accountBean != null && accountBean.getData() != null) {
                                if (accountBean.getData().getInside() == 0) {//院外监护
                                    isHosInside = false;
                                } else if (1 == accountBean.getData().getInside()) {//院内监护
                                    isHosInside = true;
                                }
                                SPUtil.setMoniotrLocation(NewMonitorActivity.this, isHosInside);
                            }
                        }
                        break;
                    case 1001:
                        // Startup time reply. A success with an empty time, or a non-success
                        // status, falls back to getCurrenttime1. A time is adopted only while the
                        // service is unbound, because onServiceConnected has already given the
                        // service startTime. An unparsable reply keeps the local startTime.
                        String s1 = msg.obj + "";
                        String googleJson1 = ParserNetsData.parser(context, s1);
                        if (!TextUtils.isEmpty(googleJson1)) {
                            UploadTimeBean dataBean = ParserNetsData.fromJson(googleJson1, UploadTimeBean.class);
                            if (dataBean != null && dataBean.getStatus() == 1) {
                                String times = dataBean.getTimes();
                                if (TextUtils.isEmpty(times)) {
                                    getCurrenttime1();
                                } else if (mBluetoothBaseService == null) {
                                    startTime = times;
                                    soundName = SDUtil.luJing + startTime + ".mp3";
                                }
                            } else {
                                getCurrenttime1();
                            }
                        }
                        break;
                    case 1003:
                        // Fallback start-time reply. An empty time means the device clock; the
                        // value is applied only before the service binds, for the same reason as
                        // case 1001.
                        String s3 = msg.obj + "";
                        String googleJson3 = ParserNetsData.parser(context, s3);
                        if (!TextUtils.isEmpty(googleJson3)) {
                            UploadTimeBean dataBean = ParserNetsData.fromJson(googleJson3, UploadTimeBean.class);
                            if (dataBean != null && dataBean.getStatus() == 1 && mBluetoothBaseService == null) {
                                String times = dataBean.getTimes();
                                if (TextUtils.isEmpty(times)) {
                                    startTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                                } else {
                                    startTime = times;
                                }
                                soundName = SDUtil.luJing + startTime + ".mp3";
                            }
                        }
                        break;
                    case 1002:
                        // End-time reply. A success with a time saves the record. An empty time or
                        // a failed status tries the fallback server (case 1004). An unparsable
                        // reply saves with the device clock.
                        if (!TextUtils.isEmpty(ParserNetsData.parser(context, msg.obj.toString()))) {
                            UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(context, msg.obj.toString()), UploadTimeBean.class);
                            if (uploadTimeBean != null && uploadTimeBean.getStatus() == 1) {
                                String times = uploadTimeBean.getTimes();
                                if (!TextUtils.isEmpty(times)) {
                                    endTime = times;
                                    try {
                                        saveDataDB();
                                    } catch (Exception e) {
                                        LogUtils.e("异常：" + e.getMessage());
                                    }
                                } else {
                                    getCurrenttime2();
                                }
                            } else {
                                getCurrenttime2();
                            }
                        } else {
                            saveWithDeviceTime();
                        }
                        break;
                    case 1004:
                        // Fallback end-time reply. Every parsable reply ends in a save, using the
                        // device clock whenever the server gives no usable time.
                        if (!TextUtils.isEmpty(ParserNetsData.parser(context, msg.obj.toString()))) {
                            UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(context, msg.obj.toString()), UploadTimeBean.class);
                            if (uploadTimeBean != null && uploadTimeBean.getStatus() == 1) {
                                String times = uploadTimeBean.getTimes();
                                if (TextUtils.isEmpty(times)) {
                                    endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                                } else {
                                    endTime = times;
                                }
                            } else {
                                endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                            }
                            try {
                                saveDataDB();
                            } catch (Exception e) {
                                LogUtils.e("异常：" + e.getMessage());
                            }
                        } else {
                            saveWithDeviceTime();
                        }
                        break;

                }
            }
        };
    }


    /**
     * Formats milliseconds as mm:ss; for example, 125500 gives 125 s, then "02:05". Minutes are
     * not capped at 59, so 3600000 shows "60:00". The local i hides the field of the same name.
     */
    private void jianceShichang(int jcsc) {
        int i = jcsc / 1000;
        int sumin = i / 60;
        int jcss = i - sumin * 60;
        String min = "";
        String sec = "";
        if (sumin < 10) {
            min = "0" + sumin;
        } else {
            min = sumin + "";
        }

        if (jcss < 10) {
            sec = "0" + jcss;
        } else {
            sec = jcss + "";
        }

        tv_time.setText("已监测 " + min + ":" + sec);

    }

    private BluetoothDevice mBtDevice;

    @Override
    public void initData() {
        // The order matters: minute must be settled before initDrawView sizes the curves and
        // before the service is bound and given monitor_long.
        dao = new RecordDao(context);
        LocalBluetoothManager.getInstance();
        // Registers the same handler with the bluetooth manager, so its messages go through the
        // same switch.
        bluetoothUtils = LocalBluetoothManager.register(context, handler);
        jcsc = SPUtils.getInt(context, "jianhushichang", 0);
        // Reconnection duration passed on to the service; it defaults to 20 when the caller sent
        // none.
        chonglianshichang = getIntent().getIntExtra("chonglianshichang", 20);
        auto_start = WeiTaiXinApplication.getInstance().getAuto_start();
        auto_finish = WeiTaiXinApplication.getInstance().getAuto_finish();
        // Examples: auto_finish 2 gives 40 minutes; -1 with jcsc 30 gives 30; -1 with jcsc 0 gives
        // 20.
        if (auto_finish == -1 && jcsc > 0) {
            minute = jcsc;
        } else if (auto_finish == -1) {
            minute = 20;
        } else {
            minute = 20 + auto_finish * 10;
        }
        Log.e(TAG, "initData: " + auto_finish + "minute" + minute);
        SPUtils.putInt(this, "m_time_log", minute);
        auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();
        // The alarm sound and timer exist only when the alarm setting is on; the timer is built
        // here but started in againStart.
        if (auto_alarm != 0) {
            alertSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            alertSound.load(getApplicationContext(), R.raw.didi, 1);
            alarmTime(auto_alarm);
        }
        // Asks for server start time now, so the reply can arrive before the service binds and
        // fixes startTime and soundName.
        getCurrenttime();
        initView();
        initDrawView();
        initDrawViewCoto();
        init();
        // The cached location is used until the 9999 reply updates it.
        isHosInside = SPUtil.getMoniotrLocation(this);
        getIsInOrOutSide();
        // Binding is done last, so every value the connection callback hands to the service is
        // already set.
        bindBlueService();
    }

    /**
     * Primary time lookup, with the reply handled as 1001. When offline, nothing is sent and the
     * locally computed startTime stays.
     */
    private void getCurrenttime() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String getTimerUrl = "https://hospital.example/?hid=1&m=api&ac=gettime";
            NetsUtils.requestGet(context, params, getTimerUrl, handler, 1001);
        }
    }

    /**
     * Secondary time lookup (reply 1003). The signature is computed from the params already in the
     * map, so it is added after them.
     */
    private void getCurrenttime1() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("version", CommonUtil.getAppVersionCode(context) + "");
            params.put("mobileModel", CommonUtil.getModel());
            params.put("sign", WTXUtils.getSignUp(params));
            String getTimerUrl = "https://api.example/BabyheartServer/v2/babyheart/getSystemTime";
            NetsUtils.requestGet(context, params, getTimerUrl, handler, 1003);
        }
    }

    /**
     * Same request as getCurrenttime1, but its reply (1004) always leads to saving the record.
     */
    private void getCurrenttime2() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("version", CommonUtil.getAppVersionCode(context) + "");
            params.put("mobileModel", CommonUtil.getModel());
            params.put("sign", WTXUtils.getSignUp(params));
            String getTimerUrl = "https://api.example/BabyheartServer/v2/babyheart/getSystemTime";
            NetsUtils.requestGet(context, params, getTimerUrl, handler, 1004);
        }
    }

    /**
     * End-time lookup that starts the save chain (reply 1002). When offline, it saves at once with
     * the device clock.
     */
    private void getMonitorEndTime() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String getTimerUrl = "https://hospital.example/?hid=1&m=api&ac=gettime";
            NetsUtils.requestGet(context, params, getTimerUrl, handler, 1002);
        } else {
            saveWithDeviceTime();
        }
    }

    /**
     * End time from the device clock, in the same ten-digit seconds format as startTime. Any
     * exception from saving is logged, not thrown.
     */
    private void saveWithDeviceTime() {
        endTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        try {
            saveDataDB();
        } catch (Exception e) {
            LogUtils.e("异常：" + e.getMessage());
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    /**
     * 查询院内/院外监护
     */
    private void getIsInOrOutSide() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("inside", SPUtils.getString(context, "inOroutSide", inOroutSide));
            NetsUtils.requestGet(context, params, Urls.LOCATION_TAG_URL + SPUtil.getUserId(context), handler, 9999);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Keeps the markers' own LayoutParams objects so later setMargins calls change them in place;
     * both markers start at the chart's left padding.
     */
    private void init() {
        layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
        layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
        LogUtils.e("init");
    }

    /**
     * The two listeners are identical. Down records x. Move returns true when the finger moves
     * left, so the scroll view does not scroll for that event, and otherwise marks a drag. Up
     * marks a drag and schedules DELAYTIME 2 seconds later to snap back.
     */
    private void initView() {
        bhs.setOnTouchListener(new View.OnTouchListener() {
            private float beforeX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        // 抬起2秒后让曲线回到最新的点
                        handler.sendMessageDelayed(handler.obtainMessage(DELAYTIME), 2 * 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 向左滑动时拦截
                        if (event.getX() - beforeX < 0) {
                            return true;
                        }
                        beforeX = event.getX();
                        isTuching = true;
                        break;
                }
                return false;
            }
        });
        bhs_toco.setOnTouchListener(new View.OnTouchListener() {
            private float beforeX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        // 抬起2秒后让曲线回到最新的点
                        handler.sendMessageDelayed(handler.obtainMessage(DELAYTIME), 2 * 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 向左滑动时拦截
                        if (event.getX() - beforeX < 0) {
                            return true;
                        }
                        beforeX = event.getX();
                        isTuching = true;
                        break;
                }
                return false;
            }
        });
        // Both views report scroll changes to onScrollChanged, which mirrors each one onto the
        // other.
        bhs.setOnScrollViewListener(this);
        bhs_toco.setOnScrollViewListener(this);
        bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LogUtils.e("initView");
    }

    /**
     * True between bindBlueService and unbindBluerService.
     */
    public boolean serveiceBindFlag = false;
    private BluetoothBaseService mBluetoothBaseService = null;

    private ServiceConnection mSCon = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder ibinder) {


            // Configures the service (device, recording name from startTime, session length,
            // reconnection time) before starting it, then attaches mCallback. It shows either the
            // start button or the auto-start countdown, depending on auto_start.
            mBluetoothBaseService = ((SPPBluetoothService.BluetoothBinder) ibinder)
                    .getService();
            mBluetoothBaseService.setBluetoothDevice(mBtDevice);
            mBluetoothBaseService.setVoiceName(startTime);
            mBluetoothBaseService.monitor_long = minute;
            mBluetoothBaseService.chonglianshichang = chonglianshichang;
            mBluetoothBaseService.start();
            mBluetoothBaseService.setCallback(mCallback);
            startListen();
            if (auto_start == 0) {
                frameLayout_start.setVisibility(View.VISIBLE);
                frameLayout_down.setVisibility(View.GONE);
            } else {
                frameLayout_start.setVisibility(View.GONE);
                frameLayout_down.setVisibility(View.VISIBLE);
                downTime.start();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // Cleared so code that checks for null, such as the reset buttons and case 5, stops
            // using the service.
            mBluetoothBaseService = null;
        }
    };
    private boolean isListen = false;
    private boolean isRecord = false;

    public byte afmFlag = 0;
    public int afmCount = 0;
    private final int MSG_SERVICE_INFOR = 1;
    private final int MSG_SERVICE_DATA = 2;
    public final int REFRESH = 3;
    public byte status1 = 0;
    public byte status2 = 0;

    /**
     * Every callback only packs its data into a Message for handler, so all view updates happen in
     * handleMessage.
     */
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        @Override
        public void dispInfor(String infor) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putString("infor", infor);
            msg.setData(bundle);
            msg.what = MSG_SERVICE_INFOR;
            handler.sendMessage(msg);
        }

        @Override
        public void dispServiceStatus(String status) {
            // Status strings map to codes: "0" to CONNECT_SUCCESS, "-2" to RECONNECT_BLUE and "-3"
            // to BLUETOOTH_DISCONNECT; null or any other value is ignored.
            if (status != null) {
                if (status.equals("0")) {
                    handler.sendEmptyMessage(CONNECT_SUCCESS);
                } else if (status.equals("-2")) {
                    handler.sendEmptyMessage(RECONNECT_BLUE);
                } else if (status.equals("-3")) {
                    handler.sendEmptyMessage(BLUETOOTH_DISCONNECT);
                }
            }
        }

        @Override
        public void dispData(FhrData pkg) {
            // Packs flags into one byte: bits 0–1 signal quality, bit 2 afmFlag, bit 3 fmFlag, bit
            // 4 tocoFlag. For example, fhrSignal 2 with afmFlag 1 gives 2 + 4 = 6.
            status1 = (byte) ((pkg.fhrSignal & 0x03)
                    + ((pkg.afmFlag << 2) & 0x04)
                    + ((pkg.fmFlag << 3) & 0x08) + ((pkg.tocoFlag << 4) & 0x10));
            // Second status byte: bits 0–2 battery level, then bits 4, 5, 6 and 7 for the presence
            // of fhr1, fhr2, toco and afm.
            status2 = (byte) ((pkg.devicePower & 0x07)
                    + ((pkg.isHaveFhr1 << 4) & 0x10)
                    + ((pkg.isHaveFhr2 << 5) & 0x20)
                    + ((pkg.isHaveToco << 6) & 0x40) + ((pkg.isHaveAfm << 7) & 0x80));

            // afmCount counts every packet whose movement flag is 1 across the whole session.
            afmFlag = pkg.afmFlag;
            if (afmFlag == 1)
                afmCount++;

            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.clear();
            // The bundle carries more keys than case 2 reads; only fhr1, fhr2, toco and afmFlag
            // are used there.
            bundle.putInt("fhr1", pkg.fhr1);
            bundle.putInt("fhr2", pkg.fhr2);
            bundle.putInt("toco", pkg.toco);
            bundle.putInt("afm", pkg.afm);
            bundle.putInt("afmFlag", afmFlag);
            bundle.putInt("fhrSignal", pkg.fhrSignal);
            bundle.putInt("devicePower", pkg.devicePower);
            bundle.putInt("isHaveFhr1", pkg.isHaveFhr1);
            bundle.putInt("isHaveToco", pkg.isHaveToco);
            bundle.putInt("isHaveAfm", pkg.isHaveAfm);
            msg.setData(bundle);
            msg.what = MSG_SERVICE_DATA;
            handler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Once recording has started, back asks for confirmation, with a double-click
                // guard; before that it simply closes.
                if (isStart) {
                    stopGoWere = 0;
                    if (!WTXUtils.isDoubleClick()) {
                        stopDialog();
                    }
                    MobclickAgent.onEvent(context, "Click_YinCangJianHu");
                } else {
                    finish();
                }
                break;
            case R.id.tv_stop:
                // In-hospital sessions save at once; other sessions ask for confirmation first.
                if (isHosInside) {
                    saveJiace();
                } else {
                    stopDialog();
                }
                break;
            case R.id.iv_taidong:
                addReadHeart();
                break;
            case R.id.rl_start:
                Log.e(TAG, "onClick: " + minute);
                // Recording can start only once the service is reading data; otherwise a toast
                // asks the user to wait.
                boolean readingStatus = mBluetoothBaseService.getReadingStatus();
                if (!readingStatus) {
                    toast("蓝牙正在连接请稍后再试");
                    return;
                }
                againStart();
                mBluetoothBaseService.recordStart();
                mBluetoothBaseService.setStartTime(System.currentTimeMillis());
                Log.e(TAG, "onClick:0 " + mBluetoothBaseService.getConsumedTime());
                long consumedTime = mBluetoothBaseService.getConsumedTime();
                break;
            case R.id.iv_help:
                MobclickAgent.onEvent(context, "TaiJian_ShouMing");
                top1_view.setVisibility(View.GONE);
                top2_view.setVisibility(View.VISIBLE);
                showPopUp(iv_help, context);
                break;
            case R.id.iv_toco:
                // TOCO reset. It is ignored without a service and is limited to once per 3
                // seconds, measured as the service's consumed time against lastFMTime. The reset
                // type comes from preferences (default 1).
                if (mBluetoothBaseService == null) {
                    break;
                }
                Log.e(TAG, "onClick:2 " + mBluetoothBaseService.getConsumedTime());
                long consumedTime1 = mBluetoothBaseService.getConsumedTime();
                if (lastFMTime == 0 || (consumedTime1 - lastFMTime) >= 3000) {
                    int fuweiType = SPUtils.getInt(context, "fuweiType", 1);
                    mBluetoothBaseService.setTocoReset(fuweiType);
                }
                break;
            case R.id.up_img_fuwei:
                // Same TOCO reset as iv_toco, triggered from the row shown before recording
                // starts.
                if (mBluetoothBaseService == null) {
                    break;
                }
                Log.e(TAG, "onClick:1 " + mBluetoothBaseService.getConsumedTime());
                long consumedTime2 = mBluetoothBaseService.getConsumedTime();
                if (lastFMTime == 0 || (consumedTime2 - lastFMTime) >= 3000) {
                    int fuweiType = SPUtils.getInt(context, "fuweiType", 1);
                    mBluetoothBaseService.setTocoReset(fuweiType);
                }
                break;
        }
    }

    /**
     * Switches to the recording layout and clears the charts and the shared PackageData lists. The
     * 8821 message is queued before timeLong is set to 0, so it runs afterwards and the clock
     * starts at 500 ms.
     */
    private void againStart() {
        frameLayout_start.setVisibility(View.GONE);
        frameLayout_down.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        isStart = true;
        handler.sendMessage(handler.obtainMessage(8821));
        // The alarm timer runs from the start of recording; it is null when the alarm setting is
        // off.
        if (timerAlarm != null) {
            timerAlarm.start();
        }
        timeLong = 0;
        tv_time.setText("已监测 00:00");
        // Static lists that saveDataDB later serializes, so clearing them keeps earlier data out
        // of this record.
        PackageData.toco.clear();
        PackageData.fhr1.clear();
        PackageData.fhr2.clear();
        PackageData.taidong_auto.clear();
        PackageData.taidong.clear();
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
     * Saving starts with the end-time lookup; every path through cases 1002 and 1004 ends in
     * saveDataDB.
     */
    private void saveJiace() {
        isZhongDuan = false;
        stopGoWere = 1;
        getMonitorEndTime();
    }

    /**
     * Runs for the session length minus recorded time, checking every didi_time × 5 seconds. For
     * example, minute 20 and auto_alarm 2 give 1,200,000 ms with a check every 10 s. It releases
     * the sound when it finishes.
     */
    private void alarmTime(int didi_time) {
        timerAlarm = new CountDownTimer(minute * 60 * 1000 - timeLong, didi_time * 5 * 1000) {
            public void onTick(long millisUntilFinished) {
                // Beeps only while the latest fhr1 reading was out of range.
                if (isCall) {
                    alertSound.play(1, 1, 1, 0, 0, 1);
                }
            }

            public void onFinish() {
                alertSound.release();
            }
        };
    }

    private boolean isCall = false;

    /**
     * Used after a successful save when isrecnntion is true. It stops the countdown, alarm and
     * sound, blanks the readings, then sends 7777 to unbind and open the finish screen.
     */
    private void toDefault() {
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


    @Override
    public void finish() {
        super.finish();
    }

    private MyCustorDialog myCustorDialog;

    /**
     * The threshold is strict, so exactly 10 minutes (600000 ms) still shows the under-10-minutes
     * warning. Confirming saves; "继续监测" only closes the dialog.
     */
    private void stopDialog() {
        String msg = "";
        if (timeLong > 10 * 60 * 1000) {
            msg = "确定完成本次监测吗?";
        } else {
            msg = "确定完成本次监测吗?\n您的监测未满10分钟，不能咨询医生。";
        }
        MyCustorDialog.Builder myCustorDialog = new MyCustorDialog.Builder(NewMonitorActivity.this);
        myCustorDialog.setTitle("温馨提示");
        myCustorDialog.setMessage(msg);
        myCustorDialog.setPositiveButton("确认完成",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveJiace();
                    }
                });
        myCustorDialog.setNegativeButton("继续监测",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        myCustorDialog.create().show();
        isDialogShowing = true;
    }

    private void stopErrDialog() {
        MyCustorDialog.Builder myCustorDialog = new MyCustorDialog.Builder(NewMonitorActivity.this);
        myCustorDialog.setTitle("温馨提示");
        myCustorDialog.setMessage("读取数据异常，蓝牙断开...");
        myCustorDialog.setPositiveButton("确认完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveJiace();
            }
        });
        myCustorDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        myCustorDialog.create().show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared whenever the activity stops; it is set only by stopDialog.
        isDialogShowing = false;
    }

    private int taidong = 0;
    BluetoothUtils bluetoothUtils;
    PopupWindow popupWindow;


    /**
     * 添加胎动
     */
    public void addReadHeart() {
        // Manual marks are debounced to one per 5 s of recorded time. For example, with a mark at
        // 10000 ms, a tap at 14000 is ignored and a tap at 15000 is accepted at point 30.
        taidong = 1;
        int positon = timeLong / 500;
        LogUtils.e("positon=" + positon + "  consumedtime=" + timeLong + "   lastFMtime=" + lastFMTime);
        if (lastFMTime == 0 || (timeLong - lastFMTime) >= 5000) {
            cmdv.addRedHeart(positon);// 显示胎动标记
            cmdv.invalidate();
            cmdv_toco.invalidate();
            lastFMTime = timeLong;//记录上次胎动时间
            // 列表为空时不记录
            if (CommonUtil.isListEmpty(PackageData.taidong)) {
                return;
            }
            // Changes the newest sample's flag to 1 instead of adding a new entry, so the list
            // stays one entry per sample.
            PackageData.taidong.remove(PackageData.taidong.size() - 1);
            PackageData.taidong.add(1);

            PackageData.taidong_copy.add(positon);
            int auto_td = WeiTaiXinApplication.getInstance().getAuto_td();
            // With manual marking (auto_td 0), the automatic list is flagged too, so both lists
            // carry the mark.
            if (auto_td == 0) {
                PackageData.taidong_auto.remove(PackageData.taidong_auto.size() - 1);
                PackageData.taidong_auto.add(1);
            }
        }
    }

    /**
     * 胎心曲线与宫缩曲线同步滚动
     */
    @Override
    public void onScrollChanged(BaseHorizontalScrollView scrollView, int l, int i1, int old1, int old2) {
        // Copies the position of whichever view scrolled onto the other, so both charts show the
        // same time window.
        if (scrollView == bhs) {
            bhs_toco.scrollTo(l, i1);
        } else if (scrollView == bhs_toco) {
            bhs.scrollTo(l, i1);
        }
    }

    private void initDrawView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The scroll view is one screen wide. The x axis spans the session plus 5 extra minutes,
        // in seconds; for example, 20 minutes gives 1500.
        width = dm.widthPixels;
        ViewGroup.LayoutParams params = bhs.getLayoutParams();
        params.width = width;
        bhs.setLayoutParams(params);
        cmdv.setxMax((minute + 5) * 60);
        cmdv.setxMin(0);
        // The chart draws 40–220, the limits are 60–210, and the normal band comes from minFHR and
        // maxFHR.
        cmdv.setyMax(220);
        cmdv.setyMin(40);
        cmdv.setLimitMin(60);
        cmdv.setLimitMax(210);
        cmdv.setSafeMax(maxFHR);
        cmdv.setSafeMin(minFHR);
    }

    private void initDrawViewCoto() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams params = bhs_toco.getLayoutParams();
        params.width = width;
        bhs_toco.setLayoutParams(params);
        // Same x span as the heart chart, so both scroll in step, with a 0–110 y axis, a 0–100
        // limit, a blue line and no red points.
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-start countdown and releases the service binding when the screen is
        // destroyed.
        downTime.cancel();
        EventBus.getDefault().unregister(this);
        unbindBluerService();
        INSTANCE = null;
    }

    private void unbindBluerService() {
        // Does nothing unless bound. It also cancels the service and drops the reference, so later
        // null checks see it as gone.
        if (serveiceBindFlag == true) {
            unbindService(mSCon);
            serveiceBindFlag = false;
            if (mBluetoothBaseService != null) {
                mBluetoothBaseService.cancel();
                mBluetoothBaseService = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: with recording started it opens the stop dialog, with no
        // double-click guard; otherwise it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isStart) {
                stopGoWere = 0;
                stopDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveDataDB() {
        // Reports the session settings to the server, then builds and inserts the local Record. It
        // reads the duration from mBluetoothBaseService, so it must run while the service is still
        // bound.
        Map<String, String> map = new HashMap<String, String>();
        map.put("autoFinish", auto_finish + "");
        map.put("minute", minute + "");
        map.put("auto_reconnect", WeiTaiXinApplication.getInstance().getAuto_reconnection() + "");
        map.put("cloud_time", SPUtils.getInt(this, "jianhushichang", 0) + "");
        String json = new Gson().toJson(map);
        postMonitorTime(json);


        // A new id is saved first, then read back as this record's local id.
        SPUUIDUtils.saveUUID(context);
        Record date = new Record();
        // The inside flag comes from the persisted location, which the 9999 reply may have
        // updated.
        if (SPUtil.getMoniotrLocation(context)) {
            date.setInside("1");
        } else {
            date.setInside("0");
        }
        date.setUserid(SPUtil.getUserId(this));
        date.setLocalrecordid(SPUUIDUtils.getUUID(context));
        date.setSerialNumber(SPUtils.getString(context, "sn", ""));
        date.setUploadStateTaiyin(0);
        date.setRecordStartTime(startTime);
        String yuchanqi = SPUtil.getCurrentUserInfo(context).getYuchanqi();

        // Gestational weeks are derived from the stored due date, parsed with the pattern
        // "yyyy年MM月dd日".
        date.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(yuchanqi, "yyyy年MM月dd日")));
        date.setDuration(mBluetoothBaseService.currrent_time_long);
        TutelagePackageData data = new TutelagePackageData();
        data.setFhr1(PackageData.fhr1);
        data.setTaidong_auto(PackageData.taidong_auto);
        data.setToco(PackageData.toco);
        data.setTaidong(PackageData.taidong);
        data.setFhr2(PackageData.fhr2);
        // The five shared lists are stored as one JSON string.
        date.setRecordData(new Gson().toJson(data));
        date.setSoundPath(soundName);
        date.setFeelingId(0);
        date.setFeelingString("高兴");
        date.setPurposeId(0);

        date.setPurposeString("日常监护");
        date.setCloudRecordId(0L);
        date.setMonitorEndTime(endTime);
        // The insert runs on a computation thread, and the result comes back on the main thread.
        // -1 means failure and only logs. On success, isrecnntion chooses between the finish
        // screen (toDefault) and simply closing.
        dao.addDate(this, date)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong.intValue() != (-1)) {
                            if (isrecnntion) {
                                toDefault();
                            } else {
                                if (timerAlarm != null) {
                                    timerAlarm.cancel();
                                }
                                if (alertSound != null) {
                                    alertSound.release();
                                }
                                finish();
                            }
                            LogUtils.e("数据插入成功");
                        } else {
                            LogUtils.e("数据插入失败");
                        }
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(MonitorStateEvent monitorStateEvent) {
    }


    /**
     * Replaces any open popup with one that is screen-wide and half the screen high. It loads the
     * guide image with Glide as a downloaded file, and its close button restores the top views.
     * The popup is not focusable, ignores outside touches and is anchored to the bottom.
     */
    public void showPopUp(View anchorView, Context context) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.monitor_popup, null);
        popupWindow = new PopupWindow(contentView,
                PopUtils.getScreenWidth(context), CommonUtil.getScreenHeight(NewMonitorActivity.context) / 2);
        ImageView switch_btn = (ImageView) contentView.findViewById(R.id.switch_btn);
        scrollView = (ScrollView) contentView.findViewById(R.id.lead_scrollview);
        ImageView imageview_lead = (ImageView) contentView.findViewById(R.id.imageview_lead);
        Glide.with(this).load("https://ketang.example/upload/tjsm.jpg").downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                imageview_lead.setImageURI(Uri.fromFile(resource));
            }
        });
        switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    top1_view.setVisibility(View.VISIBLE);
                    top2_view.setVisibility(View.GONE);
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.mystyle);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void startAlphaAnimation() {
        // Fades the bubble from opaque to transparent over 1 s; fillAfter keeps it transparent
        // afterwards.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        bubbleLayout.startAnimation(alphaAnimation);
    }


    private void toast(String msg) {
        Log.i("ContentValues", msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Codes sent by dispServiceStatus and handled in cases 4, 5 and 6.
     */
    public static final int CONNECT_SUCCESS = 4;//蓝牙连接成功
    public static final int RECONNECT_BLUE = 5;//重连蓝牙
    public static final int BLUETOOTH_DISCONNECT = 6;//蓝牙断开连接


    public void showMonitorFinishDialog(Context context) {
        // Both buttons save the record. "关闭" sets isrecnntion false, so the screen closes after
        // saving; "去上传" sets it true, so the finish screen opens.
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(context);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isrecnntion = false;
                saveDataDB();
            }
        });
        builder.setNegativeButton("去上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isrecnntion = true;
                saveDataDB();
            }
        });
        builder.setTitle("监护提醒");
        builder.setMessage("监测已中断，数据已保存到本地，请前去上传。");
        myCustorDialog = builder.create();
        // Uses an overlay window type (application overlay on Android O and later, system alert
        // before), so showing it depends on the app being allowed to draw over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myCustorDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            myCustorDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        myCustorDialog.setCanceledOnTouchOutside(false);
        if (!myCustorDialog.isShowing()) {
            myCustorDialog.show();
        }
    }

    /**
     * Chooses the path after a successful save: true leads to toDefault, false to a plain finish;
     * only showMonitorFinishDialog changes it.
     */
    private boolean isrecnntion = true;

    /**
     * 监护结束时 上传监测时长等设置到服务器
     */
    private void postMonitorTime(String json) {
        // The reply arrives as code 109857, which no case in the handler's switch matches, so it
        // is not acted on. When offline, it only shows a toast.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("jsonData", json);
            NetsUtils.requestPost(this, params, Urls.appAdviceLogAdd, handler, 109857);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


}
