/*
 * Runs a countdown whose ticks come from a java.util.Timer polling at one hundredth of the
 * interval. Each due tick reads data on the timer thread and hands it to the handler's thread in a
 * Message. The handler works out the time left from NSTService's static time fields, not from
 * startTime. It uses NSTService.time_long for the duration when that value is positive, and then
 * calls onTick, or cancel and onFinish once nothing is left. The class extends Thread, but start
 * is overridden to begin the countdown on the caller's thread.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.obnovio.weitaixin.service.NSTService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 固定频率的CountDownTimer
 */
public abstract class FixedRateCountDownTimer<Data> extends Thread {
    public static final int MSG = 1;
    private static final String TAG = "FixedRateCountDownTimer";
    public Timer timer;
    /**
     * The start time moved back by the offset; it decides when ticks are due, not how much time
     * remains.
     */
    protected long startTime;
    private long duration;
    private final long interval;
    private final long period;
    /**
     * currentCount is the index of the next tick to send; startAt and extra recompute totalCount
     * from duration and interval.
     */
    private int totalCount, currentCount;
    private boolean cancled;

    public static final int ACCURACY = 100;

    private long offset;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (cancled) {
                return;
            }

            if (NSTService.time_long > 0) {
                // time_long is scaled from minutes to milliseconds: 20 becomes 1,200,000.
                duration = NSTService.time_long * 60 * 1000;
            }
            final long currentTime = NSTService.currrent_time_long;
            // The time left depends on NSTService.currrent_time_long as read when the message is
            // handled, so several ticks can report the same value if that field has not moved.
            final long millisLeft = duration - currentTime;

            if (millisLeft <= 0) {
                cancel();
                onFinish();
            } else if (millisLeft < interval) {
                // no tick, just delay until done
                sendEmptyMessageDelayed(MSG, millisLeft);
                // This branch also ticks with the message's data. The delayed empty message
                // carries no obj, so when it is handled, onTick receives null data.
                onTick(millisLeft, (Data) msg.obj);
            } else {
                onTick(millisLeft, (Data) msg.obj);
            }
        }
    };

    public FixedRateCountDownTimer(long millisInFuture, long interval) {
        this.duration = millisInFuture;
        this.interval = interval;
        // An interval of 1000 gives a 10 ms polling period.
        this.period = interval / ACCURACY; // 1/100间隔检查一次
    }

    public void startAt(final long offset) {
        cancled = false;
        this.offset = offset;
        totalCount = (int) (duration / interval);
        // Ticks already covered by the offset are skipped. With offset 2500 and interval 1000,
        // currentCount starts at 2 and consumed time starts at 2500, so the first message goes out
        // on the first poll and the next one at 3000.
        currentCount = (int) (offset / interval);
        startTime = System.currentTimeMillis() - offset;

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                long consumedTime = getConsumedTime();
                // Each poll sends at most one tick. If polls fall behind, later polls catch up one
                // tick at a time.
                if (consumedTime >= interval * currentCount) {

                    Message message = handler.obtainMessage(MSG);
                    // readData runs on the Timer's background thread, not on the handler's thread.
                    message.obj = readData();
                    handler.sendMessage(message);

                    currentCount++;
                }
            }
        };

        onStart(startTime, offset);
        // The initial delay is 0, so the first poll follows onStart immediately.
        timer.scheduleAtFixedRate(task, 0, period);
    }

    @Override
    public void start() {
        startAt(0);
    }

    /**
     * restart the timer
     */
    public void restart() {
        // A cancelled java.util.Timer cannot be reused, which is why startAt builds a new one.
        // onRestart therefore runs after the new countdown has already started.
        cancel();
        start();
        onRestart();
    }

    public void cancel() {
        cancled = true;
        handler.removeMessages(MSG);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取从计时器开始到现在，已消耗的时长，单位毫秒
     */
    public long getConsumedTime() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * set up the start point of time
     */
    public void setConsumedTime(long startTime) {
        // Moving startTime changes which ticks are due on the next poll, but not the time left
        // that the handler reports.
        this.startTime = startTime;
    }

    /**
     * @return positive value which indicate the interval of milliseconds between
     * each time tick
     */
    public long getInterval() {
        return interval;
    }

    /**
     * @return positive value indicate the duration between the start moment and
     * the moment timer is stopped, with milliseconds unit
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 延长剩余时间
     *
     * @param extra 延长的时间，单位：毫秒
     */
    public void extra(long extra) {
        this.duration += extra;
        // The handler replaces duration from NSTService.time_long on its next message whenever
        // that value is positive, which overrides this extension.
        totalCount = (int) (duration / interval);
        onExtra(duration, extra);
    }

    protected abstract Data readData();

    public abstract void onStart(long startTime, long offset);

    public abstract void onFinish();

    public abstract void onTick(long millisLeft, Data data);

    protected abstract void onExtra(long duration, long extra);

    public abstract void onRestart();

}
