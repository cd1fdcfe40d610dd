package cn.obnovio.weitaixin.widget.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the monitor charts: holds the axis ranges (x in seconds, y in chart units), the safe
 * band, the valid-value limits and the sample rate, and maps values to pixels. Subclasses draw.
 */
public class CoordinateView extends View {
    protected int xMin = 0;
    protected int xMax = 20 * 60;
    protected int yMin = 50;
    protected int yMax = 210;
    protected int safeMin = 110;
    protected int safeMax = 160;
    protected int limitMin = 50;
    protected int limitMax = 210;
    /** Samples per minute of the data shown. */
    protected int pointsPerMin = 120;
    /** Pixels per x unit (second) and per y unit. */
    protected float pxPerX;
    protected float pxPerY;

    public CoordinateView(Context context) {
        this(context, null);
    }

    public CoordinateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        pxPerX = density;
        pxPerY = 1.5f * density;
    }

    public void setxMin(int xMin) {
        this.xMin = xMin;
        requestLayout();
    }

    public void setxMax(int xMax) {
        this.xMax = xMax;
        requestLayout();
    }

    public void setyMin(int yMin) {
        this.yMin = yMin;
        requestLayout();
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
        requestLayout();
    }

    public void setSafeMin(int safeMin) {
        this.safeMin = safeMin;
        invalidate();
    }

    public void setSafeMax(int safeMax) {
        this.safeMax = safeMax;
        invalidate();
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public void setPointsPerMin(int pointsPerMin) {
        if (pointsPerMin > 0) {
            this.pointsPerMin = pointsPerMin;
        }
    }

    /** Pixel x of an x value (seconds). */
    protected float convertX(float x) {
        return getPaddingLeft() + (x - xMin) * pxPerX;
    }

    /** Pixel y of a y value; larger values are drawn higher. */
    protected float convertY(float y) {
        return getPaddingTop() + (yMax - y) * pxPerY;
    }

    /** x value (seconds) of the sample at position. */
    protected float positionToX(int position) {
        return position * 60f / pointsPerMin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(convertX(xMax)) + getPaddingRight();
        int height = (int) Math.ceil(convertY(yMin)) + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
