package cn.obnovio.weitaixin.widget.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontally scrolling RecyclerView placed inside vertical lists or pull-to-refresh
 * containers: while the finger moves mostly sideways, the parents are asked not to take the touch.
 */
public class HorEasyRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public HorEasyRecyclerView(Context context) {
        super(context);
    }

    public HorEasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorEasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
