/*
 * Runs a bound Android service that connects to a fetal monitor over a Bluetooth RFCOMM socket and
 * streams its bytes into an LMTPDecoder. The decoder's listener sends decoded heart-rate, toco and
 * movement samples to the registered Callback, and while recording it appends them to the static
 * PackageData lists. start() launches ConnectThread. When the connection succeeds, it posts
 * MSG_CONNECT_FINISHED to mHandler, which starts a ReadThread that feeds socket reads to the
 * decoder. When the counted duration passes the monitor length, the handler closes the wave
 * recording, fetches an end time from a server or the device clock, saves a Record and opens the
 * finish screen. Reconnection runs on a Timer that retries start() before reporting "-3".
 */
package cn.obnovio.weitaixin.newmonitor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.db.PackageData;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.WTXUtils;

import com.google.gson.Gson;
import com.luckcome.lmtpdecorder.LMTPDecoder;
import com.luckcome.lmtpdecorder.LMTPDecoderListener;
import com.luckcome.lmtpdecorder.data.FhrData;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SPPBluetoothService extends BluetoothBaseService {

    //Android System Param
    boolean iscancel;
    public BluetoothAdapter mAdapter = null;
    public BluetoothDevice mBtDevice;
    /**
     * ConnectThread assigns this socket, ReadThread reads from it, and both threads' cancel
     * methods close it, which also unblocks a pending read.
     */
    public BluetoothSocket mSocket = null;
    /**
     * Set after a connect attempt. While it is null, sendCommand drops the frames the decoder
     * wants to send.
     */
    public OutputStream mOutputStream = null;

    //Data and Decoder Source
    public boolean isRecord = false;
    /**
     * Created and prepared once in onCreate. cancel() releases it and onDestroy also nulls it.
     */
    public LMTPDecoder mLMTPDecoder = null;
    public LMTPDListener mLMTPDListener = null;
    public Callback mCallback = null;
    public BluetoothBinder mBinder = new BluetoothBinder();
    public static final int MSG_CONNECT_FINISHED = 10;
    public static final int MSG_MONITOR_FINISHED = 11;
    public static List<Integer> list = new ArrayList<>();
    /**
     * Holds the last sample the listener handled. The recording branch reads it back when
     * appending to PackageData.
     */
    private FhrData fhrDatas;
    private static int stateFlag;
    private static Disposable mDisposable;
    /**
     * Holds a seconds-since-epoch string, either from the server reply or from the device clock.
     * With the device clock, the 13-digit millisecond value keeps its first 10 digits, which are
     * whole seconds.
     */
    String monitorEndTime;
    /**
     * Counts reconnect attempts made by the timer. stopTimer resets it, and so does ConnectThread
     * when it finds the adapter switched off.
     */
    private int times = 0;

    public static int time_long;
    public static String start_time;

    /**
     * This is static but set through the instance setter. It names the wave file, the record start
     * time and the sound path.
     */
    public static String voiceName;

    @Override
    public void onCreate() {
        mLMTPDecoder = new LMTPDecoder();
        mLMTPDListener = new LMTPDListener();
        mLMTPDecoder.setLMTPDecoderListener(mLMTPDListener);

        // The decoder must be prepared before start() calls startWork and before any data is
        // passed to it.
        mLMTPDecoder.prepare();
        BluetoothManager mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = mBManager.getAdapter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients get this binder and call getService() to reach the instance directly.
        return this.mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class BluetoothBinder extends Binder {
        public SPPBluetoothService getService() {
            return SPPBluetoothService.this;
        }
    }

    //bluetooth connect handler
    public Handler mHandler = new Handler() {
        // ConnectThread, the decoder listener and both network replies all post here, so the
        // reading start, the recording end and the database save all run on this handler's looper.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FINISHED:
                    if (mCallback != null) {
                        mCallback.dispServiceStatus(getResources().getString(R.string.read_data_start));
                    }
                    // isReading is set before the thread starts, so its loop runs as soon as the
                    // input stream is obtained.
                    isReading = true;
                    mReadThread = new ReadThread();
                    mReadThread.start();
                    break;


                // The order matters. The wave file is closed first, then the end time is
                // requested, and the save happens later when the reply reaches case 1003 or 1004.
                // Without a network connection the device clock is used and the save happens at once.
                case MSG_MONITOR_FINISHED:
                    recordFinished();
                    getMonitorEndTime();
                    cancel();
                    break;
                // Handles the reply to the first time request. A parsed reply with status 1 and a
                // non-empty time is saved with that time. Every other outcome falls through to a
                // second time request, whose reply arrives as 1004.
                case 1003:
                    if (!TextUtils.isEmpty(ParserNetsData.parser(SPPBluetoothService.this, msg.obj.toString()))) {
                        UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(SPPBluetoothService.this, msg.obj.toString()), UploadTimeBean.class);
                        if (null != uploadTimeBean) {
                            if (uploadTimeBean.getStatus() == 1) {
                                if (TextUtils.isEmpty(uploadTimeBean.getTimes())) {
                                    getCurrenttime2();
                                    // return and break have the same effect here. The save now
                                    // waits for the 1004 reply.
                                    return;
                                }
                                monitorEndTime = uploadTimeBean.getTimes();
                                saveDataDB();
                                break;
                            }
                        }
                    }
                    getCurrenttime2();
                    break;
                // Handles the reply to the second time request. A body that parses uses the server
                // time when its status is 1 and its time is non-empty, and the device clock in
                // every other case. A body that does not parse is saved with the device clock.
                case 1004:
                    if (!TextUtils.isEmpty(ParserNetsData.parser(SPPBluetoothService.this, msg.obj.toString()))) {
                        UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(ParserNetsData.parser(SPPBluetoothService.this, msg.obj.toString()), UploadTimeBean.class);
                        if (null != uploadTimeBean && uploadTimeBean.getStatus() == 1) {
                            if (TextUtils.isEmpty(uploadTimeBean.getTimes())) {
                                monitorEndTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                            } else {
                                monitorEndTime = uploadTimeBean.getTimes();
                            }
                        } else {
                            monitorEndTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
                        }
                        // Any exception from saving is dropped in this branch, unlike the other
                        // save paths.
                        try {
                            saveDataDB();
                        } catch (Exception e) {

                        }
                    } else {
                        saveWithDeviceTime();
                    }
                    break;
            }
        }
    };

    @Override
    public void setBluetoothDevice(BluetoothDevice btDevice) {
        this.mBtDevice = btDevice;
    }

    @Override
    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    @Override
    public void start() {
        // Stops any earlier connect or read thread, so that only one thread at a time owns
        // mSocket.
        if (mConnectThread != null) {
            if (mConnectThread.isAlive()) {
                mConnectThread.cancel();
            }
            mConnectThread = null;
        }
        if (mReadThread != null) {
            if (mReadThread.isAlive()) {
                mReadThread.cancel();
            }
            mReadThread = null;
        }
        if (mConnectThread == null) {
            mConnectThread = new ConnectThread(mBtDevice);
        }
        mConnectThread.start();
        // Decoding is switched on only after the connect thread starts. Bytes reach the decoder
        // once ReadThread runs.
        if (mLMTPDecoder != null) {
            mLMTPDecoder.startWork();
        }
    }

    //flag is stop bluetooth connect
    @Override
    public void cancel() {
        // Both flags are set before the socket closes. The read loop then ends, and the
        // IOException the close causes is not reported as a lost connection.
        isReading = false;
        iscancel = true;
        if (mReadThread != null) {
            if (mReadThread.isAlive()) {
                mReadThread.cancel();
            }
            mReadThread = null;
        }
        if (mConnectThread != null) {
            if (mConnectThread.isAlive()) {
                mConnectThread.cancel();
            }
            mConnectThread = null;
        }

        // After release, reconnectBluetooth calls prepare again before the timer runs start().
        if (mLMTPDecoder != null) {
            mLMTPDecoder.stopWork();
            mLMTPDecoder.release();
        }
    }

    //bluetooth reconnect
    @Override
    public void reconnectBluetooth() {
        // Resets the decoder with stopWork and then prepare before the timer begins calling
        // start().
        if (mLMTPDecoder != null) {
            mLMTPDecoder.stopWork();
            mLMTPDecoder.prepare();
        }
        startTimer();
    }

    //Reconnect timer
    Timer timer = null;
    TimerTask task = null;

    /**
     * The first run happens at once and then repeats every chonglianshichang seconds, because
     * Timer periods are in milliseconds. With times at 0, run one sets it to 1 and calls start().
     * If no connection has called stopTimer by run two, that run reports "-3" and stops. For
     * example, with chonglianshichang 10 the give-up comes 10 s after the retry.
     */
    private void startTimer() {
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                Log.e("TAG", "reconnect-----------------------------蓝牙重连" + times);
                if (times < 1) {
                    times++;

                    Log.e("TAG", "reconnect-----------------------------蓝牙重连" + times);
                    start();
                } else {
                    if (mCallback != null) {
                        mCallback.dispServiceStatus("-3");
                        Log.e("TAG", "reconnect------------------------蓝牙断开，请重新连接");
                    }
                    SPPBluetoothService.this.stopTimer();
                }
            }
        };
        timer.schedule(task, 0, chonglianshichang * 1000);
    }

    /**
     * Resetting times gives the next reconnectBluetooth call its retry back. The null checks let
     * this run when no timer exists, as onDestroy and a successful connect do.
     */
    private void stopTimer() {
        times = 0;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    /*************************************************************************************/
    private boolean isReading = false;
    ReadThread mReadThread = null;

    private class ReadThread extends Thread {
        private InputStream mIs = null;

        @Override
        public void run() {

            try {
                // If the stream cannot be obtained, isReading becomes false and the loop below
                // never runs.
                mIs = mSocket.getInputStream();
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                }
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                isReading = false;
            }
            // Each read hands the decoder at most 107 bytes, together with the count actually
            // read.
            byte[] buffer = new byte[107];
            int bytes;
            while (isReading) {
                try {
                    // The read blocks until data arrives. Closing the socket from cancel() makes
                    // it throw, which ends the loop.
                    bytes = mIs.read(buffer);
                    if (mLMTPDecoder != null) {
                        mLMTPDecoder.putData(buffer, 0, bytes);
                    }
                    try {
                        // Pauses 10 ms between reads, so the decoder receives larger chunks less
                        // often.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    isReading = false;

                    // "-2" is reported only for lost connections, not for a close that cancel()
                    // started.
                    if (mCallback != null && !iscancel) {
                        mCallback.dispServiceStatus("-2");
                    }
                }
            }
        }

        public void cancel() {

            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /*************************************************************************************/
    ConnectThread mConnectThread = null;

    private class ConnectThread extends Thread {
        /**
         * The device comes from mBtDevice as it was when this thread was constructed.
         */
        private BluetoothDevice mDevice = mBtDevice;

        public ConnectThread(BluetoothDevice device) {
        }

        BluetoothSocket tmp = null;

        @Override
        public void run() {

            try {
                // Creates an insecure RFCOMM socket for the service record at Uuids.SPP_UUID.
                // Failure to create it ends the attempt after reporting the failure string.
                tmp = mDevice.createInsecureRfcommSocketToServiceRecord(Uuids.SPP_UUID);
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                return;
            }
            mSocket = tmp;
            if (mAdapter != null) {
                // Discovery is cancelled because an ongoing scan slows down or disturbs RFCOMM
                // connects.
                mAdapter.cancelDiscovery();
                // If Bluetooth is off, this requests enabling it, resets the retry count, reports
                // "3" and ends the attempt without connecting.
                if (!mAdapter.isEnabled()) {
                    mAdapter.enable();
                    times = 0;
                    mCallback.dispServiceStatus("3");
                    return;
                }
            }

            try {    //Connect to the read data thread。
                mSocket.connect();
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                }
                // On success, reading begins on the handler's thread, "0" is reported, and
                // stopTimer ends any pending reconnect retries.
                mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);
                if (mCallback != null) {
                    mCallback.dispServiceStatus("0");
                }
                SPPBluetoothService.this.stopTimer();
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.dispServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                // A failed connect closes the socket and reports the failure. Further attempts
                // come only from the reconnect timer.
                try {
                    mSocket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            try {
                // This runs after both success and failure. If it throws, mOutputStream stays null
                // and sendCommand writes nothing.
                mOutputStream = mSocket.getOutputStream();
            } catch (IOException e) {
                mOutputStream = null;
                e.printStackTrace();
            }
        }

        public void cancel() {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The field is cleared even if close throws, so start() will build a fresh
                    // thread.
                    mConnectThread = null;
                }
            }
        }

    }

    /*************************************************************************************/
    @Override
    public void setStartTime(long startTime) {
        super.setStartTime(startTime);
    }

    @Override
    public boolean getReadingStatus() {
        return isReading;
    }

    @Override
    public void recordStart() {
        // The wave file is written under SDUtil.luJing and named voiceName.
        File file = new File(SDUtil.luJing);
        String tempTimeStamp = "" + System.currentTimeMillis();
        mLMTPDecoder.beginRecordWave(file, voiceName);
        isRecord = true;
        // Both counters restart here, so the recorded duration and the every-other-sample phase
        // are measured from the start of recording.
        interval = 0;
        currrent_time_long = 0;

        if (mCallback != null) {
            mCallback.dispServiceStatus(getResources().getString(R.string.recording));
        }
    }

    @Override
    public void recordFinished() {
        isRecord = false;
        // isRecordFinish belongs to BluetoothBaseService. Clearing isRecord here stops further
        // appends to PackageData.
        isRecordFinish = true;
        mLMTPDecoder.finishRecordWave();
        if (mCallback != null) {
            mCallback.dispServiceStatus(getResources().getString(R.string.record_finished));
        }
    }

    @Override
    public boolean getRecordStatus() {
        return isRecord;
    }

    @Override
    public void setTocoReset(int value) {
        mLMTPDecoder.sendTocoReset(value);
    }

    @Override
    public void setFM() {
        mLMTPDecoder.setFM();
    }

    @Override
    public void setFhrVolume(int fhrVolume) {
        mLMTPDecoder.sendFhrVolue(fhrVolume);
    }

    /**
     * Counts every decoder callback. Only even counts are handled, so half of the samples are
     * shown and stored, and each handled one adds 500 to currrent_time_long.
     */
    private int interval = 0;
    //LMTPDecoder Data Callback
    public class LMTPDListener implements LMTPDecoderListener {
        @Override
        public void fhrDataChanged(FhrData data) {
            if (interval % 2 == 0) {
                fhrDatas = data;
                currrent_time_long += 500;
                // Builds a text summary for dispInfor. The afmFlag field is always printed as the
                // constant 1.
                String str = String.format("FHR1: %-3d\nTOCO: %-3d\nAFM: %-3d\nSIGN: %-3d\nafmFlag: %-3d\nBATT: %-3d\nisFHR1: %-3d\nisTOCO: %-3d\nisAFM: %-3d\n",
                        data.fhr1, data.toco, data.afm, data.fhrSignal, 1, data.devicePower, data.isHaveFhr1, data.isHaveToco, data.isHaveAfm);
                if (data.fmFlag != 0) {
                    Log.v("LMTPD", "LMTPD...1...fm");
                }

                if (data.tocoFlag != 0) {
                    Log.v("LMTPD", "LMTPD...2...toco");
                }
                if (mCallback != null) {
                    mCallback.dispInfor(str);
                }

                if (mCallback != null) {
                    mCallback.dispData(data);
                }

                // The limit is in milliseconds. For example, monitor_long 20 gives 20 * 60 * 1000
                // = 1,200,000 ms, reached after 2,400 handled samples.
                // The message is sent once, on the sample that crosses the limit.
                if (currrent_time_long > monitor_long * 60 * 1000
                        && currrent_time_long - 500 <= monitor_long * 60 * 1000) {
                    mHandler.sendEmptyMessage(MSG_MONITOR_FINISHED);
                }


                // The PackageData lists are static and are only appended to here. saveDataDB
                // serializes whatever they hold at the time it runs.
                if (isRecord) {
                    PackageData.fhr1.add(fhrDatas.fhr1);
                    PackageData.fhr2.add(fhrDatas.fhr2);
                    PackageData.toco.add((int) fhrDatas.toco);
                    // Movement flags are kept only when the application's auto_td setting is 1.
                    // Otherwise a 0 is stored for each sample, so all five lists stay the same
                    // length.
                    if (WeiTaiXinApplication.getInstance().getAuto_td() == 1) {
                        PackageData.taidong.add((int) fhrDatas.afmFlag);
                        PackageData.taidong_auto.add((int) fhrDatas.afmFlag);
                    } else {
                        PackageData.taidong.add(0);
                        PackageData.taidong_auto.add(0);
                    }
                }
            }
            interval++;
        }

        @Override
        public void sendCommand(byte[] frame) {
            if (mOutputStream != null) {
                try {
                    mOutputStream.write(frame);
                    mOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void fhrDataError(int errorCode) {
        }
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        this.cancel();
        if (null != mLMTPDecoder) {
            mLMTPDecoder.release();
            mLMTPDecoder = null;
        }
    }

    /**
     * The server reply arrives as message 1003 on mHandler. Without a network connection, the
     * record is saved at once with the device clock.
     */
    public void getMonitorEndTime() {
        if (NetsUtils.isNetWorkConnected(SPPBluetoothService.this)) {
            LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
            NetsUtils.requestPost(this, parameters, "https://clinic.example/?hid=1&m=api&ac=gettime", mHandler, 1003);
        } else {
            saveWithDeviceTime();
        }
    }

    private void saveWithDeviceTime() {
        monitorEndTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        saveDataDB();
    }

    /**
     * Sends the app version and device model with a signature computed over them. The reply
     * arrives as 1004. Without a network connection, nothing is sent.
     */
    private void getCurrenttime2() {
        if (NetsUtils.isNetWorkConnected(SPPBluetoothService.this)) {
            LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
            parameters.put("version", CommonUtil.getAppVersionCode(SPPBluetoothService.this) + "");
            parameters.put("mobileModel", CommonUtil.getModel());
            String sign = WTXUtils.getSignUp(parameters);
            parameters.put("sign", sign);

            NetsUtils.requestPost(SPPBluetoothService.this, parameters, "https://time-api.example/BabyheartServer/v2/babyheart/getSystemTime", mHandler, 1004);
        }
    }


    private void saveDataDB() {
        // Saving the UUID first means getUUID below returns the value used as localrecordid.
        SPUUIDUtils.saveUUID(this);
        final Record record = new Record();
        if (SPUtil.getMoniotrLocation(this)) {
            record.setInside("1");
        } else {
            record.setInside("0");
        }
        record.setUserid(SPUtil.getUserId(this));
        record.setLocalrecordid(SPUUIDUtils.getUUID(this));
        record.setSerialNumber(SPUtils.getString(this, "sn", ""));
        record.setUploadStateTaiyin(0);
        record.setRecordStartTime(voiceName);
        record.setMonitorEndTime(monitorEndTime);
        // The due date is parsed with the pattern shown, and the gestational week is computed from
        // it.
        String yuchanqi = SPUtil.getCurrentUserInfo(this).yuchanqi;
        int week = DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(yuchanqi, "yyyy年MM月dd日"));
        record.setGestationalWeeks(week);

        // The duration is in milliseconds, with 500 per handled sample since recordStart reset the
        // counter.
        record.setDuration(currrent_time_long);
        TutelagePackageData data = new TutelagePackageData();
        data.setFhr1(PackageData.fhr1);
        data.setFhr2(PackageData.fhr2);
        data.setTaidong_auto(PackageData.taidong_auto);
        data.setToco(PackageData.toco);
        data.setTaidong(PackageData.taidong);

        // All five sample lists become one JSON string stored on the record.
        Gson gson = new Gson();
        String jsonData = gson.toJson(data);
        record.setRecordData(jsonData);
        record.setSoundPath(SDUtil.luJing + voiceName + ".mp3");
        record.setFeelingId(0);
        record.setFeelingString("高兴");
        record.setPurposeId(0);
        record.setPurposeString("日常监护");
        record.setCloudRecordId(0L);
        try {
            // The insert runs on the computation scheduler. On success, the main thread closes
            // NewMonitorActivity.INSTANCE and opens the finish screen. FLAG_ACTIVITY_NEW_TASK is
            // needed because the start comes from a Service context.
            TaiYinUtils.getInstance(getApplicationContext()).save();
            RecordDao recordDao = new RecordDao(this);
            recordDao.addDate(this, record).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            NewMonitorActivity.INSTANCE.finish();
                            startActivity(new Intent(SPPBluetoothService.this, MonitorFinishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("e=" + e.getMessage());
        }
    }
}
