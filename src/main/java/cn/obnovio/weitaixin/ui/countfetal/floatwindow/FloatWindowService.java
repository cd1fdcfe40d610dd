package cn.obnovio.weitaixin.ui.countfetal.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.utils.CommonUtil;

/**
 * Runs the clock of a fetal-movement count (CountFetalActivity starts it with the session).
 * Once a second it counts the Variables digits (min0 min1 : second0 second1) down from 60:00 and
 * advances Variables.progress; at 00:00 it sets Variables.is_stop, which the activity turns into
 * the end of the session. It also keeps the effective movement count: taps (Variables.clickcount,
 * counted by the activity) less than 5 minutes after the last effective one are not counted again
 * and raise the remind flag instead. Begin and end time of the session are stored in Variables.
 * While the app is in the background the small floating window shows the remaining time.
 */
public class FloatWindowService extends Service {

    private static final long TICK_MS = 200;
    private static final long SECOND_MS = 1000;
    /** taps within this time of the last effective movement count as the same movement */
    private static final long EFFECTIVE_GAP_MS = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastSecondAt;
    private int lastClicks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (Variables.is_start() && !Variables.isIs_stop()) {
                countClicks();
                long now = System.currentTimeMillis();
                if (now - lastSecondAt >= SECOND_MS) {
                    lastSecondAt += SECOND_MS;
                    countDown();
                }
            }
            updateWindows();
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            lastSecondAt = System.currentTimeMillis();
            lastClicks = parse(Variables.getClickcount(), 0);
            Variables.setCurrentTimeMillis(0L);
            Variables.setBeginTime(now());
            handler.postDelayed(tick, TICK_MS);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (Variables.getEndTime() == null || Variables.is_start()) {
            Variables.setEndTime(now());
        }
        running = false;
        handler.removeCallbacks(tick);
        MyWindowManager.removeSmallWindow(getApplicationContext());
        MyWindowManager.removeBigWindow(getApplicationContext());
        super.onDestroy();
    }

    /** One second off the clock; 00:00 ends the count. */
    private void countDown() {
        int seconds = toSeconds();
        if (seconds > 0) {
            seconds--;
        }
        int min = seconds / 60;
        int sec = seconds % 60;
        Variables.setMin0(String.valueOf(min / 10));
        Variables.setMin1(String.valueOf(min % 10));
        Variables.setSecond0(String.valueOf(sec / 10));
        Variables.setSecond1(String.valueOf(sec % 10));
        Variables.setProgress(Variables.getProgress() + 1);
        if (seconds == 0) {
            Variables.setEndTime(now());
            Variables.setIs_stop(true);
        }
    }

    /** New taps since the last tick: effective or reminded. */
    private void countClicks() {
        int clicks = parse(Variables.getClickcount(), 0);
        if (clicks <= lastClicks) {
            lastClicks = clicks;
            return;
        }
        lastClicks = clicks;
        long now = System.currentTimeMillis();
        long last = Variables.getCurrentTimeMillis();
        if (last == 0 || now - last >= EFFECTIVE_GAP_MS) {
            Variables.setCurrentTimeMillis(now);
            Variables.setFetalMoveCount(String.valueOf(parse(Variables.getFetalMoveCount(), 0) + 1));
        } else {
            Variables.setIsShowRemind(true);
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date());
    }

    private static int parse(String s, int def) {
        return digit(s, def);
    }

    private static int toSeconds() {
        int m0 = digit(Variables.getMin0(), 6);
        int m1 = digit(Variables.getMin1(), 0);
        int s0 = digit(Variables.getSecond0(), 0);
        int s1 = digit(Variables.getSecond1(), 0);
        return (m0 * 10 + m1) * 60 + s0 * 10 + s1;
    }

    private static int digit(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Small window in the background, no count window while the app is on screen. */
    private void updateWindows() {
        boolean foreground = CommonUtil.isRunningForeground(getApplicationContext());
        if (foreground || !Variables.is_start()) {
            MyWindowManager.removeSmallWindow(getApplicationContext());
            MyWindowManager.removeBigWindow(getApplicationContext());
        } else if (!MyWindowManager.isCountWindowShowing()) {
            MyWindowManager.createSmallWindow(getApplicationContext());
        } else {
            MyWindowManager.updateSmallWindow();
        }
    }
}
