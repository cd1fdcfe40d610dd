/*
 * A horizontal scroll view that tracks whether the user is touching it and records when the last
 * touch ended. It forwards every scroll change to one optional listener and strongly damps flings.
 * onTouchEvent updates the touch flag before handing the event on to the base class.
 * onScrollChanged runs the base behaviour first and then notifies the listener, so callers can
 * poll isTouching and getLastActionUp from inside that callback.
 */
package cn.obnovio.weitaixin.ui.monitor.widget.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CurveHorizontalScrollView extends HorizontalScrollView {
    /**
     * Wall-clock milliseconds of the last UP or CANCEL. It stays 0 until the first touch ends.
     */
    private long lastActionUp;
    /**
     * Holds at most one listener; a null value means scroll changes go nowhere, and each set
     * replaces the previous listener.
     */
    private ScrollViewListener scrollViewListener = null;
    private boolean isTouching;//控件是不是正在被触摸拖动


    public interface ScrollViewListener {
        void onScrollChanged(CurveHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public CurveHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CurveHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public CurveHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN and MOVE set the flag and only UP or CANCEL clears it, so the flag stays true for the
        // whole drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setIsTouching(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setIsTouching(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setIsTouching(false);
                // CANCEL stamps the time as well, so an interrupted drag counts as a finished
                // touch.
                lastActionUp = System.currentTimeMillis();
                break;
            default:
                break;
        }
        // The event is always passed on, so normal dragging still scrolls the view; this method
        // only observes it.
        return super.onTouchEvent(ev);
    }

    public boolean isTouching() {
        return isTouching;
    }

    public void setIsTouching(boolean isTouching) {
        this.isTouching = isTouching;
    }

    public void setOnScrollViewListener(ScrollViewListener l) {
        this.scrollViewListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void fling(int velocityX) {
        // Integer division shrinks the velocity heavily: any speed whose magnitude is under 100000
        // becomes 0, so 8000 / 100000 passes 0 to the base fling.
        super.fling(velocityX / 100000);
    }

    public long getLastActionUp() {
        return lastActionUp;
    }
}
