/*
 * Measures, draws and optionally edits a rating from 0 to 5 held in the star field. onMeasure asks
 * for five 24dp cells. onDraw draws each star in the empty paint and then paints its filled
 * fraction over it. onTouchEvent works only after a caller makes the view clickable; it maps touch
 * x to a whole number of stars and reports it on lift.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.obnovio.weitaixin.R;

/**
 * Five-star rating drawn in code. When clickable, touching a star sets the rating (whole stars)
 * and reports it to the star listener.
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;
    private StarPingjianumListener starPingjianumListener;

    public interface StarPingjianumListener {
        void setStarnum(float starNum);
    }

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(0xFFFFB400);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.gray));
        // Touch editing is off by default; callers enable it with setClickable(true).
        setClickable(false);
    }

    public void setStarPingjianumListener(StarPingjianumListener listener) {
        this.starPingjianumListener = listener;
    }

    public void setStar(float star) {
        // Clamped to 0..5, so setStar(7) stores 5 and setStar(-1) stores 0; fractions are kept and
        // drawn as partial stars.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Rounding up maps any point inside a cell to that cell's star: with 300px of content
            // width each cell is 60px, so x = 130 gives 2.17 and thus 3 stars; the clamp below
            // turns touches left of the first star into 1.
            float value = (float) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            value = Math.max(1, Math.min(STAR_COUNT, value));
            if (value != star) {
                setStar(value);
            }
            // Down and move events only update the drawing; the listener hears the rating once, on
            // lift.
            if (event.getAction() == MotionEvent.ACTION_UP && starPingjianumListener != null) {
                starPingjianumListener.setStarnum(star);
            }
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.45f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            canvas.drawPath(starPath, emptyPaint);
            // The filled share of star i is star - i clamped to 0..1: with star 3.5, the fourth
            // star (i = 3) gets 0.5 and the clip shows its left half.
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                int save = canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * part, cy + radius);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            // Ten points alternate between the outer radius and 0.4 of it, starting at the top
            // (angle π/2) and stepping 36°; y subtracts the sine because screen y grows downward.
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + rr * Math.cos(angle));
            float y = (float) (cy - rr * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
