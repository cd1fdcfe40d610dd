/*
 * Draws a horizontally scrollable chart: an axis grid labelled from yValue and xValue, a
 * translucent band between the value1 and value2 series, and one dot per stored measurement. The
 * dot keys come from a list read through SPUtils on every draw, and each key is looked up in the
 * value map. Each dot is green when its value lies inside band limits interpolated from
 * CountHeightAndWeightList rows, and red otherwise. setValue and onLayout set the origin (xOri,
 * yOri) and the scroll limits. onTouchEvent then moves xInit inside those limits, and every
 * drawing method offsets its x positions by xInit.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.CountHeightAndWeightList;
import cn.obnovio.weitaixin.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightView extends View {

    /**
     * ARGB colours: axis lines, band and line paint, axis label text, and the background that also
     * fills the area cleared left of the Y axis.
     */
    private int xylinecolor = 0xffe5e4e9, linecolor = 0xffff8384,
            xytextcolor = 0xff675b57, bgcolor = 0xffffffff;

    /**
     * Gates both velocity tracking and the fling after release; while it is false, a release
     * leaves xInit where the drag put it.
     */
    private boolean isScroll = false;

    private int xylinewidth = dpToPx(1),
            interval = dpToPx(50),
            xytextsize = spToPx(10);

    /**
     * height starts at 700 only until the first layout; xOri and yOri are the pixel origin of the
     * plot, with the Y axis at x = xOri and the X axis at y = yOri.
     */
    private int height = 700, width, xOri, yOri;
    /**
     * xInit is the screen x of column 0 and moves with scrolling, clamped to the range minXInit to
     * maxXInit; startX is the last touch x, used to turn each MOVE into a delta.
     */
    private float startX, xInit, maxXInit, minXInit;
    private Paint xyPaint, xyTextPaint, linePaint, xyPaintGrid;
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Measurement values keyed by a float position along the x axis; the keys are taken from the
     * floatValueWeight list, not iterated directly.
     */
    private Map<Float, Float> value = new HashMap<>();
    /**
     * value1 and value2 give the band's two edges, one entry per xValue column; drawShadow reads
     * index i for every column, so each list needs at least xValue.size() entries.
     */
    private List<Float> value1 = new ArrayList<>();
    private List<Float> value2 = new ArrayList<>();
    private ArrayList<MyPoint> points = new ArrayList<>();
    private ArrayList<MyPoint> savePoints = new ArrayList<>();

    public WeightView(Context context) {
        this(context, null);
    }

    public WeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Paints are built once here and reused for every frame; the grid paint is twice the width of
     * the inner grid-line paint.
     */
    private void initPaint() {
        //xy轴画笔
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true); // 设置抗锯齿
        xyPaint.setStrokeWidth(xylinewidth); // 线条宽
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);
        xyPaintGrid = new Paint();
        xyPaintGrid.setAntiAlias(true); // 设置抗锯齿
        xyPaintGrid.setStrokeWidth(xylinewidth * 2); // 线条宽
        xyPaintGrid.setStrokeCap(Paint.Cap.ROUND);
        xyPaintGrid.setColor(xylinecolor);
        //xy轴text画笔
        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL);
        //曲线画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only recomputes geometry when the bounds changed or setValue forces it, so a plain
        // relayout keeps the current scroll position.
        if (changed) {
            width = getWidth();
            height = getHeight();
            float maxtextwidth;
            Rect textBounds = getTextBounds("00", xyTextPaint);
            maxtextwidth = textBounds.width();
            for (int i = 0; i < yValue.size(); i++) {
                String text = yValue.get(i) + "";
                textBounds = getTextBounds(text, xyTextPaint);
                if (textBounds.width() > maxtextwidth) {
                    maxtextwidth = textBounds.width();
                }
            }
            int margetleft = dpToPx(2), margetbottom = dpToPx(3);
            // The Y axis sits right of the widest Y label, measured with "00" as the minimum, plus
            // two left margins and the axis width, so no label is clipped.
            xOri = (int) (maxtextwidth + margetleft * 2 + xylinewidth);
            // Leaves room under the X axis for one line of label text plus margins.
            yOri = height - margetleft - xytextsize - margetbottom - xylinewidth;
            xInit = xOri;
            // Leftmost scroll position, chosen so the last column lands at 90% of the plot width.
            // Example: width 1000, xOri 100, interval 150, 12 columns gives 1000 - 90 - 1650 =
            // -740, and the last column is at -740 + 150 * 11 = 910.
            minXInit = width - ((width - xOri) * 0.1f) - (interval * (xValue.size() - 1));
            // The first column can never be dragged right of the Y axis.
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is filled on the base canvas, outside the layer used below, so the CLEAR
        // pass does not erase it.
        canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // An offscreen layer keeps the CLEAR xfermode below from punching through to the
        // background, so it only removes band and dot pixels.
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawShadow(canvas);
        drawPoint(canvas);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        // Erases everything in the layer left of the Y axis, hiding band and dots that scrolling
        // has pushed past the axis; the xfermode is reset right after so the paint draws normally
        // again.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    /**
     * Refreshed from SPUtils on each drawPoint call; the i-th entry is both the dot's x key and
     * its lookup key into value.
     */
    private List<Float> floatValueWeight;
    private int sexHeight;
    /**
     * smouth, downValue and upValue are fields but only carry values between steps of one
     * drawPoint pass.
     */
    float smouth;
    float downValue;
    float upValue;

    /**
     * For each measurement, looks up the table limits for its position, blends them by the
     * remainder of the key over 30, and colours the dot by whether the value falls inside.
     */
    private void drawPoint(Canvas canvas) {
        Paint pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(3);
        pointPaint.setAntiAlias(true);
        pointPaint.setAlpha(0x14);
        floatValueWeight = SPUtils.getFloListValue(getContext(), "floatValueWeight");
        sexHeight = SPUtils.getInt(getContext(), "sexHeight", 1);
        // Maps a value to pixels so that the last yValue label sits at 90% of yOri; this lines up
        // with grid line i only when yValue is evenly spaced from zero.
        float yHeight = (yOri) * 0.9f / yValue.get(yValue.size() - 1);//y轴每单位数值对应的像素数
        float r = dpToPx(2);
        Float weight = null;
        Float valueHeigh = null;

        // With no stored keys or no measurement map, nothing is drawn and the method returns
        // before any table lookup.
        if (value == null || floatValueWeight == null) {
            return;
        }
        Log.e("xyz", "value!=null :" + value.size() + ("floatValueWeight!=null") + floatValueWeight.size());
        if (value.size() <= 0 || floatValueWeight.size() <= 0) {
            return;
        }
        Log.e("xyz", "value.size :" + value.size() + ("floatValueWeight.size():") + floatValueWeight.size());
        for (int i = 0; i < value.size(); i++) {
            int rint = 0;
            for (int j = 0; j < floatValueWeight.size(); j++) {
                weight = (floatValueWeight.get(i));
                valueHeigh = (value.get((floatValueWeight.get(i))));
                // rint is the whole remainder of the key over 30 and becomes the blend fraction
                // between two table rows.
                rint = (int) (weight % 30);// 对30取余
                // Example: key 45 gives 45 / 30 = 1.5, times 100 is 150, rounded and divided by
                // 100 is 1.5; negative results are clamped to 0 below.
                smouth = Math.round((weight / 30) * 100) / 100f; //除以30，保留两位小数
                Log.e("valueHeigh", "valueHeigh :" + valueHeigh);
                BigDecimal rintValue = new BigDecimal(Double.toString(rint));
                // Multiplying by rint turns the remainder into a fraction of 30; rint 15 gives
                // about 0.5.
                BigDecimal maxvalue = new BigDecimal(Double.toString(0.03333333333333));//约1/30
                float roundMaxValue = (float) maxvalue.multiply(rintValue).doubleValue();
                if (smouth < 0) {
                    smouth = 0;
                }
                // Lists of kind 1 feed upValue and lists of kind 2 feed downValue; each is fetched
                // for smouth and for smouth + 1, and only the first element of each list is used.
                List<Float> upheightList = CountHeightAndWeightList.getWeightList(smouth, sexHeight, 1);
                Log.e("xyz", "upheightListt :" + upheightList);
                Float upheightMin = upheightList.get(0);
                Log.e("xyz", "表格上线最小值 : " + upheightMin);
                Log.e("xyz", "upheight :" + upheightMin);
                List<Float> smoothCalculateHeightList = CountHeightAndWeightList.getWeightList(smouth, sexHeight, 2);
                List<Float> addupheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sexHeight, 1);
                Log.e("xyz", "addUpheightList :" + addupheightList);
                List<Float> addDownheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sexHeight, 2);
                Log.e("xyz", "addDownheightList :" + addDownheightList);
                Float addupHeightMin = addupheightList.get(0);
                Log.e("xyz", "表格下线最小值 : " + upheightMin);
                Float addsmoothCalculateHeightMax = addDownheightList.get(0);
                Log.e("xyz", "表格下线最大值 : " + upheightMin);
                Float smoothCalculateHeightMax = smoothCalculateHeightList.get(0);
                Log.e("xyz", "表格上线最大值 : " + upheightMin);
                BigDecimal bb = new BigDecimal(Double.toString(addsmoothCalculateHeightMax));
                Log.e("xyz", "bb :" + bb);
                BigDecimal a = new BigDecimal(Double.toString(upheightMin));
                Log.e("xyz", "a :" + a);
                BigDecimal b = new BigDecimal(Double.toString(smoothCalculateHeightMax));
                Log.e("xyz", "b :" + b);
                // sub1 and sub2 are the per-row steps of each limit between smouth and smouth + 1.
                // BigDecimal built from Double.toString limits the decimal drift of float
                // subtraction.
                double sub1 = bb.subtract(b).floatValue();//减去大的范围
                BigDecimal downSub = new BigDecimal(Double.toString(sub1));
                BigDecimal aa = new BigDecimal(Double.toString(addupHeightMin));
                Log.e("xyz", "aa :" + aa);
                double sub2 = aa.subtract(a).floatValue();//减去小的范围
                BigDecimal upSub = new BigDecimal(Double.toString(sub2));
                BigDecimal roundMaxBig = new BigDecimal(Double.toString(roundMaxValue));
                // Linear blend: limit = row value + fraction * step. Example: b = 10, bb = 11,
                // rint 15 gives downValue about 10 + 0.5 * 1 = 10.5.
                if (rint != 0) {

                    double roundDownSub = roundMaxBig.multiply(downSub).doubleValue();
                    downValue = (b.add(new BigDecimal(Double.toString(roundDownSub)))).floatValue();
                    Log.e("xyz", "downValue :" + downValue);
                    double roundUpSub = roundMaxBig.multiply(upSub).doubleValue();
                    upValue = (a.add(new BigDecimal(Double.toString(roundUpSub)))).floatValue();
                    Log.e("xyz", "upValue :" + upValue);
                } else {
                    // When the key is an exact multiple of 30, the row values are used unchanged.
                    downValue = smoothCalculateHeightMax;
                    upValue = upheightMin;

                }
            }
            // Uses the downValue and upValue left by the last pass of the inner loop; both ends
            // are inclusive, so a value equal to a limit counts as inside.
            if ((value.get(floatValueWeight.get(i)) >= downValue) && (value.get(floatValueWeight.get(i)) <= upValue)) {
                pointPaint.setColor(getResources().getColor(R.color.monitor_green));
            } else {
                pointPaint.setColor(getResources().getColor(R.color.monitor_red));
            }
            // interval * 11 / 330f is interval / 30 pixels per key unit (one day), kept as a float.
            // With interval 100 it gives 1100 / 330f, about 3.33.
            float x = xInit + interval * 11 / 330f * floatValueWeight.get(i);
            Log.e("xyz", "x  :" + x + "xInit :" + xInit + "(interval * i/30) :" + (interval * i / 30) + "floatValue.get(i)" + (floatValueWeight.get(i)));
            // Example for x: key 45 puts the dot 1.5 intervals right of xInit. y measures up from
            // the X axis, with half the line width subtracted so the dot centres on the drawn
            // line.
            float y = yOri - value.get(floatValueWeight.get(i)) * yHeight - xylinewidth / 2;
            canvas.drawCircle(x, y, r, pointPaint);

        }
    }

    /**
     * Fills the area between the value1 and value2 series in red at alpha 0x14, so the band shows
     * faintly over the grid.
     */
    private void drawShadow(Canvas canvas) {
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.RED);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(5);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(0x14);
        Path shadowPath = new Path();
        float yHeight = (yOri) * 0.9f / yValue.get(yValue.size() - 1);
        // Goes forward along value1, then back along value2, so the closed path outlines the band
        // without crossing itself.
        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            float y = yOri - value1.get(i) * yHeight - xylinewidth / 2;
            if (i == 0) {
                shadowPath.moveTo(x, y);
            } else
                shadowPath.lineTo(x, y);
        }
        for (int i = xValue.size() - 1; i >= 0; i--) {
            float x = xInit + interval * i;
            float y = yOri - value2.get(i) * yHeight - xylinewidth / 2;
            shadowPath.lineTo(x, y);
        }
        shadowPath.close();
        canvas.drawPath(shadowPath, shadowPaint);
    }

    /**
     * Builds the same band outline as drawShadow, but as a list of screen points; it walks value1
     * and value2 by their own sizes, not by xValue.
     */
    private ArrayList<MyPoint> transData() {
        ArrayList<MyPoint> result = new ArrayList<>();
        float yHeight = (yOri) * 0.9f / yValue.get(yValue.size() - 1);
        for (int i = 0; i < value1.size(); i++) {
            float x = xInit + interval * i;
            float y = yOri - value1.get(i) * yHeight - xylinewidth / 2;
            MyPoint point = new MyPoint(x, y);
            result.add(point);
        }
        for (int i = value2.size() - 1; i >= 0; i--) {
            float x = xInit + interval * i;
            float y = yOri - value2.get(i) * yHeight - xylinewidth / 2;
            MyPoint point = new MyPoint(x, y);
            result.add(point);
        }
        return result;
    }


    /**
     * Appends a smoothed polyline to path and also collects every emitted point in allPointsF. The
     * first and last segments stay straight, and each inner segment p1 to p2 gets insertNum
     * points. Example: 5 points and insertNum 10 give 2 curved segments, so 22 points in total.
     */
    public void function_Catmull_Rom(ArrayList<MyPoint> points, int insertNum,
                                     ArrayList<MyPoint> allPointsF, Path path) {
        if (points.size() < 4)// catmull_rom算法，小于4个点画不出来
            return;
        path.moveTo(points.get(0).x, points.get(0).y);
        allPointsF.add(points.get(0));
        for (int i = 1; i < points.size() - 2; i++) {
            MyPoint p0 = points.get(i - 1);
            MyPoint p1 = points.get(i);
            MyPoint p2 = points.get(i + 1);
            MyPoint p3 = points.get(i + 2);
            for (int j = 1; j <= insertNum; j++) {
                // t runs from 1/insertNum to exactly 1; at t = 1 the formula returns p2, so each
                // segment ends on its input point and p1 itself is never re-added.
                float t = (float) j * (1f / (float) insertNum);
                float tt = t * t;
                float ttt = tt * t;

                // catmull_rom
                MyPoint tempF = new MyPoint();
                tempF.x = (float) ((p1.x * 2.0f + (p2.x - p0.x) * t
                        + (p0.x * 2.0f - p1.x * 5.0f + p2.x * 4.0f - p3.x) * tt
                        + (p1.x * 3.0f - p0.x - p2.x * 3.0f + p3.x) * ttt) * 0.5);
                tempF.y = (float) ((p1.y * 2.0f + (p2.y - p0.y) * t
                        + (p0.y * 2.0f - p1.y * 5.0f + p2.y * 4.0f - p3.y) * tt
                        + (p1.y * 3.0f - p0.y - p2.y * 3.0f + p3.y) * ttt) * 0.5);
                path.lineTo(tempF.x, tempF.y);
                allPointsF.add(tempF);
            }
        }
        path.lineTo(points.get(points.size() - 1).x,
                points.get(points.size() - 1).y);
        allPointsF.add(points.get(points.size() - 1));
    }

    /**
     * Gridline and label spacing depend on yOri and xInit, so this runs on every frame and the
     * vertical lines and X labels move with scrolling.
     */
    private void drawXY(Canvas canvas) {
        // Y轴
        canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2,
                yOri, xyPaintGrid);//Y轴
        xyPaint.setStyle(Paint.Style.STROKE);
        Path YPath = new Path();//top arrow
        YPath.moveTo(xOri - xylinewidth / 2 - dpToPx(4), dpToPx(8));
        YPath.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
        YPath.lineTo(xOri - xylinewidth / 2 + dpToPx(4), dpToPx(8));
        canvas.drawPath(YPath, xyPaintGrid);

        // Integer spacing between horizontal grid lines, chosen so that the top line sits about
        // 10% of yOri below the view top; it needs at least two yValue entries to be meaningful.
        int intervalY = (int) ((yOri) * 0.9f / (yValue.size() - 1));
        for (int i = 0; i < yValue.size(); i++) {
            if (i != 0) {
                // Horizontal lines stop at the last column rather than the view edge, so they
                // scroll with the data.
                canvas.drawLine(xOri, yOri - intervalY * i - xylinewidth
                                * (i - 3) / 2, xInit + interval * (xValue.size() - 1),
                        yOri - intervalY * i - xylinewidth * (i - 3) / 2, xyPaint);
            }
            xyTextPaint.setColor(xytextcolor);
            String text = yValue.get(i) + "";
            Rect textBounds = getTextBounds(text, xyTextPaint);
            // The label is right-aligned 5px left of the axis and vertically centred on its grid
            // line using its measured height.
            canvas.drawText(
                    text,
                    0,
                    text.length(),
                    xOri - xylinewidth - dpToPx(2) - textBounds.width() - 5,
                    yOri - intervalY * i + textBounds.height() / 2 - xylinewidth
                            * (i - 3) / 2, xyTextPaint);
        }

        // x轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2,
                xyPaintGrid);//x轴

        xyPaint.setStyle(Paint.Style.STROKE);
        Path xPath = new Path();// right arrow
        // The arrow follows the end of the data when that end is right of the view, and stays
        // pinned to the right edge otherwise.
        float x = xInit + interval * (xValue.size() - 1) + (width - xOri) * 0.1f;
        if (x < width) {
            x = width;
        }
        xPath.moveTo(x - dpToPx(8), yOri + xylinewidth / 2 - dpToPx(4));
        xPath.lineTo(x - xylinewidth / 2, yOri + xylinewidth / 2);
        xPath.lineTo(x - dpToPx(8), yOri + xylinewidth / 2 + dpToPx(4));
        canvas.drawPath(xPath, xyPaintGrid);

        for (int i = 0; i < xValue.size(); i++) {

            float x2 = xInit + interval * i;
            // Columns scrolled left of the Y axis get no grid line or label; anything partly drawn
            // there is not covered by the layer clear.
            if (x2 < xOri) {
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            // 竖线
            if (i != 0) {
                canvas.drawLine(x2, yOri, x2, yOri - (yValue.size() - 1)
                        * intervalY - (yValue.size() - 3) * xylinewidth / 2, xyPaint);
            }
            String text = xValue.get(i);
            Rect textBounds = getTextBounds(text, xyTextPaint);
            canvas.drawText(
                    text,
                    0,
                    text.length(),
                    x2 - textBounds.width() / 2,
                    yOri + xylinewidth + dpToPx(2) + textBounds.height() + 5,
                    xyTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // Stops parent containers from taking the horizontal drag as their own scroll; it is
        // released again on UP and CANCEL.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                //以一定的动画速率将视图完整显示
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only moves the chart when the columns are wider than the plot area;
                // otherwise xInit stays at xOri.
                if (interval * xValue.size() > width - xOri) {
                    float offsetX = event.getX() - startX;
                    startX = event.getX();
                    // Each MOVE adds the finger's delta since the previous event, then clamps, so
                    // overshooting an edge does not build up a hidden offset.
                    if (xInit + offsetX < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + offsetX > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + offsetX;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;

            default:
                break;
        }
        return true;
    }

    private boolean isScrolling = false;

    private void scrollAfterActionUp() {
        if (!isScroll) {
            return;
        }
        final float velocity = getVelocity();
        // The fling distance is proportional to speed: 5000 px/s covers half the scroll range, and
        // 10000 px/s or more covers all of it.
        float offset = maxXInit - minXInit;//可滑动的全部距离
        //速率小于10000时按比例缩短滑动距离，否则滑动全部距离
        if (Math.abs(velocity) < 10000) {
            offset = (maxXInit - minXInit) * (Math.abs(velocity)) / 10000.0f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, offset);
        // Duration scales with distance, so a full-range fling takes 1000 ms and the example above
        // takes 500 ms.
        animator.setDuration((long) (offset / (maxXInit - minXInit) * 1000));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the total so far, from 0 up to offset, and it is added to
                // xInit on every frame; the direction follows the sign of the release velocity,
                // and each step is clamped to the scroll limits.
                float offset = (float) animation.getAnimatedValue();
                if (velocity < 0 && (xInit > minXInit)) {
                    if ((xInit - offset) <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - offset;
                    }
                } else if (velocity > 0 && (xInit < maxXInit)) {
                    if ((xInit + offset) >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + offset;
                    }
                }
                invalidate();
            }
        });
        // isScrolling makes onTouchEvent pass events to View while the fling runs, so a new drag
        // cannot fight the animation.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Returns the x velocity in px/s, or 0 when no tracker exists; ACTION_UP reads it before the
     * tracker is recycled, and that order is required.
     */
    private float getVelocity() {
        float velocity = 0;
        if (velocityTracker != null) {
            //不能忽略，必须要有该操作，表示要计算初始速度的具体数值
            //参数1s内运动的像素个数，即（pix/s）
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        return velocity;
    }

    //速率追踪器
    private VelocityTracker velocityTracker;

    /**
     * Every event, including DOWN, is fed to the tracker so the velocity at UP reflects the whole
     * gesture.
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        // 如果速度追踪器为null，实例化它
        if (velocityTracker == null) {
            velocityTracker = velocityTracker.obtain();
        }
        //给它加上触摸事件，便于分析
        velocityTracker.addMovement(event);
    }

    /**
     * 释放资源
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The lists are stored as given. xOri and minXInit are computed again for them, as in onLayout.
     */
    public void setValue(List<String> xValue, List<Integer> yValue, Map<Float, Float> value, List<Float> value1, List<Float> value2) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.value = value;
        this.value1 = value1;
        this.value2 = value2;
        // Passing changed = true also resets xInit to xOri, so new data always shows from the
        // first column; before the view's first layout, width and height read 0 until the real
        // layout pass recomputes them.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    private Rect getTextBounds(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * Rounds half away from zero; for example, density 2.625 with 1 dp gives 3.125, which
     * truncates to 3 px.
     */
    private int dpToPx(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density
                * dp + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        return (int) (getContext().getResources().getDisplayMetrics().scaledDensity
                * sp + (sp >= 0 ? 1 : -1) * 0.5f);
    }
}
