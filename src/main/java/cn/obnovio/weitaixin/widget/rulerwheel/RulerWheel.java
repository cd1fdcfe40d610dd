/*
 * Maps a horizontal scroll offset in pixels to an index into the label list, with entries gap
 * pixels apart and the entry at offset / gap drawn under the centre mark. A drag changes offset,
 * and updateIndex rounds it to the nearest entry and reports each change; on release, offset snaps
 * to that entry. setData and setDEFAULT_CUR_VALUE keep currentIndex inside the list and offset
 * equal to currentIndex * gap.
 */
package cn.obnovio.weitaixin.widget.rulerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.R;

/**
 * Horizontal ruler over a list of labels (e.g. "120".."249"); one tick per entry and a label
 * every ten. Dragging moves the entry under the centre mark; each change is reported as
 * onChanged(wheel, oldValue, newValue).
 */
public class RulerWheel extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp between ticks; at density 2 this is 20 px.
     */
    private final float gap;
    private List<String> data = new ArrayList<>();
    private int currentIndex;
    /**
     * Pixels scrolled, kept between 0 and (size - 1) * gap during a drag.
     */
    private float offset;
    private float lastX;
    private OnWheelScrollListener scrollingListener;

    public interface OnWheelScrollListener {
        /** oldValue and newValue are the labels before and after the change. */
        void onChanged(RulerWheel wheel, Object oldValue, Object newValue);

        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);
    }

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 10 * density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.black3));
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        markPaint.setStrokeWidth(2 * density);
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        this.scrollingListener = listener;
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the previous index when it still fits, otherwise moves to the last entry; for
        // example, index 80 with a new 50-entry list becomes 49.
        setDEFAULT_CUR_VALUE(Math.min(currentIndex, Math.max(0, this.data.size() - 1)));
    }

    /** Index of the entry shown at the centre mark. */
    public void setDEFAULT_CUR_VALUE(int index) {
        // An empty list gives index 0 and offset 0, and getValue then returns null.
        currentIndex = Math.max(0, Math.min(index, Math.max(0, data.size() - 1)));
        offset = currentIndex * gap;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getValue() {
        return data.isEmpty() ? null : data.get(currentIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty list means no drag is started.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollingListener != null) {
                    scrollingListener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises offset and brings higher entries to the centre; for
                // example, lastX going from 300 to 260 adds 40 px, two entries at a 20 px gap.
                offset = Math.max(0, Math.min((data.size() - 1) * gap, offset + lastX - event.getX()));
                lastX = event.getX();
                updateIndex();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateIndex();
                // Snaps to the tick of the chosen entry, so a drag never ends between ticks.
                offset = currentIndex * gap;
                invalidate();
                if (scrollingListener != null) {
                    scrollingListener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateIndex() {
        // Rounds to the nearest tick: offset 50 at a 20 px gap gives 2.5, which rounds to 3.
        int index = Math.max(0, Math.min(data.size() - 1, Math.round(offset / gap)));
        // Fires once per index change with the old and new labels, so a fast move from 3 to 7 is
        // one call, not four.
        if (index != currentIndex) {
            String old = data.get(currentIndex);
            currentIndex = index;
            if (scrollingListener != null) {
                scrollingListener.onChanged(this, old, data.get(index));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int height = getHeight();
        for (int i = 0; i < data.size(); i++) {
            // Entry currentIndex lands exactly on centerX when offset equals currentIndex * gap.
            float x = centerX - offset + i * gap;
            // Ticks more than one gap off-screen are skipped.
            if (x < -gap || x > getWidth() + gap) {
                continue;
            }
            // Every tenth entry, counting from index 0, gets a longer tick and its label.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height * 0.45f : height * 0.25f, linePaint);
            if (major) {
                canvas.drawText(data.get(i), x, height * 0.8f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, markPaint);
    }
}
