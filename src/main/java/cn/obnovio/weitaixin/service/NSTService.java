/*
 * Runs one timed fetal monitoring session as a started service. A start command resets the shared
 * static state, starts the heart-sound recording and schedules a timer that samples
 * ParseData.currentRate every interval and appends each value to the PackageData series. The timer
 * thread reports to a main-thread handler, which refreshes the floating window value and, on
 * timeout or a broken link, calls finishMonitor. Finishing asks a time server for the end time,
 * falling back to a second server and then the device clock, and the Record is written from those
 * paths. The insert callback then picks the finish screen, a monitor-state event or a dialog,
 * resets the elapsed time and disconnects Bluetooth, while protected accessors and hooks let a
 * subclass swap the state fields, screens and sound handling.
 */
package cn.obnovio.weitaixin.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.garrerix.bluetooth.data.ByteEntity;
import cn.garrerix.bluetooth.parse.ParseData;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.PackageData;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.monitor.MonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.LocalBluetoothManager;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Started, not bound, since onBind returns null: each session comes in through onStartCommand, and
 * its extras set the length, sample interval, sound file name and start time.
 */
public class NSTService extends Service {
    /**
     * Latest sample taken by the timer task; the REFRESH_VALUE case reads it on the main thread to
     * show its fhr1 value.
     */
    ByteEntity byteEntity;
    /**
     * Elapsed milliseconds of the session, advanced by interval on each tick, reset to 0 at start
     * and again in the save callback.
     */
    public static int currrent_time_long = 0;
    private long flag = 10000;
    Timer timer;
    /**
     * Polled by the timer thread on every tick, hence volatile; a true value while the session
     * runs leads to INTERRUPT.
     */
    public static volatile boolean is_breakoff = false;
    public static boolean is_monitor_start;
    public static int time_long;
    public static String voiceName;
    /**
     * Receives the fhr1 value of every tick, alongside PackageData.fhr1.
     */
    public static List<Integer> list = new ArrayList<>();
    public static String start_time;
    public static TaiYinUtils taiYinUtils;
    /**
     * Message codes for the handler: the timer posts REFRESH_VALUE, TIME_OUT and INTERRUPT, while
     * 1003 and 1004 are the reply codes of the two end-time requests.
     */
    public static final int START = 0;
    public static final int CHANGE = 1;
    public static final int TIME_OUT = 11;
    public static final int INTERRUPT = 4;
    public static final int REFRESH_VALUE = 2;
    public static final int DEFAULT = 3;
    String address;
    String bondedDeviceAddress;
    long t1;
    long t2;
    private static int stateFlag = 0;

    private static Disposable mDisposable;

    /**
     * Sample period in milliseconds; the start extra replaces the 500 default, and saveDataDB also
     * uses it to scale the movement positions.
     */
    long interval = 500;

    /**
     * Built with no looper argument while the service is created on the main thread, so it binds
     * to the main looper: timer-thread messages and network replies are handled there one at a
     * time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VALUE:
                    if (byteEntity != null) {
                        MyWindowManager.setMonitorWindowValue(String.valueOf(byteEntity.getFhr1()));
                    }

                    break;

                case INTERRUPT:
                    // Clearing started first means later ticks, which run until the timer is
                    // cancelled, do not send INTERRUPT again; monitor_finish 2 marks the
                    // interrupted outcome.
                    setStarted(false);
                    SPUtils.putInt(NSTService.this, "monitor_finish", 2);
                    finishMonitor();
                    LogUtils.e(getClass().getSimpleName() + "+is_breakoff=" + brokenOff());
                    break;

                // This is the reply to getMonitorEndTime. If the server time is empty, a second
                // time source is asked (reply 1004). If the status is not 1 or the body is empty,
                // the second time source is asked as well.
                case 1003:
                    if (!TextUtils.isEmpty(ParserNetsData.parser(NSTService.this, msg.obj.toString()))) {
                        UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(NSTService.this, msg.obj.toString()), UploadTimeBean.class);
                        if (uploadTimeBean != null && uploadTimeBean.getStatus() == 1) {
                            if (TextUtils.isEmpty(uploadTimeBean.getTimes())) {
                                getCurrenttime2();
                                return;
                            } else {
                                monitorEndTime = uploadTimeBean.getTimes();
                                saveDataDB();
                            }
                            break;
                        }
                    }
                    getCurrenttime2();
                    break;

                // This is the fallback time source. If its time is empty or its status is not 1,
                // the device clock in seconds is used, so every reply leads to a save.
                case 1004:
                    if (!TextUtils.isEmpty(ParserNetsData.parser(NSTService.this, msg.obj.toString()))) {
                        UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(NSTService.this, msg.obj.toString()), UploadTimeBean.class);
                        if (uploadTimeBean != null && uploadTimeBean.getStatus() == 1) {
                            if (TextUtils.isEmpty(uploadTimeBean.getTimes())) {
                                // The first 10 digits of a 13-digit millisecond value are the
                                // whole seconds, e.g. 1234567890123 becomes 1234567890.
                                String monitorEndTime2 = String.valueOf(System.currentTimeMillis());
                                monitorEndTime2 = monitorEndTime2.substring(0, 10);
                                monitorEndTime = monitorEndTime2;
                            } else {
                                monitorEndTime = uploadTimeBean.getTimes();
                            }
                        } else {
                            String monitorEndTime2 = String.valueOf(System.currentTimeMillis());
                            monitorEndTime2 = monitorEndTime2.substring(0, 10);
                            monitorEndTime = monitorEndTime2;
                        }
                        // A failure while saving is caught and dropped here, so the handler keeps
                        // running.
                        try{
                            saveDataDB();
                        }catch(Exception e){
                        }
                    } else {
                        // An empty parsed body skips the checks above and saves with the device
                        // clock.
                        saveWithDeviceTime();
                    }
                    break;

                case TIME_OUT:
                    Log.e("TAG", "handleMessage: " + elapsed());
                    // The elapsed time has already passed the limit by up to one interval, so it
                    // is clamped to the planned length, e.g. 20 minutes gives 1200000, before the
                    // save stores it as the duration.
                    setElapsed(minutes() * 60 * 1000);
                    setStarted(false);
                    // Clearing the flag sends the save callback down the normal completion branch
                    // instead of the interrupt one; monitor_finish 1 marks a timed end.
                    setBrokenOff(false);
                    SPUtils.putInt(NSTService.this, "monitor_finish", 1);
                    finishMonitor();
                    break;
            }
        }
    };
    /**
     * End time for the record, set by the 1003 or 1004 reply or from the device clock just before
     * saveDataDB reads it.
     */
    String monitorEndTime;

    // Session state is static so that the monitor screens can read it. NewNSTService keeps its own
    // copy (its static fields hide these), so the code here reaches the state through these methods.
    protected boolean started() {
        return is_monitor_start;
    }

    protected void setStarted(boolean started) {
        is_monitor_start = started;
    }

    protected boolean brokenOff() {
        return is_breakoff;
    }

    protected void setBrokenOff(boolean brokenOff) {
        is_breakoff = brokenOff;
    }

    /** Elapsed monitoring time in milliseconds. */
    protected int elapsed() {
        return currrent_time_long;
    }

    protected void setElapsed(int millis) {
        currrent_time_long = millis;
    }

    /** Planned session length in minutes. */
    protected int minutes() {
        return time_long;
    }

    protected void setMinutes(int minutes) {
        time_long = minutes;
    }

    /** The live monitor screen of this service's sessions (notification target). */
    protected Class<? extends Activity> monitorScreen() {
        return MonitorActivity.class;
    }

    protected void finishMonitorScreen() {
        MonitorActivity.INSTANCE.finish();
    }

    /** The MonitorStateEvent state that tells the open monitor screen the link broke. */
    protected int breakoffState() {
        return 4;
    }

    /** Starts recording and playing the heart sound of the session. */
    protected void startSound(String startTime) {
        TaiYinUtils.getInstance(getApplicationContext());
        TaiYinUtils.start(getApplicationContext(), startTime);
        TaiYinUtils.getInstance(getApplicationContext()).playVoice();
    }

    protected void saveSound() {
        TaiYinUtils.getInstance(getApplicationContext()).save();
    }

    public void getMonitorEndTime() {
        // Without a connection no request is sent, so the device clock is used and the record saved at once.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> mData = new LinkedHashMap<>();
            // No parameters are sent; the reply comes back to the handler with code 1003.
            NetsUtils.requestPost(this, mData, "https://hospital.example/?hid=1&m=api&ac=gettime", handler, 1003);
        } else {
            saveWithDeviceTime();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification goes up when the service is created, before any start command; on
        // Android 8.0 and later this also makes the service foreground.
        sendNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Each start command resets the session state, so a new command begins from zero
            // rather than continuing the previous session.
            setElapsed(0);
            setBrokenOff(false);
            SPUtils.putInt(this, "monitor_finish", 0);
            // When the extra is missing or false, started stays false and the interrupt path never
            // fires for this session.
            setStarted(intent.getBooleanExtra("is_monitor_start", false));
            // With a missing extra the length is 0, so the first tick, with elapsed already at one
            // interval, ends the session by timeout.
            setMinutes(intent.getIntExtra("monitor_time_long", 0));
            voiceName = intent.getStringExtra("monitor_voice_file_name");
            interval = intent.getLongExtra("is_monitor_interval", 500);
            start_time = intent.getStringExtra("monitor_start_time");
            LogUtils.e("time_long=" + minutes() + " voiceName=" + voiceName);
            // Concatenating with an empty string passes the text null when the start-time extra is
            // absent.
            startSound(start_time + "");
            startCountTimer(minutes(), interval);
        }
        // A call with a null intent skips all the setup above, so no timer or sound starts.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Samples the current rate every interval and ends the monitoring once the given minutes are over.
     */
    private void startCountTimer(final int minute, final long interval) {
        Log.e("jianhu--", "run: " + minute);
        // Cancelling first keeps a single timer, so a second start command replaces the ticks
        // rather than doubling them.
        cancelCountTimer();
        timer = new Timer();
        TimerTask myTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and takes whatever sample the parser holds, so the same
                // value is stored again when no new data arrived between ticks.
                byteEntity = ParseData.currentRate;
                Log.e("TAG", "run: " + byteEntity.toString());
                list.add(byteEntity.getFhr1());
                handler.sendEmptyMessage(REFRESH_VALUE);
                PackageData.fhr1.add(byteEntity.getFhr1());
                PackageData.fhr2.add(byteEntity.getFhr2());
                PackageData.toco.add(byteEntity.getToco());
                // With automatic movement detection both movement series take the automatic flag;
                // otherwise both take the manual flag.
                if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
                    if (byteEntity.getTaidong_auto() == 1) {
                        // The movement position is stored in 500 ms steps, using the elapsed time
                        // before this tick's increment, e.g. elapsed 3000 gives 6 whatever the
                        // interval.
                        PackageData.taidong_time.add(elapsed() / 500);
                    }
                    PackageData.taidong.add(byteEntity.getTaidong_auto());
                    PackageData.taidong_auto.add(byteEntity.getTaidong_auto());
                } else {
                    PackageData.taidong.add(byteEntity.getTaidong());
                    PackageData.taidong_auto.add(byteEntity.getTaidong());
                }
                setElapsed(elapsed() + (int) interval);
                ParseData.currentRate = byteEntity;
                Log.e("jianhu--", "run: " + elapsed());
                // The test is strictly greater, so reaching the limit exactly does not end it:
                // with 20 minutes and 500 ms, elapsed 1200000 passes and the next tick at 1200500
                // sends TIME_OUT.
                if (elapsed() > minute * 60 * 1000) {
                    Log.e("jianhu--", "监护结束currrent_time_long--" + elapsed());
                    handler.sendEmptyMessage(TIME_OUT);
                } else if (brokenOff()) {
                    if (elapsed() <= minute * 60 * 1000) {
                        if (started()) {
                            handler.sendEmptyMessage(INTERRUPT);
                        }
                    }
                }
            }
        };
        // A delay of 0 runs the first tick at once, so the first sample is stored at elapsed 0.
        timer.schedule(myTimerTask, 0, interval);
    }

    private void cancelCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the main thread, either from a handler reply or directly from getMonitorEndTime when
     * offline.
     */
    private void saveDataDB() {
        Map<String, String> paramMap = new HashMap<>();
        // The session settings are posted as JSON before the record is built; postMonitorTime
        // sends them only when connected.
        paramMap.put("autoFinish", "" + WeiTaiXinApplication.getInstance().getAuto_finish());
        paramMap.put("minute", "" + minutes());
        paramMap.put("auto_reconnect", "" + WeiTaiXinApplication.getInstance().getAuto_reconnection());
        paramMap.put("cloud_time", "" + SPUtils.getInt(NSTService.this, "jianhushichang", 0));
        postMonitorTime(new Gson().toJson(paramMap));
        List<Integer> fhr1List = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> fhr2List = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> taidong_autoList = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> taidongList = Collections.synchronizedList(new ArrayList<Integer>());
        List<Integer> tocoList = Collections.synchronizedList(new ArrayList<Integer>());
        // With automatic movement detection each series keeps only its even-index samples, halving
        // its length, e.g. 10 fhr1 samples at indices 0 to 9 become the 5 at 0, 2, 4, 6 and 8.
        if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
            for (int i = 0; i < PackageData.fhr1.size(); i++) {
                if (i % 2 == 0) {
                    fhr1List.add(PackageData.fhr1.get(i));
                }
            }
            for (int i = 0; i < PackageData.fhr2.size(); i++) {
                if (i % 2 == 0) {
                    fhr2List.add(PackageData.fhr2.get(i));
                }
            }
            for (int i = 0; i < PackageData.toco.size(); i++) {
                if (i % 2 == 0) {
                    tocoList.add(PackageData.toco.get(i));
                }
            }
            // The movement series are rebuilt as zeros of the halved length, and only the recorded
            // positions below are set to 1.
            for (int i = 0; i < PackageData.taidong.size(); i++) {
                if (i % 2 == 0) {
                    taidongList.add(0);
                }
            }
            for (int i = 0; i < PackageData.taidong_auto.size(); i++) {
                if (i % 2 == 0) {
                    taidong_autoList.add(0);
                }
            }

            if (PackageData.taidong_time.size() > 0) {
                for (int i = 0; i < PackageData.taidong_time.size(); i++) {
                    // The recorded position counts 500 ms steps, and the halved series keeps one
                    // sample per two intervals, so the position is scaled to it and the entry there
                    // is overwritten with 1. With the 250 ms interval the position is already right.
                    taidong_autoList.set((int) (PackageData.taidong_time.get(i) * 250 / interval), 1);
                    taidongList.set((int) (PackageData.taidong_time.get(i) * 250 / interval), 1);
                }
            }

        } else {
            // Without automatic detection all five series are copied unchanged at full length.
            fhr1List.addAll(PackageData.fhr1);
            fhr2List.addAll(PackageData.fhr2);
            taidongList.addAll(PackageData.taidong);
            taidong_autoList.addAll(PackageData.taidong_auto);
            tocoList.addAll(PackageData.toco);
        }
        // saveUUID is called before getUUID reads the value used as the local record id.
        SPUUIDUtils.saveUUID(this);
        Record record = new Record();
        // Inside is 1 or 0 depending on the stored monitoring-location setting.
        if (SPUtil.getMoniotrLocation(this)) {
            record.setInside("1");
        } else {
            record.setInside("0");
        }
        record.setUserid(SPUtil.getUserId(NSTService.this));
        record.setLocalrecordid(SPUUIDUtils.getUUID(NSTService.this));
        record.setSerialNumber(SPUtils.getString(NSTService.this, "sn", ""));
        record.setUploadStateTaiyin(0);
        record.setRecordStartTime(start_time);
        record.setMonitorEndTime(monitorEndTime);
        // Weeks are counted from the current user's due date, parsed with the pattern yyyy年MM月dd日.
        record.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(SPUtil.getCurrentUserInfo(this).yuchanqi, "yyyy年MM月dd日")));
        // Duration is the elapsed time in milliseconds; after TIME_OUT it is the clamped planned
        // length.
        record.setDuration(elapsed());
        Log.e("jianhu--", "存的  currrent_time_long--" + elapsed());
        TutelagePackageData tutelagePackageData = new TutelagePackageData();
        tutelagePackageData.setFhr1(fhr1List);
        tutelagePackageData.setTaidong_auto(taidong_autoList);
        tutelagePackageData.setToco(tocoList);
        tutelagePackageData.setTaidong(taidongList);
        tutelagePackageData.setFhr2(fhr2List);
        // All five series go into the record as one JSON string.
        record.setRecordData(new Gson().toJson(tutelagePackageData));
        record.setSoundPath(voiceName);
        record.setFeelingId(0);
        record.setFeelingString("高兴");
        record.setPurposeId(0);
        record.setPurposeString("日常监护");
        record.setCloudRecordId(0L);
        try {
            // The sound is saved before the insert; an exception here or while setting up the
            // insert is only logged, and then the callback below never runs.
            saveSound();
            RecordDao mDao = new RecordDao(this);
            // The insert runs on a computation thread and the result arrives on the main thread; a
            // result of -1 is treated as a failed insert.
            mDao.addDate(this, record).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long rid) {
                            if (rid.intValue() != -1) {
                                //监护结束处理
                                if (brokenOff()) {//监护中断
                                    if (WeiTaiXinApplication.getInstance().isMonitor) {
                                        LogUtils.e("在监护页面,通知监测页面链接中断");
                                        EventBus.getDefault().post(new MonitorStateEvent(breakoffState()));
                                    } else {
                                        LogUtils.e("弹窗提示中断");
                                        toShowInterruptPage();
                                    }
                                } else {
                                    // A completed session closes the live monitor screen and opens
                                    // the finish screen with NEW_TASK, as a service has no task of
                                    // its own; outside the monitor screen the dialog is shown
                                    // instead.
                                    if (WeiTaiXinApplication.getInstance().isMonitor) {
                                        if (WeiTaiXinApplication.getInstance().isMonitor) {
                                            finishMonitorScreen();
                                        }
                                        LogUtils.e("在监护页面,通知监测页面跳转到监护完成页面");
                                        Intent intent = new Intent(NSTService.this, MonitorFinishActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        toShowInterruptPage();
                                        LogUtils.e("不在监护页面,弹窗提示去上傳");
                                    }
                                    LogUtils.e("数据插入成功1");
                                }

                            } else {
                                LogUtils.e("数据插入失败");
                            }
                            // Reached after both success and failure, so the elapsed time is reset
                            // and Bluetooth disconnected only once the insert reports back.
                            setElapsed(0);
                            LocalBluetoothManager.disconnectBluetooth();
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("e=" + e.getMessage());
        }
        LogUtils.e("NSTservice+onComplete ");
    }

    /**
     * Reads the parser's latest sample directly rather than the byteEntity field.
     */
    public ByteEntity getMonitorData() {
        return ParseData.currentRate;
    }

    @Override
    public boolean stopService(Intent name) {
        // The timer is cancelled before the call is passed on to the platform.
        stopNSTService();
        return super.stopService(name);
    }

    public void stopNSTService() {
        // Cancelling the timer stops further samples and messages, and the cleared started flag
        // also blocks INTERRUPT.
        cancelCountTimer();
        setStarted(false);//结束监护
        LogUtils.e("stopNSTService");
    }


    /**
     * Stopping does not save anything. The record is written when the end-time reply reaches
     * the handler, or at once when there is no connection.
     */
    public void finishMonitor() {
        LogUtils.e("finishMonitor");
        // The end-time lookup starts before the timer is cancelled; when offline the record is
        // saved inside this call.
        getMonitorEndTime();
        stopNSTService();
    }

    private void toShowInterruptPage() {
        // Posting to the handler shows the dialog on the main thread, after the current message
        // has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyWindowManager.getInstance().showMonitorFinishDialog(WeiTaiXinApplication.getInstance());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("service onDestroy----");
        stopNSTService();
    }

    private void sendNotification() {
        // Android 8.0 and later need a channel and a foreground start; older versions post an
        // ordinary notification with the same id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            send26();//Android8.0
        } else {
            // Tapping the notification opens the screen returned by monitorScreen, so a subclass
            // can change the target.
            Intent intent = new Intent(this, monitorScreen());
            Notification mNotifications = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))// 设置下拉列表中的图标(大图标)
                    .setContentTitle("通知")// 设置下拉列表里的标题
                    .setContentText("胎心监护正在后台运行")// 设置上下文内容
                    .setContentIntent(PendingIntent.getActivities(this, 100, new Intent[]{intent},
                            PendingIntent.FLAG_CANCEL_CURRENT))
                    .setAutoCancel(true).build();
            // 第一个参数是通知的ID
            NotificationManager manager = (NotificationManager) getSystemService(NSTService.this.NOTIFICATION_SERVICE);
            manager.notify(1, mNotifications);
        }
    }

    @SuppressLint("WrongConstant")
    private void send26() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, monitorScreen());
            // Request code 100 with FLAG_CANCEL_CURRENT replaces any earlier matching pending
            // intent with this one.
            PendingIntent pendingIntent = PendingIntent.getActivities(this, 100, new Intent[]{intent}, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager manager = (NotificationManager) getSystemService(NSTService.this.NOTIFICATION_SERVICE);
            // Low importance keeps the ongoing notice from making a sound.
            NotificationChannel channel = new NotificationChannel("channel_1", "123", NotificationManager.IMPORTANCE_LOW);
            //添加channel
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "channel_1")
                    .setContentTitle("通知")
                    .setContentText("胎心监护正在后台运行")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            // Starting in the foreground with this notification keeps the service running while
            // the app is in the background.
            startForeground(1, notification);
        }
    }

    private void getCurrenttime2() {
        // The request is sent only when connected; its reply reaches the handler as 1004, where
        // the record is saved.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Version and device model are signed with WTXUtils.getSignUp, and the signature is
            // added last, so it is not part of its own input.
            params.put("version", CommonUtil.getAppVersionCode(this) + "");
            params.put("mobileModel", CommonUtil.getModel());
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(this, params, "https://api.example/BabyheartServer/v2/babyheart/getSystemTime", handler, 1004);
        }
    }

    private void saveWithDeviceTime() {
        // The first 10 digits of the millisecond clock are taken as seconds, as in the 1004
        // fallback, and the record is then saved.
        String monitorEndTime2 = String.valueOf(System.currentTimeMillis());
        monitorEndTime = monitorEndTime2.substring(0, 10);
        saveDataDB();
    }

    private void postMonitorTime(String json) {
        Log.e("TAG", "postMonitorTime: " + json);
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("jsonData", json);
            // The handler has no case for 109857, so the reply to this upload is not acted on.
            NetsUtils.requestPost(this, params, Urls.appAdviceLogAdd, handler, 109857);
        } else {
            // Offline, the settings are not sent and a toast shows the network error text instead.
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

}
