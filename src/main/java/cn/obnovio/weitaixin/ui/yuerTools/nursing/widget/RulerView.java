/*
 * Draws a scrolling tick scale and turns horizontal drags into whole-step changes of a value kept
 * between MIN_VALUE and MAX_VALUE. onDraw places each tick relative to selectedValue, so the scale
 * moves under a fixed centre line. Drags and setSelectedValue both go through clamp and
 * notifyChange; a drag reports only real changes, while setSelectedValue reports on every call.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for the feed amount in ml (0 to 300). The selected value sits under the centre
 * line; dragging the scale changes it in whole steps, and every change is reported to the
 * OnValueChangeListener together with this view (the fragments tell rulers apart by id).
 */
public class RulerView extends View {

    /**
     * Called with the ruler that changed and its new value.
     */
    public interface OnValueChangeListener {
        void onChange(RulerView view, float value);
    }

    private static final float MIN_VALUE = 0;
    private static final float MAX_VALUE = 300;
    private static final float STEP = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel gap between neighbouring ticks; drawing and drag handling both divide by it.
     */
    private float stepWidth;
    private float selectedValue = MIN_VALUE;
    /**
     * X of the last touch point already turned into steps, not of the last event, so movement
     * smaller than one step carries over to the next move.
     */
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stepWidth = dp(8);
        linePaint.setColor(Color.parseColor("#BBBBBB"));
        linePaint.setStrokeWidth(dp(1));
        centerPaint.setColor(Color.parseColor("#FF6D8B"));
        centerPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the ruler to value (clamped to 0..300) and reports it like a drag does.
     */
    public void setSelectedValue(float value) {
        // Rounds to the nearest step before clamping, so 12.6 becomes 13 and 350 becomes 300; the
        // listener is called even when the value did not change.
        selectedValue = clamp(Math.round(value / STEP) * STEP);
        invalidate();
        notifyChange();
    }

    public float getSelectedValue() {
        return selectedValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is whatever the parent offers; height asks for 70dp but yields to an exact or
        // smaller limit through resolveSize.
        int height = resolveSize((int) dp(70), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Half the width in steps plus one, so ticks just past both edges are drawn too; with 8dp
        // steps on a 320dp-wide view that is 20 + 1 = 21 steps each side.
        int visibleSteps = (int) (getWidth() / stepWidth / 2) + 1;
        int selectedStep = (int) (selectedValue / STEP);
        for (int i = selectedStep - visibleSteps; i <= selectedStep + visibleSteps; i++) {
            float value = i * STEP;
            if (value < MIN_VALUE || value > MAX_VALUE) {
                continue;
            }
            // A tick's offset from centre is its distance in steps times stepWidth: with 120
            // selected, tick 125 lands 5 steps, 40dp, to the right.
            float x = centerX + (value - selectedValue) / STEP * stepWidth;
            float lineHeight = i % 10 == 0 ? dp(24) : (i % 5 == 0 ? dp(16) : dp(10));
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf((int) value), x, dp(24) + dp(16), textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, dp(30), centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the gesture while the ruler is
                // dragged; the parent gets it back on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                // The cast drops partial steps: with 8dp steps, a 20dp drag gives 2 steps and
                // leaves 4dp for the next move.
                int steps = (int) (dx / stepWidth);
                if (steps != 0) {
                    lastX += steps * stepWidth;
                    // Dragging right lowers the value, so the scale follows the finger; at either
                    // end clamp keeps the value unchanged and nothing is reported.
                    float value = clamp(selectedValue - steps * STEP);
                    if (value != selectedValue) {
                        selectedValue = value;
                        invalidate();
                        notifyChange();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onChange(this, selectedValue);
        }
    }

    private float clamp(float value) {
        return Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
