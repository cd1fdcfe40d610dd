/*
 * Extends ViewPager with a timed slideshow, a tap callback and a stretchable page animation. One
 * main-thread Handler runs the next Runnable, which moves one page forward, wrapping to 0, and
 * reschedules itself every INTERVAL while autoScroll is on. A touch, a detach or stopAutoScroll
 * removes the pending run; a touch release or a reattach posts it again. The animation speed
 * changes by swapping ViewPager's private scroller for a FactorScroller through reflection.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Banner pager that advances every few seconds (pausing while touched), slows the page animation
 * by a scroll factor and reports taps on a page.
 */
public class AutoScrollerViewPager extends ViewPager {
    /**
     * Milliseconds between automatic page changes, and also the wait after a touch ends before
     * scrolling resumes.
     */
    private static final long INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageClickListener onPageClickListener;
    private FactorScroller scroller;
    /**
     * Whether the slideshow should run. It survives a detach so that onAttachedToWindow can resume
     * it.
     */
    private boolean autoScroll;
    private float downX;
    private float downY;

    public interface OnPageClickListener {
        void onPageClick(AutoScrollerViewPager pager, int position);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without rescheduling when scrolling is off, no adapter is set, or
            // there is at most one page.
            if (!autoScroll || getAdapter() == null || getAdapter().getCount() <= 1) {
                return;
            }
            int item = getCurrentItem() + 1;
            // With 3 pages, item 2 advances to 3, which is past the end, so the pager wraps to
            // page 0.
            setCurrentItem(item >= getAdapter().getCount() ? 0 : item, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollerViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            // Reads ViewPager's private scroller field and its default interpolator by name, so
            // the replacement keeps the same easing curve.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new FactorScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (Exception ignored) {
            // If either field cannot be read, the stock scroller stays and setScrollFactgor has no
            // effect.
            scroller = null;
        }
    }

    /** Multiplies the page-change animation time. */
    public void setScrollFactgor(double factor) {
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps at most one run pending, so repeated starts do not make the
        // slideshow faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Any touch pauses the timer so the page does not change under the finger.
                handler.removeCallbacks(next);
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up event within 10 dp of the down point on both axes. At density 3.0
                // that limit is 30 px.
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (onPageClickListener != null && Math.abs(ev.getX() - downX) < slop
                        && Math.abs(ev.getY() - downY) < slop) {
                    onPageClickListener.onPageClick(this, getCurrentItem());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on both up and cancel. The full interval restarts from the release, not
                // from the last page change.
                if (autoScroll) {
                    handler.removeCallbacks(next);
                    handler.postDelayed(next, INTERVAL);
                }
                break;
            default:
                break;
        }
        // The event still reaches ViewPager, so swipes keep working; the tap callback does not
        // consume it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the Handler does not change pages on a detached view.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    private static class FactorScroller extends Scroller {
        double factor = 1;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A factor of 2 turns a 250 ms page animation into 500 ms; the product is truncated to
            // an int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
