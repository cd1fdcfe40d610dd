package cn.obnovio.weitaixin.service;

import android.app.Activity;

import cn.obnovio.weitaixin.ui.monitor.NewMonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.util.NewTaiYinUtils;

/**
 * Foreground service of a monitoring session started from ui.monitor.NewMonitorActivity. It works
 * like NSTService (a 500 ms timer samples ParseData.currentRate into PackageData, shows the heart
 * rate in the floating window, ends the session on the time limit or on a broken link and saves
 * the record), but with its own session state and NewTaiYinUtils for the sound. A broken link seen
 * while the monitor screen is open is posted as MonitorStateEvent(444), which NewMonitorActivity
 * handles.
 */
public class NewNSTService extends NSTService {
    /** Elapsed monitoring time in milliseconds; static so that the screens can read it. */
    public static int currrent_time_long = 0;
    public static boolean is_breakoff = false;
    public static boolean is_monitor_start;
    public static int time_long;

    @Override
    protected boolean started() {
        return is_monitor_start;
    }

    @Override
    protected void setStarted(boolean started) {
        is_monitor_start = started;
    }

    @Override
    protected boolean brokenOff() {
        return is_breakoff;
    }

    @Override
    protected void setBrokenOff(boolean brokenOff) {
        is_breakoff = brokenOff;
    }

    @Override
    protected int elapsed() {
        return currrent_time_long;
    }

    @Override
    protected void setElapsed(int millis) {
        currrent_time_long = millis;
    }

    @Override
    protected int minutes() {
        return time_long;
    }

    @Override
    protected void setMinutes(int minutes) {
        time_long = minutes;
    }

    @Override
    protected Class<? extends Activity> monitorScreen() {
        return NewMonitorActivity.class;
    }

    @Override
    protected void finishMonitorScreen() {
        NewMonitorActivity.INSTANCE.finish();
    }

    @Override
    protected int breakoffState() {
        return 444;
    }

    @Override
    protected void startSound(String startTime) {
        NewTaiYinUtils.getInstance(getApplicationContext());
        NewTaiYinUtils.start(getApplicationContext(), startTime);
        NewTaiYinUtils.getInstance(getApplicationContext()).playVoice();
    }

    @Override
    protected void saveSound() {
        NewTaiYinUtils.getInstance(getApplicationContext()).save();
    }
}
