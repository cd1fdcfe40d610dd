/*
 * Draws a monitoring chart on top of CoordinateView's value-to-pixel mapping, with each draw
 * method painting one layer: background, grid and labels, safe band, limit lines, curves,
 * out-of-range dots and marker shapes. Sample data in fhrs, redHearts and doctors are indices into
 * the sample sequence, turned into seconds by positionToX and into pixels by convertX and
 * convertY. The add methods and reset change the lists and schedule a redraw. onDraw is left to
 * subclasses, which call these methods in the order they want. One Paint is shared by all layers,
 * and each method that uses it resets it first.
 */
package cn.obnovio.weitaixin.widget.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.R;

/**
 * Fetal heart rate / contraction chart: grid, safe band, limit lines, the live curve (path from
 * fhrs, path2 from fhrs2), a gray whole-record curve (backgroundPath), fetal-movement hearts,
 * doctor marks and out-of-range points. Subclasses choose the drawing order in onDraw.
 */
public class TocoCurveBasicView extends CoordinateView {
    /**
     * drawWholeCurve strokes whatever this path holds; reset() empties it.
     */
    public Path backgroundPath = new Path();
    protected Path path = new Path();
    protected Path path2 = new Path();
    protected List<Integer> fhrs = new ArrayList<>();
    protected List<Integer> fhrs2 = new ArrayList<>();
    /**
     * Holds sample positions, not seconds or pixels; they are converted at draw time, so markers
     * follow later axis changes.
     */
    protected List<Integer> redHearts = new ArrayList<>();
    protected List<Integer> doctors = new ArrayList<>();
    /**
     * Stroke colour for path; the abnormal colour below is used for path2 and the out-of-range
     * dots.
     */
    protected int defaltNormalColor;
    protected int defaltNonormalColor;
    protected boolean isdrawRedPoints = true;
    /**
     * Shared by every layer, which is why each draw method calls reset() before setting its own
     * style.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used to turn dp sizes into pixels for strokes, text and markers.
     */
    private final float density;

    public TocoCurveBasicView(Context context) {
        this(context, null);
    }

    public TocoCurveBasicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TocoCurveBasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        defaltNormalColor = context.getResources().getColor(R.color.monitor_green);
        defaltNonormalColor = context.getResources().getColor(R.color.monitor_red);
        // Padding feeds convertX and convertY: the 30 dp on the left holds y labels drawn
        // right-aligned 4 dp left of the plot, and the 20 dp at the bottom holds minute labels
        // drawn 14 dp below yMin.
        setPadding((int) (30 * density), (int) (10 * density), (int) (30 * density), (int) (20 * density));
    }

    public void setDefaltNonormalColor(int color) {
        this.defaltNonormalColor = color;
        invalidate();
    }

    public void setIsdrawRedPoints(boolean isdrawRedPoints) {
        this.isdrawRedPoints = isdrawRedPoints;
    }

    /** Marks a fetal movement at the sample position. */
    public void addRedHeart(int position) {
        // Duplicate positions are kept and drawn again on top of each other.
        redHearts.add(position);
        postInvalidate();
    }

    public void addRedHearts(List<Integer> positions) {
        if (positions != null) {
            redHearts.addAll(positions);
            postInvalidate();
        }
    }

    public void addDoctor(int position) {
        doctors.add(position);
        postInvalidate();
    }

    /** Pixel x of the newest sample (the chart's left edge when empty). */
    public float getCurrentPositionX() {
        // Uses the longer of the two series; example: 5 samples at 120 per minute give position 4,
        // then 2 s, then paddingLeft + 2 × pxPerX.
        int size = Math.max(fhrs.size(), fhrs2.size());
        return convertX(positionToX(Math.max(0, size - 1)));
    }

    public void reset() {
        fhrs.clear();
        fhrs2.clear();
        redHearts.clear();
        doctors.clear();
        path.reset();
        path2.reset();
        backgroundPath.reset();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected void drawShadow(Canvas canvas) {
        // Fills the whole canvas, padding included, so it must run before the other layers or it
        // hides them.
        canvas.drawColor(Color.WHITE);
    }

    protected void drawGrid(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Starts at xMin rounded down to a multiple of 10; with xMin 25 it starts at 20, skips it,
        // and draws the first line at 30. Lines on whole minutes are darker and thicker.
        for (int x = xMin - xMin % 10; x <= xMax; x += 10) {
            if (x < xMin) {
                continue;
            }
            boolean minute = x % 60 == 0;
            paint.setColor(minute ? 0xFFBDBDBD : 0xFFE8E8E8);
            paint.setStrokeWidth(minute ? density : density / 2);
            canvas.drawLine(convertX(x), convertY(yMax), convertX(x), convertY(yMin), paint);
        }
        // Lines every 10 units, with multiples of 30 darker and labelled; the defaults 50 to 210
        // put labels at 60, 90, 120, 150, 180 and 210.
        for (int y = yMin - yMin % 10; y <= yMax; y += 10) {
            if (y < yMin) {
                continue;
            }
            boolean major = y % 30 == 0;
            paint.setColor(major ? 0xFFBDBDBD : 0xFFE8E8E8);
            paint.setStrokeWidth(major ? density : density / 2);
            canvas.drawLine(convertX(xMin), convertY(y), convertX(xMax), convertY(y), paint);
            if (major) {
                // Text needs FILL; STROKE is restored so the next grid line is still drawn as a
                // line.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF666666);
                paint.setTextSize(10 * density);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(String.valueOf(y), getPaddingLeft() - 4 * density, convertY(y) + 4 * density, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
    }

    protected void drawLimitLine(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFF9E9E9E);
        // A limit line is drawn only when it lies strictly inside the axis range; the default
        // limits equal the axis bounds, so neither line shows.
        if (limitMax < yMax) {
            canvas.drawLine(convertX(xMin), convertY(limitMax), convertX(xMax), convertY(limitMax), paint);
        }
        if (limitMin > yMin) {
            canvas.drawLine(convertX(xMin), convertY(limitMin), convertX(xMax), convertY(limitMin), paint);
        }
    }

    protected void drawSafeLine(Canvas canvas) {
        // An empty or inverted band draws nothing.
        if (safeMax <= safeMin) {
            return;
        }
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x2200C853);
        // The band is clamped to the axis range so it never extends past the plot; the 0x22 alpha
        // keeps it a light tint.
        float top = convertY(Math.min(safeMax, yMax));
        float bottom = convertY(Math.max(safeMin, yMin));
        canvas.drawRect(convertX(xMin), top, convertX(xMax), bottom, paint);
    }

    protected void drawWholeCurve(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.GRAY);
        canvas.drawPath(backgroundPath, paint);
    }

    protected void drawCurve(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(defaltNormalColor);
        canvas.drawPath(path, paint);
        // The second path is stroked in the abnormal colour.
        paint.setColor(defaltNonormalColor);
        canvas.drawPath(path2, paint);
    }

    protected void drawScaleX(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xFF666666);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // First whole minute at or after xMin: xMin 90 gives 90 + 60 − 30 = 120, labelled "2'";
        // the default 0 to 1200 gives 0' to 20'.
        int first = xMin % 60 == 0 ? xMin : xMin + 60 - xMin % 60;
        for (int x = first; x <= xMax; x += 60) {
            canvas.drawText(x / 60 + "'", convertX(x), convertY(yMin) + 14 * density, paint);
        }
    }

    /** Out-of-safe-band samples drawn as dots in the abnormal colour. */
    protected void drawRedPoints(Canvas canvas) {
        if (!isdrawRedPoints) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(defaltNonormalColor);
        // Only fhrs is checked; fhrs2 gets no dots.
        for (int i = 0; i < fhrs.size(); i++) {
            int v = fhrs.get(i);
            // With the defaults, 170 gets a dot, 130 does not because it is inside the band, and
            // 220 does not because it is above limitMax.
            if (v >= limitMin && v <= limitMax && (v > safeMax || v < safeMin)) {
                canvas.drawCircle(convertX(positionToX(i)), convertY(v), 1.5f * density, paint);
            }
        }
    }

    /** Fetal-movement marks at height y. */
    protected void drawRedHeart(Canvas canvas, int y) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        float r = 3 * density;
        for (Integer position : redHearts) {
            float cx = convertX(positionToX(position));
            float cy = convertY(y);
            Path heart = new Path();
            // The heart runs from its bottom tip at cy + r through two mirrored cubic curves that
            // meet at the dip cy − r/2, with control points reaching 2r sideways and upward.
            heart.moveTo(cx, cy + r);
            heart.cubicTo(cx - 2 * r, cy - r / 2, cx - r, cy - 2 * r, cx, cy - r / 2);
            heart.cubicTo(cx + r, cy - 2 * r, cx + 2 * r, cy - r / 2, cx, cy + r);
            canvas.drawPath(heart, paint);
        }
    }

    /** Doctor marks (small triangles) at height y. */
    protected void drawDoctor(Canvas canvas, int y) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2196F3);
        float r = 3 * density;
        for (Integer position : doctors) {
            float cx = convertX(positionToX(position));
            // Each triangle points up, centred 3r (9 dp) below height y, with half-width r.
            float cy = convertY(y) + 3 * r;
            Path tri = new Path();
            tri.moveTo(cx, cy - r);
            tri.lineTo(cx - r, cy + r);
            tri.lineTo(cx + r, cy + r);
            tri.close();
            canvas.drawPath(tri, paint);
        }
    }
}
