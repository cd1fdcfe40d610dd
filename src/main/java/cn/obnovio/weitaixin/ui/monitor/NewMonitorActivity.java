/*
 * Runs a live fetal-monitoring screen. It connects to the Bluetooth device passed in the launching
 * intent. Monitoring starts from a tap or at the end of a 15-second countdown; it then starts
 * NewNSTService and polls ParseData.currentRate every 500 ms through a FixedRateCountDownTimer,
 * updating the heart-rate and contraction readouts and adding points to two chart views whose
 * horizontal scroll views mirror each other. Sample history is kept in static PackageData lists,
 * which restartDrawing and onWindowFocusChanged replay into the charts when the service is already
 * monitoring. Network replies and elapsed-time ticks all go through one Handler keyed by message
 * code. Stopping runs saveJiace, then the 1002 reply, then saveDataDB, then toDefault, then
 * message 7777, which stops the service and closes the screen.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import cn.garrerix.bluetooth.utils.ToastUtils;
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
import cn.obnovio.weitaixin.service.NewNSTService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.monitor.bean.Bean;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.FixedRateCountDownTimer;
import cn.obnovio.weitaixin.ui.monitor.util.NewTaiYinUtils;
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
import cn.obnovio.weitaixin.widget.timepicker.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daasuu.bl.BubbleLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewMonitorActivity extends BaseActivity implements View.OnClickListener, BaseHorizontalScrollView.ScrollViewListener {

    int eventVlaue;
    BluetoothUtils bluetoothUtils;
    private TocoCurveMonitorDetialView cmdv;
    private BaseHorizontalScrollView bhs;
    private TocoCurveMonitorDetialView cmdv_toco;
    private BaseHorizontalScrollView bhs_toco;
    private RelativeLayout bottom_layout;
    private LinearLayout rl_fuwei_up_layout;
    List<Integer> frhs = new ArrayList<>();
    List<Integer> tocos = new ArrayList<>();
    List<Integer> taidongs = new ArrayList<>();
    /**
     * Lower and upper bounds of the normal heart-rate band. onTick uses them for the alarm flag
     * and the readout colour, and initDrawView and initDrawViewCoto pass them to both charts as
     * the safe band.
     */
    int minFHR = 110;
    int maxFHR = 160;
    private int width;
    /**
     * Used as a Handler message code, not as a delay; the touch listeners send it 2000 ms after a
     * finger lifts.
     */
    private static final int DELAYTIME = 100;

    private TextView tv_taixin;

    private TextView tv_heart;

    private TextView tv_toco;

    private ImageView iv_heart;

    private TextView tv_time;

    private ImageView iv_taidong;

    private TextView tv_gsfw;

    private ImageView iv_toco;


    private View top1_view;

    private View top2_view;

    private ImageView up_img_fuwei;

    private TextView tv_stop;

    private BluetoothDevice mBtDevice;

    private ImageView iv_help;

    PopupWindow popupWindow;
    private LinearLayout jindu;
    private LinearLayout jindu_toco;

    private ScrollView scrollView;

    private BubbleLayout bubbleLayout;

    private boolean isTuching = false;
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout.LayoutParams layoutParams_toco;
    private FrameLayout frameLayout_start;
    private LinearLayout rl_start;
    private FrameLayout frameLayout_down;
    private TextView tv_hint;
    private JSONObject jsonObject;
    private JSONArray dataList;
    private JSONArray taiYinList;
    private ArrayList<ByteEntity> list;
    private int taidong;

    /**
     * Polling timer that feeds the charts. It is null while paused or after it finishes; onPause
     * and restartDrawing cancel it, and initMonitor builds a new one.
     */
    private FixedRateCountDownTimer readDataTimer;

    private boolean isConnect;
    /**
     * The runnable below uses isTimeout and timeoutCount; timeHandler reschedules it once per
     * second.
     */
    boolean isTimeout = false;
    int timeoutCount = 0;
    Handler timeHandler = new Handler();
    /**
     * Planned monitoring length in minutes. initData sets it before alarmTime and the chart setup
     * read it, and onTick may overwrite it with NewNSTService.time_long.
     */
    private int minute = 20;
    /**
     * Tick period in ms. addReadHeart also divides elapsed ms by the timer's interval to turn a
     * time into a sample index.
     */
    private long INTERVAL = 500;
    private boolean canSendMsg;
    private int auto_start;
    private int auto_finish = 0;
    private SoundPool alertSound;
    /**
     * First posted from setMyContentView. Each run adds one to timeoutCount. The sixth run, about
     * 6 s later, fades the bubble and sets isTimeout. Runs before that reschedule themselves one
     * second ahead while isTimeout is false. From the sixth run on, nothing is rescheduled.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeoutCount++;
            //连续6秒无数据
            if (timeoutCount == 6) {
                startAlphaAnimation();
                isTimeout = true;
            } else {
                if (!isTimeout) {
                    timeHandler.postDelayed(runnable, 1000);
                }
            }
        }
    };
    /**
     * Requested duration in minutes from the intent extra; 0 when the extra is absent. initData
     * uses it only when auto_finish is -1.
     */
    private int jcsc;
    private int msgId = 0;
    private CountDownTimer timerAlarm;
    private int auto_alarm;
    /**
     * Static handle to the latest instance, assigned in setMyContentView.
     */
    public static NewMonitorActivity INSTANCE;

    private int connectCount = 0;

    private boolean isDialogShowing = false;
    private boolean isOnResume = false;
    private boolean isHosInside = false;
    private String inOroutSide;
    /**
     * Keeps the first 10 digits of the millisecond clock, which gives whole seconds since the
     * epoch (e.g. 1234567890123 becomes "1234567890"). The 1001 reply replaces it with the
     * server's time.
     */
    private String startTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
    /**
     * The audio file name is built from startTime at construction. It is rebuilt only in the 1001
     * handler, so both fields must change together.
     */
    private String soundName = SDUtil.luJing + startTime + ".wav";

    private boolean isStart = false;
    /**
     * Elapsed monitoring time in ms. Each 8821 message adds 500 to it, and it is reloaded from
     * NewNSTService.currrent_time_long on resume.
     */
    private int timeLong = 0;
    /**
     * 15-second auto-start countdown. Each tick shows the whole seconds left, and finishing does
     * the same as tapping rl_start: reset the screen, set the start flags and launch the service.
     */
    private CountDownTimer downTime = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            tv_hint.setText(seconds + "");
        }

        @Override
        public void onFinish() {


            againStart();
            SPUtils.putBoolean(NewMonitorActivity.this,"save_start",true);
            SPUtils.putBoolean(NewMonitorActivity.this,"save_database",false);
            // The service receives the duration, start time and audio file name so it can keep
            // monitoring after this screen closes.
            Intent intent = new Intent(NewMonitorActivity.this, NewNSTService.class)
                    .putExtra("is_monitor_start", true)
                    .putExtra("monitor_time_long", minute)
                    .putExtra("monitor_start_time", startTime)
                    .putExtra("monitor_voice_file_name", soundName);
            // From Android O on, a background start has to go through startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    };
    /**
     * Asks the server for its time with reply code 1001. When there is no network, no request is
     * sent and the local startTime stays.
     */
    private void getCurrenttime() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            NetsUtils.requestGet(context, param, "https://hospital.fetalmonitor.example/?hid=1&m=api&ac=gettime", handler, 1001);//加入队列
        }
    } //获取当前的时间

    /**
     * Uses the same time request with reply code 1002. The 1002 handler stores the reply as
     * endTime and then calls saveDataDB, so this request is the step that triggers the save. With
     * no network, nothing is sent.
     */
    private void getMonitorEndTime() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            NetsUtils.requestGet(context, param, "https://hospital.fetalmonitor.example/?hid=1&m=api&ac=gettime", handler, 1002);//加入队列
        }
    }

    @Override
    public void setMyContentView() {
        // Keeps the display on while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_monitor);
        // The shared context field is assigned here, before the SPUtils calls below read it.
        context = this;
        INSTANCE = this;
        findViewById(R.id.back).setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("胎心监护");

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
        iv_heart = (ImageView) findViewById(R.id.iv_heart);
        tv_heart = (TextView) findViewById(R.id.tv_heart);
        tv_toco = (TextView) findViewById(R.id.tv_toco);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_taidong = (ImageView) findViewById(R.id.iv_taidong);
        tv_gsfw = (TextView) findViewById(R.id.tv_gsfw);
        iv_toco = (ImageView) findViewById(R.id.iv_toco);
        iv_help = (ImageView) findViewById(R.id.iv_help);
        jsonObject = new JSONObject();
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubble_layout);
        top1_view = findViewById(R.id.top1_view);
        top2_view = findViewById(R.id.top2_view);
        // Contraction controls stay visible only when the stored serial number passes
        // WTXUtils.isToco.
        if (!WTXUtils.isToco(SPUtils.getString(context, "sn", ""))) {
            tv_gsfw.setVisibility(View.INVISIBLE);
            iv_toco.setVisibility(View.INVISIBLE);
        }
        jindu = (LinearLayout) findViewById(R.id.jindu);
        jindu_toco = (LinearLayout) findViewById(R.id.jindu_toco);
        iv_taidong.setOnClickListener(this);
        iv_toco.setOnClickListener(this);
        taiYinList = new JSONArray();
        dataList = new JSONArray();


        frameLayout_start = (FrameLayout) findViewById(R.id.frameLayout_start);
        rl_start = (LinearLayout) findViewById(R.id.rl_start);
        rl_start.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        frameLayout_down = (FrameLayout) findViewById(R.id.frameLayout_down);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        // Starts the no-data timer described at the runnable.
        timeHandler.postDelayed(runnable, 1000);
        // A stored value of 1 reopens the help popup and its header view as soon as the screen is
        // built.
        int store_dialog_state = SPUtils.getInt(this, "dialog_state", -1);
        if (store_dialog_state==1){
            top1_view.setVisibility(View.GONE);
            top2_view.setVisibility(View.VISIBLE);
            showPopUp(iv_help, this);
        }
        bottom_layout.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.VISIBLE);
        LogUtils.e("setMyContentView");

        // Registration is undone in onDestroy; onEventMainThread receives the connection events.
        EventBus.getDefault().register(this);

    }

    /**
     * Stops the drawing timer and empties both charts on pause. onResume calls restartDrawing,
     * which rebuilds the charts from PackageData.
     */
    @Override
    protected void onPause() {
        super.onPause();

        storeDialogState();
        if (null != readDataTimer) {
            readDataTimer.cancel();
            readDataTimer = null;
            cmdv_toco.reset();
            cmdv.reset();

        }
    }


    /**
     * Only dismisses and releases the help popup if it is showing; it writes no state.
     */
    private void storeDialogState() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;

        }

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // One handler serves chart recentring, server replies, the elapsed-time clock and the end
        // of the screen, each selected by msg.what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Reached 2 s after a finger lifts from either chart. Each chart left
                    // untouched for over 2000 ms is scrolled so its current point sits mid-screen.
                    // Clearing isTuching afterwards lets onTick resume auto-scrolling.
                    case DELAYTIME:
                        if (System.currentTimeMillis() - bhs.getLastActionUp() > 2000) {
                            //2000毫秒后没有滚动触摸,开始自动滚动
                            bhs.smoothScrollTo((int) (cmdv.getCurrentPositionX() -
                                    width / 2), 0);
                        }
                        if (System.currentTimeMillis() - bhs_toco.getLastActionUp() > 2000) {
                            bhs_toco.smoothScrollTo((int) (cmdv_toco.getCurrentPositionX() -
                                    width / 2), 0);
                        }

                        isTuching = false;
                        LogUtils.e("DELAYTIME_end");
                        break;

                    // Server time reply. Only status 1 replaces startTime and, with it, the audio
                    // file name.
                    case 1001:
                        String result1111 = msg.obj + "";
                        String params = ParserNetsData.parser(context, result1111);
                        if (!TextUtils.isEmpty(params)) {
                            UploadTimeBean bean = ParserNetsData.fromJson(params, UploadTimeBean.class);
                            if (null != bean) {
                                if (bean.getStatus() == 1) {
                                    startTime = bean.getTimes();
                                    soundName = SDUtil.luJing + startTime + ".wav";
                                }
                            }
                        }
                        break;
                    // End-time reply. Even when it cannot be parsed or its status is not 1,
                    // saveDataDB still runs with endTime unchanged, and exceptions are logged so
                    // the handler keeps working.
                    case 1002:
                        if (!TextUtils.isEmpty(ParserNetsData.parser(context, msg.obj.toString()))) {
                            UploadTimeBean bean = ParserNetsData.fromJson(ParserNetsData.parser(context, msg.obj.toString()), UploadTimeBean.class);
                            if (null != bean) {
                                if (bean.getStatus() == 1) {
                                    endTime = bean.getTimes();
                                }
                            }
                        }
                        try {
                            saveDataDB();
                        } catch (Exception e) {
                            LogUtils.e("异常：" + e.getMessage());
                        }
                        break;
                    // Each message adds one 500 ms step. againStart sends one, and every onTick
                    // sends one while under the time limit, so the clock follows the 500 ms timer.
                    case 8821: //监测时间
                        timeLong += 500;
                        jianceShichang(timeLong);
                        break;
                    // Hospital-location reply. An inside value of 0 or 1 sets the flag. Any other
                    // value leaves it as it was but still writes it to preferences.
                    case 9999://是否在院内
                        String result = msg.obj + "";
                        String params3 = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(params3)) {
                            Bean bean = ParserNetsData.fromJson(params3, Bean.class);
                            if (null != bean && null != bean.getData()) {
                                if (0 == bean.getData().getInside()) {
                                    isHosInside = false;
                                } else if (1 == bean.getData().getInside()) {
                                    isHosInside = true;
                                }
                                SPUtil.setMoniotrLocation(NewMonitorActivity.this, isHosInside);
                            }
                        }
                        break;
                    // Final step after a successful save. stopGoWere is 1 only after saveJiace,
                    // and in that case the finish screen opens before this one closes.
                    case 7777:
                        //正常结束本次监测
                        if (stopGoWere == 1) {
                            startActivity(new Intent(context, MonitorFinishActivity.class));
                        }
                        stopMonitorService();
                        finish();
                        break;
                    // Codes 10000 to 10002 each show msg.obj as a short toast.
                    case 10000:
                        ToastUtils.showShort(context, msg.obj + "");
                        break;
                    case 10001:
                        ToastUtils.showShort(context, msg.obj + "");
                        break;
                    case 10002:
                        ToastUtils.showShort(context, msg.obj + "");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Formats elapsed ms as mm:ss with integer division. For example, 754500 ms gives 754 s, which
     * is 12 min 34 s, shown as "12:34". Minutes are not capped at 59, so 3600000 shows "60:00".
     */
    private void jianceShichang(int timeLong) {

        timeLong = timeLong / 1000;
        //更新时间
        long mins = timeLong / 60;
        long seconds = timeLong - mins * 60;
        String min, second;
        if (mins < 10) {
            min = "0" + mins;
        } else {
            min = "" + mins;
        }
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = "" + seconds;
        }
        tv_time.setText("已监测 " + min + ":" + second);
    }

    /**
     * Reads the device and connects, works out the duration, and builds the alarm and charts in an
     * order that depends on minute being set first. The start panel or countdown is shown only
     * when the service is not already monitoring.
     */
    @Override
    public void initData() {
        dao = new RecordDao(context);
        mBtDevice = getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        LocalBluetoothManager.getInstance();
        // The activity's handler is registered with the Bluetooth layer together with the
        // connection.
        bluetoothUtils = LocalBluetoothManager.register(context, handler);
        bluetoothUtils.connect(mBtDevice, false);


        jcsc = getIntent().getIntExtra("jianhushichang", 0);
        auto_start = WeiTaiXinApplication.getInstance().getAuto_start();
        auto_finish = WeiTaiXinApplication.getInstance().getAuto_finish();
        // Duration rule: if auto_finish is -1 and a positive jcsc was passed, use jcsc. If
        // auto_finish is -1 without one, use 20. Otherwise use auto_finish*10+20, so auto_finish 2
        // gives 40 minutes.
        if (auto_finish==-1&&jcsc>0) {
            minute = jcsc;
        } else {
            if (auto_finish == -1) {
                minute = 20;
            } else {
                minute = auto_finish * 10 + 20;
            }
        }
        Log.e("ContentValues", "initData: "+auto_finish+"minute"+minute );
        // Stored for onWindowFocusChanged, which logs it.
        SPUtils.putInt(this, "m_time_log", minute);
        auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();
        // A non-zero alarm setting creates the sound pool and the alarm timer. The timer is built
        // here but not started; againStart or restartDrawing starts it.
        if (auto_alarm != 0) {
            alertSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            alertSound.load(getApplicationContext(), R.raw.didi, 1);
            alarmTime(auto_alarm);
        }
        // Asynchronous; the reply may replace startTime after this point.
        getCurrenttime();
        initView();
        initDrawView();
        initDrawViewCoto();
        init();

        if (!NewNSTService.is_monitor_start) {
            if (auto_start == 0) {
                frameLayout_start.setVisibility(View.VISIBLE);
                frameLayout_down.setVisibility(View.GONE);
            } else {
                frameLayout_start.setVisibility(View.GONE);
                frameLayout_down.setVisibility(View.VISIBLE);
                downTime.start();
            }
        }
        // The cached location flag applies until the 9999 reply refreshes it.
        isHosInside = SPUtil.getMoniotrLocation(this);
        getIsInOrOutSide();


    }

    /**
     * Runs on every resume and when the user chooses to continue in stopDialog. If the service is
     * monitoring, it clears the charts, replays the PackageData lists, restores the elapsed time
     * from the service and rebuilds the alarm for the time that is left. If not, it only prepares
     * playback. In both cases initMonitor starts a fresh polling timer, so readouts update even
     * before monitoring starts.
     */
    private void restartDrawing() {
        if (NewNSTService.is_monitor_start) {
            if (null != readDataTimer) {
                readDataTimer.cancel();
                readDataTimer = null;
            }
            // Tells onWindowFocusChanged to skip its own replay, so points are not drawn twice.
            isOnResume = true;
            cmdv.reset();
            cmdv.postInvalidate();
            cmdv_toco.reset();
            cmdv_toco.postInvalidate();
            cmdv.addListPoint(PackageData.fhr1);
            cmdv.addListPoint2(PackageData.fhr2);//重现FHR2
            cmdv.addRedHearts(PackageData.taidong);
            cmdv_toco.addListPoint(PackageData.toco);
            cmdv.invalidate();
            cmdv_toco.invalidate();
            rl_start.setVisibility(View.GONE);
            tv_stop.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            isStart = true;
            // Must come before alarmTime, which subtracts timeLong from the total to get the
            // alarm's remaining duration.
            timeLong = NewNSTService.currrent_time_long;
            jianceShichang(timeLong);
            //闹钟
            auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();
            if (auto_alarm != 0) {
                if (null != timerAlarm) {
                    timerAlarm.cancel();
                }
                // The old pool is released before a new one is loaded, so each pass holds at most
                // one pool.
                if (null != alertSound) {
                    alertSound.release();
                }
                alertSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
                alertSound.load(getApplicationContext(), R.raw.didi, 1);
                alarmTime(auto_alarm);
                timerAlarm.start();
            }
            LogUtils.e("NewMonitorActivity+继续监测+timeLong" + String.valueOf(timeLong));
            initMonitor();
        } else {
            NewTaiYinUtils.getInstance(getApplicationContext()).playVoiceInit(getApplicationContext());
            initMonitor();
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    /**
     * Sends the stored location preference, with the field as fallback. The 9999 reply updates
     * isHosInside; with no network, only the error toast is shown.
     */
    private void getIsInOrOutSide() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            param.put("inside", SPUtils.getString(context, "inOroutSide", inOroutSide));
            NetsUtils.requestGet(context, param, Urls.LOCATION_TAG_URL + SPUtil.getUserId(context), handler, 9999);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Keeps the progress markers' layout params so onTick can move them, and starts them at each
     * chart's left padding.
     */
    private void init() {
        layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
        layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
        LogUtils.e("init");

    }

    private void initView() {

        // Records the x where the touch starts. A move whose x is smaller than the last one is
        // consumed by returning true, so the scroll view does not get it. A move the other way
        // updates beforeX and marks a touch in progress.
        bhs.setOnTouchListener(new View.OnTouchListener() {
            //记住上次滑动的位置
            private float beforeX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:


                        float afterX = event.getX();
                        if (afterX - beforeX < 0) {
                            //如果在往左边滑动，不允许再往左边滑动
                            return true;
                        } else {


                            beforeX = event.getX();

                            isTuching = true;

                            break;

                        }
                    // Each lift schedules its own DELAYTIME message 2 s later, which recentres the
                    // charts if they have stayed untouched.
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        Message message = handler.obtainMessage(DELAYTIME);
                        handler.sendMessageDelayed(message, 2000);
                        break;


                    default:
                        break;
                }
                return false;
            }
        });

        // Same touch handling as the heart-rate chart, for the contraction chart.
        bhs_toco.setOnTouchListener(new View.OnTouchListener() {
            //记住上次滑动的位置
            private float beforeX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:


                        float afterX = event.getX();
                        if (afterX - beforeX < 0) {
                            //如果在往左边滑动，不允许再往左边滑动
                            return true;
                        } else {
                            //如果在往右边滑动
                            beforeX = event.getX();

                            isTuching = true;
                            break;

                        }
                    case MotionEvent.ACTION_UP:
                        isTuching = true;
                        Message message = handler.obtainMessage(DELAYTIME);
                        handler.sendMessageDelayed(message, 2000);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Both views report scrolling to onScrollChanged, which copies the offset to the other
        // view.
        bhs.setOnScrollViewListener(this);
        bhs_toco.setOnScrollViewListener(this);

        // Both scroll views draw with software layers.
        bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LogUtils.e("initView");

    }

    /**
     * The alarm lasts for the monitoring time that is left and beeps at every tick while isCall is
     * set. For example, minute 20, timeLong 0 and setting 2 give 1,200,000 ms with a tick every 10
     * s. onFinish releases the sound pool, so a new pool is needed before the alarm can play
     * again.
     */
    private void alarmTime(final int time) {
        timerAlarm = new CountDownTimer(minute * 60 * 1000 - timeLong, time * 5 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isCall){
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
     * Sizes the scroll view to the screen width, which onTick uses for centring. The x axis spans
     * the monitoring time plus 5 minutes in seconds, so 20 minutes gives 1500.
     */
    private void initDrawView() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams params = bhs.getLayoutParams();
        params.width = width;
        bhs.setLayoutParams(params);

        cmdv.setxMax((minute + 5) * 60);
        cmdv.setxMin(0);
        cmdv.setyMax(220);
        cmdv.setyMin(40);
        cmdv.setLimitMin(60);
        cmdv.setLimitMax(210);
        cmdv.setSafeMax(maxFHR);
        cmdv.setSafeMin(minFHR);
    }

    /**
     * Contraction chart: y axis 0 to 110 with limits 0 to 100, blue default colour and no red
     * points. It also recomputes width from the same display metrics.
     */
    private void initDrawViewCoto() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams params = bhs_toco.getLayoutParams();
        params.width = width;
        bhs_toco.setLayoutParams(params);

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
    public void onClick(View v) {
        // Back while monitoring asks for confirmation through backDialog, with a double-click
        // guard. Before start it just closes.
        switch (v.getId()) {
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


            // A manual movement mark is accepted only after monitoring has started.
            case R.id.iv_taidong:
                if (isStart) {
                    addReadHeart();
                }

                break;

            case R.id.iv_toco:

                // Ignores the tap when it comes within 3000 ms of elapsed time after the last
                // manual movement mark. Both values are on the timeLong clock.
                long consumedTime = timeLong;
                if (lastFMTime != 0) {
                    if (consumedTime - lastFMTime < 3000) {
                        return;
                    }
                }


                // Sends the stored fuweiType, 1 by default, to the device.
                int i = SPUtils.getInt(context, "fuweiType", 1);

                bluetoothUtils.setFuWei(i);

                break;

            // Same sequence as the countdown's onFinish.
            case R.id.rl_start:
                Log.e("ContentValues", "onClick: " + minute);
                againStart();
                SPUtils.putBoolean(this,"save_start",true);
                SPUtils.putBoolean(this,"save_database",false);
                //保存监测状态
                Intent intent = new Intent(this, NewNSTService.class)
                        .putExtra("is_monitor_start", true)
                        .putExtra("monitor_time_long", minute)
                        .putExtra("monitor_start_time", startTime)
                        .putExtra("monitor_voice_file_name", soundName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;


            // Outside the hospital the user must confirm; inside, the session is saved at once.
            case R.id.tv_stop:
                if (!isHosInside) {
                    stopDialog();
                } else {
                    saveJiace();
                }
                break;
            // Same 3000 ms guard and device command as the iv_toco case.
            case R.id.up_img_fuwei:
                long consumedTime1 = timeLong;
                if (lastFMTime != 0) {
                    if (consumedTime1 - lastFMTime < 3000) {
                        return;
                    }
                }

                int i1 = SPUtils.getInt(context, "fuweiType", 1);

                bluetoothUtils.setFuWei(i1);
                break;
        }
    }

    /**
     * Starts a session from scratch. It hides the start panels, starts the alarm, clears every
     * PackageData list that is saved or replayed, resets both charts and scroll positions, and
     * puts the markers back at the left padding.
     */
    private void againStart() {

        frameLayout_start.setVisibility(View.GONE);
        frameLayout_down.setVisibility(View.GONE);
        rl_fuwei_up_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);

        isStart = true;
        // The queued 8821 is handled only after timeLong is zeroed below. The clock therefore
        // counts from 500 ms, which still shows "00:00".
        handler.sendMessage(handler.obtainMessage(8821));
        if (null != timerAlarm) {
            timerAlarm.start();
        }
        if (null != readDataTimer) {
            readDataTimer.cancel();
            readDataTimer.startAt(0);
        }
        timeLong = 0;
        tv_time.setText("已监测 " + "00:00");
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

    private boolean isZhongDuan = true;

    /**
     * Abandons the session: the audio is deleted rather than saved, the timers and sound are
     * stopped, the readouts are blanked and the Bluetooth link is closed.
     */
    private void fangqiJiance() {
        isZhongDuan = false;
        try {
            NewTaiYinUtils.getInstance(getApplicationContext()).delete();
            LogUtils.e("fangqiJiance删除胎音");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != readDataTimer) {
            readDataTimer.cancel();
        }


        if (null != readDataTimer) {
            readDataTimer.cancel();
        }
        if (null != downTime) {
            downTime.cancel();
        }
        if (null != alertSound) {
            alertSound.release();
        }
        if (null != timerAlarm) {
            timerAlarm.cancel();
        }
        tv_taixin.setText("--");
        tv_toco.setText("0");

        bluetoothUtils.stop();
    }

    /**
     * Connection-loss cleanup, also run from onStop when the service is not monitoring. It closes
     * audio and stops the timers. Unlike fangqiJiance, it leaves the Bluetooth link open and the
     * readouts unchanged.
     */
    private void lianjieZhongDuan() {

        try {
            NewTaiYinUtils.getInstance(getApplicationContext()).closeVoiceAndReleaseVoice();
            Log.i("bluetooth", "关闭胎音");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != readDataTimer) {
            readDataTimer.cancel();
            readDataTimer = null;
        }

        if (null != downTime) {
            downTime.cancel();
        }
        if (null != alertSound) {
            alertSound.release();
        }
        if (null != timerAlarm) {
            timerAlarm.cancel();
        }
    }

    /**
     * Completes a session normally. stopGoWere 1 makes the 7777 handler open the finish screen,
     * the audio is saved, polling stops, and the end-time request's reply goes on to saveDataDB.
     */
    private void saveJiace() {
        isZhongDuan = false;
        stopGoWere = 1;
        try {
            NewTaiYinUtils.getInstance(getApplicationContext()).save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != readDataTimer) {
            readDataTimer.cancel();
        }

        getMonitorEndTime();

    }

    /**
     * Runs only after the database insert succeeds. It stops every timer and then hands off to the
     * 7777 handler, which closes the screen.
     */
    private void toDefault() {
        if (null != readDataTimer) {
            readDataTimer.cancel();
        }
        if (null != downTime) {
            downTime.cancel();
        }
        if (null != alertSound) {
            alertSound.release();
        }
        if (null != timerAlarm) {
            timerAlarm.cancel();
        }
        tv_taixin.setText("--");
        tv_toco.setText("0");
        handler.sendMessage(handler.obtainMessage(7777));
    }

    /**
     * A stored value of 1 skips the dialog and closes at once. The positive button stores that
     * choice and only dismisses, leaving the screen open; the negative button closes it.
     */
    private void backDialog() {
        int store_Type = SPUtils.getInt(context, "monitor_dialog_state", 0);//获取是否不在显示对话框状态

        if (store_Type == 1) {
            finish();

        } else {

            MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage(getString(R.string.monitor_back_notice));
            builder.setPositiveButton("以后不再显示",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SPUtils.putInt(context, "monitor_dialog_state", 1);
                        }
                    });
            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            MyCustorDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * Set on each tick when the heart rate is outside the normal band, and read by the alarm timer
     * to decide whether to beep.
     */
    private boolean isCall = false;

    @Override
    public void finish() {
        // When the service keeps monitoring, MonitorStateEvent(0) tells other subscribers the
        // screen is leaving. Both branches play the same exit animation after super.finish().
        super.finish();
        if (NewNSTService.is_monitor_start) {
            EventBus.getDefault().post(new MonitorStateEvent(0));

            overridePendingTransition(0, R.anim.monitor_exit);
        } else {
            overridePendingTransition(0, R.anim.monitor_exit);
        }
    }

    /**
     * 1 sends the 7777 step to the finish screen. The back paths reset it to 0.
     */
    private int stopGoWere = 0;

    private void stopDialog() {
        // 600000 ms is 10 minutes. Shorter sessions get the extra warning line.
        String message = timeLong > 600000 ? "确定完成本次监测吗?" :
                "确定完成本次监测吗?\n您的监测未满10分钟，不能咨询医生。";
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确认完成",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveJiace();
                    }
                });
        // Continuing rebuilds the charts and the polling timer through restartDrawing.
        builder.setNegativeButton("继续监测", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartDrawing();
            }
        });

        MyCustorDialog dialog = builder.create();
        dialog.show();
        isDialogShowing = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        isDialogShowing = false;
        // When nothing is monitoring in the service, leaving the screen stops audio and timers.
        // Otherwise the service keeps running.
        if (!NewNSTService.is_monitor_start) {
            lianjieZhongDuan();
        }

    }

    /**
     * Elapsed time of the last accepted manual mark, on the timeLong clock rather than wall time.
     * 0 means no mark yet.
     */
    private long lastFMTime = 0;   // 上一次胎动的时间戳

    /**
     * Marks a fetal movement at the current sample. The index is elapsed ms divided by the tick
     * interval, so 61500 ms gives index 123. A mark is accepted for the first movement or at least
     * 3000 ms after the previous one, and nothing happens while readDataTimer is null.
     */
    public void addReadHeart() {

        taidong = 1;

        if (null != readDataTimer) {
            long consumedtime = timeLong;
            int positon = (int) (consumedtime / readDataTimer.getInterval());
            LogUtils.e("positon=" + positon + "  consumedtime=" + consumedtime + "   lastFMtime=" + lastFMTime);
            if (lastFMTime == 0 || consumedtime - lastFMTime >= 3000) {  //大于胎动间隔时间
                cmdv.addRedHeart(positon);
                cmdv.invalidate();
                cmdv_toco.invalidate();
                lastFMTime = consumedtime;
                // With an empty list, the heart is still drawn and lastFMTime updated, but nothing
                // is recorded.
                if (CommonUtil.isListEmpty(PackageData.taidong)) {
                    return;
                }
                // Overwrites the newest entry of PackageData.taidong with 1 and keeps the sample
                // index in taidong_copy.
                PackageData.taidong.remove(PackageData.taidong.size() - 1);
                PackageData.taidong.add(1);
                PackageData.taidong_copy.add(positon);
            }
        }
    }

    int Millis = 0;

    /**
     * 初始化监测
     */

    private void initMonitor() {
        // Lasts for the monitoring time left. Each tick reads the latest parsed sample; a null
        // sample skips the whole tick, including the clock update.
        readDataTimer = new FixedRateCountDownTimer<ByteEntity>(minute * 60 * 1000 - timeLong, INTERVAL) {
            @Override
            protected ByteEntity readData() {
                return ParseData.currentRate;
            }

            @Override
            public void onTick(long millSeconds, ByteEntity entity) {
                Millis = Millis + 500;

                if (null != entity) {
                    // The alarm bound and the colour bound below both include minFHR. A
                    // reading of exactly 110 shows green and clears isCall. A reading of 0
                    // sets isCall and shows red.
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
                    //胎心
                    if (entity.getFhr1() == 0) {
                        tv_taixin.setText("--");
                    } else {
                        tv_taixin.setText(entity.getFhr1() + "");
                    }
                    //宫缩
                    tv_toco.setText(entity.getToco() + "");
                    //胎心 曲线
                    cmdv.addPoint(entity.getFhr1());
                    cmdv.invalidate();
                    cmdv.postInvalidate();

                    cmdv_toco.addPoint(entity.getToco());

                    cmdv_toco.invalidate();
                    // Auto-scroll pauses while a touch is pending and for 2000 ms after each
                    // view's last lift. Both views centre on the heart-rate chart's position,
                    // which keeps them aligned.
                    if (!isTuching) {
                        if (!bhs.isTouching() && System.currentTimeMillis() - bhs.getLastActionUp() > 2000) {
                            //2000毫秒后没有滚动触摸,开始自动滚动
                            bhs.smoothScrollTo((int) (cmdv.getCurrentPositionX() -
                                    width / 2), 0);
                        }
                        if (!bhs_toco.isTouching() && System.currentTimeMillis() -
                                bhs_toco.getLastActionUp() > 2000) {
                            bhs_toco.smoothScrollTo((int) (cmdv.getCurrentPositionX() -
                                    width / 2), 0);
                        }
                    }
                    // The marker follows the newest point until it reaches mid-screen and then
                    // stays at width/2. With width 1080, x=300 gives a margin of 307, and x=800
                    // gives 540.
                    float currentPositionX = cmdv.getCurrentPositionX();
                    if (currentPositionX - width / 2 <= 0) {
                        layoutParams.setMargins((int) currentPositionX + 7, 0, 0, 0);
                        layoutParams_toco.setMargins((int) currentPositionX + 7, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(width / 2, 0, 0, 0);
                        layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                    }
                    jindu.requestLayout();
                    jindu_toco.requestLayout();
                    // A positive duration from the service takes precedence over the local one.
                    if (NewNSTService.time_long > 0) {
                        minute = NewNSTService.time_long;
                    }
                    // The limit is checked against the service's elapsed time, not timeLong. For
                    // 20 minutes, ticks keep the clock going until 1,200,000 ms.
                    if (NewNSTService.currrent_time_long < minute * 60 * 1000) {
                        handler.sendMessage(handler.obtainMessage(8821));  //更新监测时间
                    } else {
                        Log.e("ContentValues", "onTick:onFinish " );
                        // Calling onFinish directly cancels and drops the timer, so no further
                        // ticks run.
                        onFinish();
                    }

                }

            }


            @Override
            public void onRestart() {

            }

            @Override
            protected void onExtra(long orgIntervalLeft, long interval) {

            }

            @Override
            public void onStart(long millisInFuture, long countDownInterval) {

            }

            @Override
            public void onFinish() {

                if (null != readDataTimer) {
                    readDataTimer.cancel();
                    readDataTimer = null;
                }
                LogUtils.e("正常监护结束");
            }
        };
        // Starts the timer only when it is not already running.
        if (!readDataTimer.isAlive()) {
            readDataTimer.start();
        }
    }

    @Override
    public void onScrollChanged(BaseHorizontalScrollView scrollView,
                                int x, int y, int oldx, int oldy) {
        // Copies one view's scroll offset to the other, so the two charts always show the same
        // time window.
        if (scrollView == bhs) {
            bhs_toco.scrollTo(x, y);
        } else if (scrollView == bhs_toco) {

            bhs.scrollTo(x, y);
        }
    }


    /**
     * Filled from the 1002 reply. If that reply is missing or lacks status 1, it stays null.
     */
    private String endTime;//监测结束时间

    /*
     * 保存记录
     */
    private RecordDao dao;


    /**
     * Saves the finished session as a Record, but only while the application's isMonitor flag is
     * set. A new UUID is stored and then read back as the local record id. The insert runs on the
     * computation scheduler and reports on the main thread. Only a result other than -1 goes on to
     * toDefault; on -1 the screen stays open.
     */
    private void saveDataDB() {
        //正常结束本次监测
        if (!WeiTaiXinApplication.getInstance().isMonitor) {
            return;
        }

        SPUUIDUtils.saveUUID(context);
        Record map = new Record();
        // Location comes from preferences, which the 9999 reply keeps up to date.
        if (SPUtil.getMoniotrLocation(context)) {
            map.setInside("1");    //院内院外
        } else {
            map.setInside("0");
        }

        map.setUserid(SPUtil.getUserId(this));
        map.setLocalrecordid(SPUUIDUtils.getUUID(context));
        map.setSerialNumber(SPUtils.getString(context, "sn", ""));
        map.setUploadStateTaiyin(0);
        map.setRecordStartTime(startTime);
        // The due date is stored as text in the pattern shown, and the gestational week is worked
        // out from it.
        map.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(SPUtil.getCurrentUserInfo(context).getYuchanqi(), "yyyy年MM月dd日")));
        // The duration is the service's elapsed ms, not this screen's timeLong.
        map.setDuration(NewNSTService.currrent_time_long);

        TutelagePackageData tutelagePackageData = new TutelagePackageData();
        tutelagePackageData.setFhr1(PackageData.fhr1);
        // Manual marks are only in taidong. With automatic movement on they stay out of
        // taidong_auto; with it off they mark both lists, as in MonitorActivity.
        tutelagePackageData.setTaidong_auto(WeiTaiXinApplication.getInstance().getAuto_td() == 1 ? PackageData.taidong_auto : PackageData.taidong);
        tutelagePackageData.setToco(PackageData.toco);
        tutelagePackageData.setTaidong(PackageData.taidong);

        // The heart-rate, contraction and movement lists are stored together as one JSON string.
        map.setRecordData(new Gson().toJson(tutelagePackageData));
        //胎音保存路径
        map.setSoundPath(SPUtils.getString(this, "soundpath", ""));
        map.setFeelingId(0);
        map.setFeelingString("高兴");
        map.setPurposeId(0);
        map.setPurposeString("日常监护");
        map.setCloudRecordId(0L);
        map.setMonitorEndTime(endTime);
        dao.addDate(this, map).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            @Override
            public void call(Long aLong) {
                if (aLong.intValue() != -1) {

                    toDefault();
                    LogUtils.e("数据插入成功");

                } else {
                    LogUtils.e("数据插入失败");
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the back button, but without the double-click guard or
        // analytics event. Returning true consumes the key either way.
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
     * Replaces any open help popup with one as wide as the screen and half as tall, anchored at
     * the bottom. The guide image is downloaded to a file and then shown by file URI. The switch
     * button closes the popup and brings back the normal header.
     */
    public void showPopUp(View view, Context context) {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        final View contentView = LayoutInflater.from(context).inflate(R.layout.monitor_popup, null);
        popupWindow = new PopupWindow(contentView, PopUtils.getScreenWidth(context), CommonUtil.getScreenHeight(NewMonitorActivity.context) / 2);

        ImageView btnSwitch = (ImageView) contentView.findViewById(R.id.switch_btn);
        scrollView = (ScrollView) contentView.findViewById(R.id.lead_scrollview);
        final ImageView imageView_lead = (ImageView) contentView.findViewById(R.id.imageview_lead);
        Glide.with(this)
                .load("https://ketang.fetalmonitor.example/upload/tjsm.jpg")
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {

                        imageView_lead.setImageURI(Uri.fromFile(resource));
                    }
                });

        btnSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    top1_view.setVisibility(View.VISIBLE);
                    top2_view.setVisibility(View.GONE);

                }
            }
        });

        popupWindow.setAnimationStyle(R.style.mystyle);  //设置加载动画
        // The popup neither takes focus nor closes on outside touches, so only the switch button
        // dismisses it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Scales the bitmap's width to half the screen width, and scales its height by the same
     * screen-based length divided by the bitmap's width. For example, screen 1080 and a 540x400
     * bitmap give scaleWidth 1.0 and scaleHeight 440/540, about 0.815, so the result is about
     * 540x326.
     */
    public Bitmap getbitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float screenwidth = ScreenUtils.widthPixels(context);
        ScreenUtils.heightPixels(context);

        Log.d("screen", screenwidth + "");

        // 计算缩放比例
        float scaleWidth = screenwidth / 2 / width;
        float scaleHeight = screenwidth * 11 / 27 / width;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;

    }


    /**
     * Fades the bubble from fully visible to invisible over 1 s. setFillAfter keeps it hidden
     * afterwards.
     */
    public void startAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        bubbleLayout.startAnimation(animation);

    }


    /**
     * Clears the connection flags and the message counter.
     */
    private void disConnect() {
        isConnect = false;
        msgId = 0;
        canSendMsg = false;

    }


    private void toast(String resource) {
        Log.i("ContentValues", resource);
        Toast.makeText(this, resource, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setMyContentView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume rebuilds the charts and restarts polling.
        restartDrawing();
    }

    /**
     * Returns null for a null or empty array. Otherwise each byte is masked to 0 to 255 and
     * written as two lowercase hex digits, padded with a leading 0, so {0x0A, 0xFF} gives "0aff".
     */
    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("ContentValues", "onWindowFocusChanged: " + hasFocus);
        Log.e("ContentValues", "initDrawViewCoto:1 " + SPUtils.getInt(context, "m_time_log", 40));
        // After restartDrawing has run, this method does nothing.
        if (isOnResume) {
            return;
        }
        // On focus with the service monitoring, replays the stored lists and restores the
        // monitoring controls and clock. Losing focus clears the charts unless the stop dialog is
        // open.
        if (hasFocus) {
            LogUtils.e("NewMonitorActivity_hasFocus");
            if (!NewNSTService.is_monitor_start) {
                return;
            }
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
            timeLong = NewNSTService.currrent_time_long;
            jianceShichang(timeLong);

        } else {
            LogUtils.e("NewMonitorActivity_lostFocus");
            if (NewNSTService.is_monitor_start) {
                if (!isDialogShowing) {
                    cmdv.reset();
                    cmdv.postInvalidate();
                    cmdv_toco.reset();
                    cmdv_toco.postInvalidate();
                }
            }

        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. State 444 means the
     * connection dropped: local work stops and a finish dialog appears over other apps. State 4
     * reconnects to the same device.
     */
    @Subscribe
    public void onEventMainThread(MonitorStateEvent event) {

        if (event.state == 444) { //连接中断
            lianjieZhongDuan();
            MyWindowManager.getInstance().showMonitorFinishDialogs(getApplicationContext());


        }
        if (event.state == 4) { //恢复蓝牙连接
            bluetoothUtils.connect(mBtDevice, false);

        }


    }



}
