/*
 * Counts down a total duration that can be lengthened while it runs. It calls onTick once per
 * interval and onFinish when the stop time passes, both on the thread whose Looper the handler was
 * built on. startAt sets startTime and stopTime and posts the first message. Each handled message
 * works out the time left from stopTime, so a call to extra takes effect on the next tick. State
 * changes and the handler body all synchronize on the timer, and cancel stops the loop through a
 * flag and by removing queued messages.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import android.os.Handler;
import android.os.Message;

/**
 * 支持总时长修改的计数器
 */
public abstract class ExpendableCountDownTimer {
    // 总时长
    private long duration;
    // 间隔时间
    private final long interval;

    private static final int MSG = 1;

    private long startTime;
    private long stopTime;

    private boolean mCancelled = false;
    /**
     * Milliseconds treated as already elapsed when startAt began; negative requests are stored as
     * 0.
     */
    private long offset = 0;

    public ExpendableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.duration = millisInFuture;
        this.interval = countDownInterval;
    }

    /**
     * Sets stopTime to the start time (now if never started) plus the whole new duration. The next
     * handler message reads it, so the extension applies on the next tick.
     */
    public synchronized void extra(long extra) {
        this.duration += extra;
        this.stopTime = (startTime == 0 ? System.currentTimeMillis() : startTime) + this.duration;
        onExtra(duration, extra, stopTime);
    }

    public synchronized final void startAt(long offset) {
        if (offset < 0) {
            offset = 0;
        }
        this.offset = offset;
        mCancelled = false;
        // If the offset already covers the whole duration, for example duration 5000 and offset
        // 6000, onFinish runs at once, and no message is posted and onStart is not called.
        if (duration <= offset) {
            onFinish();
            return;
        }
        // startTime is moved back by the offset so that consumed time includes it. With duration
        // 60000 and offset 20000, stopTime is now plus 40000.
        startTime = System.currentTimeMillis() - offset;
        stopTime = System.currentTimeMillis() + this.duration - offset;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        onStart(startTime);
    }

    public synchronized final void start() {
        startAt(0);
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public long getInterval() {
        return interval;
    }

    public long getConsumedTime() {
        // Returns 0 before the first start, and 0 if the clock reads earlier than startTime.
        long consumed = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        return consumed < 0 ? 0 : consumed;
    }

    /**
     * restart the timer
     */
    public void restart() {
        // The old run is cancelled first so its queued messages are removed before start posts a
        // new one; startAt clears the cancelled flag again.
        cancel();
        onRestart();
        start();
    }

    public abstract void onStart(long startTime);

    public abstract void onFinish();

    public abstract void onTick(long time);

    public abstract void onExtra(long duration, long extra, long stopTime);

    public abstract void onRestart();

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (ExpendableCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = stopTime - System.currentTimeMillis();

                if (millisLeft <= 0) {
                    // No further message is posted here, so the loop ends after onFinish.
                    onFinish();
                } else if (millisLeft < interval) {

                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {

                    long lastTickStart = System.currentTimeMillis();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + interval - System.currentTimeMillis();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // Example: with interval 1000, an onTick that took 2300 ms gives a delay
                        // of −1300, which is raised to 700.
                        delay += interval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public long getOffset() {
        return offset;
    }

}
