// Stand-in for MPAndroidChart (com.github.mikephil, not on Maven Central): a minimal line chart for the app's chart helper.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a polyline scaled to fit the view (or the x/y range set on it), over a
 * light grid. Without data it draws the no-data text.
 */
public class LineChart extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private Float xMin;
    private Float xMax;
    private Float yMin;
    private Float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub has no axes, legend, description, highlighting or touch gestures, while
     * MPAndroidChart's LineChart draws axes, a legend and a description by default and reacts to
     * touch.
     */
    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(230, 230, 230));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * This only redraws, since onDraw finds the bounds again on every pass, whereas
     * MPAndroidChart's version recomputes its stored minimum and maximum here.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Fixes the x range drawn; pass null to fit the data. */
    public void setXRange(Float min, Float max) {
        // setXRange and setYRange exist only in this stub; MPAndroidChart fixes ranges through its
        // axes, for example with setAxisMinimum and setAxisMaximum.
        xMin = min;
        xMax = max;
        invalidate();
    }

    /** Fixes the y range drawn; pass null to fit the data. */
    public void setYRange(Float min, Float max) {
        yMin = min;
        yMax = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 0; i <= 4; i++) {
            float y = getPaddingTop() + h * i / 4f;
            canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + w, y, gridPaint);
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        int points = 0;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                    points++;
                }
            }
        }
        if (points == 0) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        if (xMin != null) {
            minX = xMin;
        }
        if (xMax != null) {
            maxX = xMax;
        }
        if (yMin != null) {
            minY = yMin;
        }
        if (yMax != null) {
            maxY = yMax;
        }
        float spanX = maxX - minX == 0 ? 1 : maxX - minX;
        float spanY = maxY - minY == 0 ? 1 : maxY - minY;
        float density = getResources().getDisplayMetrics().density;
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float px = getPaddingLeft() + (e.getX() - minX) / spanX * w;
                float py = getPaddingTop() + h - (e.getY() - minY) / spanY * h;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(px, py, 2.5f * density, linePaint);
                    linePaint.setStyle(Paint.Style.STROKE);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }
}
