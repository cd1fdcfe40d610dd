/*
 * Draws a ring whose background circle and progress arc share one stroke paint, which switches
 * colour between the two draws. Colours and stroke width can change at any time and trigger a
 * redraw. max and progress are synchronized and setProgress uses postInvalidate, so progress can
 * be set from a worker thread.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.obnovio.weitaixin.R;

/**
 * Ring progress: a gray circle with the done part drawn as an arc from the top, clockwise.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cricleColor;
    private int progressColor;
    private float roundWidth;
    /**
     * Must stay above zero because onDraw divides by it; setMax enforces this.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cricleColor = ContextCompat.getColor(context, R.color.gray);
        progressColor = ContextCompat.getColor(context, R.color.theme_color);
        roundWidth = 5 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCricleColor(int color) {
        this.cricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public synchronized void setMax(int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("max must be > 0");
        }
        // Takes effect at the next redraw, and the stored progress is left as it is.
        this.max = max;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max: with max 100, setProgress(150) stores 100 and setProgress(-5) stores
        // 0.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke width because the stroke is centred on the
        // path, which keeps the ring inside the view. A 100x80 view with a 10 px stroke gives a
        // radius of 40 - 5 = 35.
        float radius = Math.min(cx, cy) - roundWidth / 2f;
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(progressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start angle of -90 is 12 o'clock, and the sweep is the done fraction of a full turn:
        // progress 25 of 100 sweeps 90 degrees to 3 o'clock. useCenter false draws only the arc,
        // not a pie wedge.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
