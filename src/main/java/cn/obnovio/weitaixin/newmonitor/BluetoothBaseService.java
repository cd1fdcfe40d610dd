package cn.obnovio.weitaixin.newmonitor;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.luckcome.lmtpdecorder.data.FhrData;

import java.util.UUID;

/**
 * Base of the bound services that read a fetal monitor over Bluetooth (SPPBluetoothService).
 * NewMonitorActivity binds one, hands it the device and the limits, starts it and gets the
 * readings back through a Callback.
 */
public abstract class BluetoothBaseService extends Service {

    /** UUIDs of the Bluetooth profiles the monitors speak. */
    public static final class Uuids {
        /** Serial Port Profile */
        public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

        private Uuids() {
        }
    }

    /** What the service reports to the monitor screen. */
    public interface Callback {
        /** "0" connected, "-2" reconnecting, "-3" link lost, or a status text */
        void dispServiceStatus(String status);

        /** one decoded reading */
        void dispData(FhrData data);

        /** an information text to show */
        void dispInfor(String infor);
    }

    /** monitoring limit in minutes; recording ends after it */
    public int monitor_long = 20;
    /** reconnect period in seconds after the link dropped */
    public int chonglianshichang = 20;
    /** recorded time in milliseconds since recordStart() */
    public int currrent_time_long = 0;
    /** set once the recording has been finished */
    public boolean isRecordFinish = false;

    private long startTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Milliseconds since the time given to setStartTime (0 before it was set). */
    public long getConsumedTime() {
        if (startTime <= 0) {
            return 0;
        }
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract void setBluetoothDevice(BluetoothDevice device);

    public abstract void setVoiceName(String voiceName);

    public abstract void setCallback(Callback callback);

    /** connects to the device and starts reading */
    public abstract void start();

    /** stops reading and closes the link */
    public abstract void cancel();

    public abstract boolean getReadingStatus();

    public abstract void recordStart();

    public abstract void recordFinished();

    public abstract boolean getRecordStatus();

    public abstract void setTocoReset(int value);

    public abstract void setFM();

    public abstract void setFhrVolume(int fhrVolume);

    public abstract void reconnectBluetooth();
}
