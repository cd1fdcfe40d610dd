/*
 * Runs one timed monitoring session as a started service, sampling ParseData.currentRate every 500
 * ms and broadcasting the growing history on RxBus. onCreate registers the Bluetooth receiver,
 * loads the alarm sound and listens for NSTActionEvent. Each start intent resets the session
 * state, starts TaiYinUtils recording and starts the timer. Each tick appends one value to each of
 * the four lists and posts NSTEvent code 100. The session ends with code 102 past the time limit,
 * 101 after a Bluetooth drop or 103 on action type 1, and each ending calls stopSelf, whose
 * onDestroy runs finishMonitor to stop and release everything.
 */
package cn.obnovio.weitaixin.service;

import android.app.Service;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.garrerix.bluetooth.connect.BluetoothListener;
import cn.garrerix.bluetooth.connect.BluetoothReceiver;
import cn.garrerix.bluetooth.data.ByteEntity;
import cn.garrerix.bluetooth.parse.ParseData;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.NSTActionEvent;
import cn.obnovio.weitaixin.event.NSTEvent;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.utils.LocalBluetoothManager;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class NSTLocalService extends Service {

    private int timeMinute;

    /**
     * 开启定时任务
     */
    private Timer timer;
    /**
     * Elapsed session time in milliseconds, advanced by 500 per tick on the timer thread.
     */
    private int currentTime = 0;

    /**
     * Synchronized because the timer thread appends to these lists while the NSTActionEvent
     * subscriber may read them from the thread that posts the event.
     */
    private List<Integer> fhr1 = Collections.synchronizedList(new ArrayList<Integer>());
    private List<Integer> taidong_auto = Collections.synchronizedList(new ArrayList<Integer>());
    private List<Integer> taidong = Collections.synchronizedList(new ArrayList<Integer>());
    private List<Integer> toco = Collections.synchronizedList(new ArrayList<Integer>());

    private BluetoothReceiver bluetoothReceiver;


    /**
     * Volatile because the Bluetooth callbacks set it while the timer thread reads it.
     */
    private volatile boolean breakOff = false;
    private ByteEntity byteEntity;

    /**
     * Static so other classes can check whether a session is running; it is set in onStartCommand
     * and cleared in finishMonitor.
     */
    public static boolean isMonitorStart;
    private String startTime;
    private int autoAlarm;
    /**
     * Wall-clock time of the last alarm. It is reset to 0 per session, so the first out-of-range
     * reading sounds at once.
     */
    private long lastAlarmTime;

    /**
     * 监护声音
     */
    private SoundPool alarmSound;
    private Subscription mSubscription;
    private String voiceName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        initReceiver();


        alarmSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        alarmSound.load(getApplicationContext(), R.raw.didi, 1);


        mSubscription = RxBus.getDefault().toObserverable(NSTActionEvent.class)
                .subscribe(new Action1<NSTActionEvent>() {
                    @Override
                    public void call(NSTActionEvent event) {

                        // Action type 1 ends the session early: the history so far goes out with
                        // code 103, the elapsed currentTime, the start time and the sound path.
                        if (event.getActionType() == 1) {
                            NSTEvent event1 = new NSTEvent(103, currentTime);
                            event1.setHistoryData(fhr1, taidong_auto, taidong, toco);
                            event1.setStartTimeStr(startTime);
                            event1.setSoundPath(voiceName);

                            RxBus.getDefault().post(event1);

                            stopSelf();


                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a sticky restart, skips the reset, so no new session or timer
        // begins.
        if (intent != null) {
            isMonitorStart = true;
            currentTime = 0;
            fhr1.clear();
            taidong_auto.clear();
            taidong.clear();
            toco.clear();
            breakOff = false;
            lastAlarmTime = 0;
            startTime = System.currentTimeMillis() / 1000 + "";
            voiceName = SDUtil.luJing + startTime + ".wav";
            // A missing extra gives 0 minutes, which ends the session after the first tick because
            // 500 > 0.
            timeMinute = intent.getIntExtra(MONITOR_TIME, 0);
            autoAlarm = intent.getIntExtra(MONITOR_ALARM, 0);

            //开始太阴监护
            TaiYinUtils.getInstance(getApplicationContext());
            TaiYinUtils.start(getApplicationContext(), startTime + "");
            TaiYinUtils.getInstance(getApplicationContext()).playVoice();

            startCountTimer(timeMinute);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishMonitor();

    }

    private void cancelCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startCountTimer(final int timeMinute) {
        // Cancelling first stops a second start from running two timers that would both append to
        // the lists.
        cancelCountTimer();
        timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {


                // Each tick takes whatever ParseData.currentRate holds at that moment, so the
                // lists gain exactly one sample per 500 ms however often data arrives.
                byteEntity = ParseData.currentRate;

                checkAlarm(byteEntity);
                fhr1.add(byteEntity.getFhr1());
                toco.add(byteEntity.getToco());
                taidong.add(byteEntity.getTaidong());
                taidong_auto.add(byteEntity.getTaidong_auto());

                RxBus.getDefault().post(new NSTEvent(100, currentTime)
                        .setHistoryData(fhr1, taidong_auto, taidong, toco));
                currentTime += 500;
                // Example: timeMinute 20 gives a limit of 1,200,000 ms. After tick n, currentTime
                // is 500n, so the session ends on tick 2401 with 2401 samples, and the event
                // reports the limit, not currentTime.
                if (currentTime > timeMinute * 60 * 1000) {


                    LogUtils.e("监护结束" + "currrent_time_long=" + String.valueOf(currentTime));


                    NSTEvent event = new NSTEvent(102, timeMinute * 60 * 1000);
                    event.setHistoryData(fhr1, taidong_auto, taidong, toco);
                    event.setStartTimeStr(startTime);
                    event.setSoundPath(voiceName);

                    RxBus.getDefault().post(event);

                    // stopSelf leads to onDestroy and finishMonitor, which cancels this timer. The
                    // return skips the breakOff check for this tick.
                    stopSelf();

                    return;
                }

                // breakOff comes from the receiver when the adapter turns off or the ACL link
                // drops. This event carries the elapsed currentTime.
                if (breakOff && currentTime <= timeMinute * 60 * 1000 && isMonitorStart) {

                    NSTEvent event = new NSTEvent(101, currentTime);
                    event.setHistoryData(fhr1, taidong_auto, taidong, toco);
                    event.setStartTimeStr(startTime);
                    event.setSoundPath(voiceName);
                    RxBus.getDefault().post(event);
                    stopSelf();

                    return;
                }
            }
        };

        timer.schedule(timerTask, 0, 500);

    }

    private void checkAlarm(ByteEntity byteEntity) {
        // Alarms only when autoAlarm is positive and fhr1 is 110 or below or above 160. So 110
        // alarms and 160 does not.
        if (autoAlarm > 0 && byteEntity != null && (byteEntity.getFhr1() <= 110 || byteEntity.getFhr1() > 160)) {
            long currentAlarmTime = System.currentTimeMillis();
            // autoAlarm sets the spacing in 5-second steps: with autoAlarm 2, at least 10,000 ms
            // must pass between sounds, so a run of bad readings sounds at most once per 10 s.
            if (currentAlarmTime - lastAlarmTime >= autoAlarm * 5 * 1000) {
                // Locked together with the release in finishMonitor, so the timer thread never
                // plays a pool that is being released or has already been set to null.
                synchronized (this) {
                    if (alarmSound != null) {
                        alarmSound.play(1, 1, 1, 0, 0, 1);
                    }
                }
                lastAlarmTime = currentAlarmTime;

            }
        }
    }

    public static final String MONITOR_TIME = "monitor_time";

    public static final String MONITOR_ALARM = "monitor_alarm";

    private void finishMonitor() {


        LogUtils.e("finishMonitor");
        cancelCountTimer();

        isMonitorStart = false;

        currentTime = 0;
        breakOff = false;

        // Runs on every ending, since each ending path goes through stopSelf and onDestroy.
        TaiYinUtils.getInstance(getApplicationContext()).save();

        synchronized (this) {
            if (alarmSound != null) {
                alarmSound.release();
                alarmSound = null;
            }
        }

        if (bluetoothReceiver != null) {
            bluetoothReceiver.unRegister(getApplicationContext());
        }

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }


        LocalBluetoothManager.disconnectBluetooth();
    }


    private void initReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        bluetoothReceiver.register(getApplicationContext());
        // Only onStateOFF and onActionAclDisConnected act. Both set breakOff, so the next tick
        // ends the session with code 101.
        bluetoothReceiver.setListener(new BluetoothListener() {
            @Override
            public void onStateOn() {

            }

            @Override
            public void onStateOFF() {
                breakOff = true;
                LogUtils.e("onStateOFF------");

            }

            @Override
            public void remoteClassChanged(BluetoothDevice bluetoothDevice, BluetoothClass bluetoothClass) {

            }

            @Override
            public void onActionAclDisConnected(BluetoothDevice bluetoothDevice) {
                breakOff = true;
                LogUtils.e("onActionAclDisConnected");

            }

            @Override
            public void onFound(BluetoothDevice bluetoothDevice, String s, short i, BluetoothClass bluetoothClass) {

            }

            @Override
            public void onConnect(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDisconnect(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onRemoteNameChanged(BluetoothDevice bluetoothDevice, String s) {

            }

            @Override
            public void onLocalNameChanged(String s) {

            }

            @Override
            public void onRequestBluetoothEnable() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onPairingRequest(BluetoothDevice bluetoothDevice, String s, String s1, int i) {

            }
        });
    }
}
