/*
 * Turns horizontal drags into a stepped value. offset holds how far the scale has moved in pixels,
 * with each step of per taking gap pixels (8dp). Move events change offset within
 * 0..(range/per)*gap, updateValue converts it to the nearest step and notifies the listener when
 * the value changes, and lifting the finger snaps offset onto a whole step. onDraw places tick i
 * at the centre minus offset plus i*gap, so the tick for the current value sits under the fixed
 * centre mark.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.obnovio.weitaixin.R;

/**
 * Horizontal ruler picker: the scale moves under a fixed centre mark as the user drags, snapping
 * to steps of {@code per}. Each change is reported to the value listener.
 */
public class RulerView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0;
    private float maxValue = 100;
    private float per = 1;
    private float selectorValue;
    private float offset;          // pixels the scale is moved left from minValue
    /**
     * X of the previous touch event, so each move adds only the distance since that event.
     */
    private float lastX;
    private final float gap;       // pixels between two steps
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 8 * density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.black3));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        markPaint.setStrokeWidth(2 * density);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param selectorValue value shown at the centre mark
     * @param minValue      smallest value
     * @param maxValue      largest value
     * @param per           value of one step
     */
    public void setValue(float selectorValue, float minValue, float maxValue, float per) {
        this.minValue = minValue;
        // A max below min is raised to min, which gives a zero-width range.
        this.maxValue = Math.max(minValue, maxValue);
        // A non-positive step falls back to 1, because per is a divisor in every offset and step
        // calculation.
        this.per = per > 0 ? per : 1;
        this.selectorValue = Math.max(minValue, Math.min(this.maxValue, selectorValue));
        // With value 55, min 0, per 1 and a gap of 16 px, offset is 880 px, so tick 55 lands at
        // the centre.
        offset = (this.selectorValue - minValue) / this.per * gap;
        invalidate();
        // The listener is called here even when the value did not change, whereas drag updates
        // notify only on a change.
        notifyValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a parent scroll view or pager from taking over the horizontal drag once it
                // has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // maxOffset is the offset at which the last tick reaches the centre: a range of
                // 0..100 with per 1 and a gap of 16 px gives 1600 px.
                float maxOffset = (maxValue - minValue) / per * gap;
                // Dragging left (x decreasing) raises offset and so raises the value; clamping
                // stops the scale from being pulled past either end.
                offset = Math.max(0, Math.min(maxOffset, offset + lastX - event.getX()));
                lastX = event.getX();
                updateValue();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset snaps to the nearest whole step, so the drawn scale
                // matches the reported value: 884 px with a gap of 16 px is 55.25 steps and snaps
                // to 880.
                offset = Math.round(offset / gap) * gap;
                updateValue();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateValue() {
        float steps = Math.round(offset / gap);
        float value = minValue + steps * per;
        // Rounds to one decimal place so that float error in steps * per does not count as a
        // change; reported values therefore have at most one decimal place.
        value = Math.round(value * 10f) / 10f;
        // Comparing against the last value gives one listener call per change of value rather than
        // one per move event.
        if (value != selectorValue) {
            selectorValue = value;
            notifyValue();
        }
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onValueChange(selectorValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int height = getHeight();
        // Number of steps; ticks run from 0 to steps inclusive.
        int steps = Math.round((maxValue - minValue) / per);
        for (int i = 0; i <= steps; i++) {
            float x = centerX - offset + i * gap;
            // Ticks more than one gap outside the view are skipped, so only the visible part of a
            // long scale is drawn.
            if (x < -gap || x > getWidth() + gap) {
                continue;
            }
            boolean major = i % 10 == 0;
            // Every 10th tick is the tallest (45% of the height) and gets a label, every 5th is
            // 30%, and the rest are 20%.
            float lineH = major ? height * 0.45f : (i % 5 == 0 ? height * 0.3f : height * 0.2f);
            canvas.drawLine(x, 0, x, lineH, linePaint);
            if (major) {
                float value = Math.round((minValue + i * per) * 10f) / 10f;
                // Whole values print without ".0": 10.0 shows as "10", while 2.5 stays "2.5".
                String label = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                canvas.drawText(label, x, height * 0.8f, textPaint);
            }
        }
        // The centre mark is drawn last so that it stays on top of the ticks.
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, markPaint);
    }
}
