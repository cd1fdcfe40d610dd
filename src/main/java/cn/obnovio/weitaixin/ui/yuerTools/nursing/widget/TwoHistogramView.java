/*
 * Draws a paired bar chart: for each x label, one bar from the first map and one from the second,
 * over a horizontal grid with y tick labels, a thick base axis with an arrow, and x labels.
 * setValue supplies the two maps keyed by x label, plus the x labels and y ticks. It then
 * recomputes the origin and scroll bounds through onLayout and redraws. Dragging changes xInit,
 * the left edge of the first category, clamped between minXInit and maxXInit, and an optional
 * fling animates it further. setStartLocation asks the next draw to jump to an offset chosen from
 * BuruAmountFragment.valueListSize.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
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

import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruAmountFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoHistogramView extends View {

    public TwoHistogramView(Context context) {
        this(context, null);
    }

    public TwoHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private Paint xyPaint;
    private Paint xyPaintGrid;
    private Paint xyTextPaint;
    private Paint linePaint;
    private int width;

    /**
     * When true, the next drawBrokenLineAndPoint moves xInit to a position based on
     * BuruAmountFragment.valueListSize and then clears this flag, so the jump happens once; every
     * touch action also clears it.
     */
    boolean isMoveToPostion = false;
    /**
     * 坐标系画笔的粗细
     */
    private int xylinewidth = dpToPx(1);
    private int xylinecolor = 0xFFE5E4E9;
    /**
     * 坐标系数字的大小
     */
    private int xytextsize = spToPx(10);
    /**
     * 坐标系文字的颜色
     */
    private int xytextcolor = 0xFF675B57;

    private int linecolor = 0xFFFF8384;

    private int colorHistogrom = 0xFFFF9FAC;
    private int colorHistogrom2 = 0xFFFFB3A1;


    /**
     * 基准线X轴的位置
     */
    private int xOri;
    /**
     * 基准线Y轴的位置
     */
    private int yOri;

    /**
     * X轴每个间隔的距离
     */
    private int interval = dpToPx(80);
    /**
     * Width of each bar; each category of width interval holds two bars placed on either side of
     * its centre.
     */
    private int intervalHistogromX = dpToPx(16);

    /**
     * Screen x of the left edge of the first category; the scroll offset that every x position in
     * the drawing is computed from.
     */
    private float xInit;

    private int bgcolor = 0xffffffff;

    /**
     * 是否支持滑动
     */
    private boolean isScroll = false;

    private int height = 0;

    /**
     * Scroll bounds for xInit; maxXInit is the unscrolled start at xOri and minXInit is the
     * far-left limit.
     */
    private float maxXInit;
    private float minXInit;
    private float startX;
    private VelocityTracker velocityTracker;

    /**
     * X轴刻度
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * Y轴刻度
     */
    private List<Integer> yValue = new ArrayList<>();


    private Map<String, Integer> value = new HashMap<String, Integer>();
    /**
     * 第二组柱状图的数据
     */
    private Map<String, Integer> value2 = new HashMap<String, Integer>();

    /**
     * True only while the fling animator runs; touches are handed to super meanwhile so a drag
     * cannot fight the animation.
     */
    private boolean isScrolling = false;

    private void initPaint() {

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        // Same colour as xyPaint at twice the stroke width, used for the base axis and its arrow
        // so they stand out from the grid lines.
        xyPaintGrid = new Paint();
        xyPaintGrid.setAntiAlias(true);
        xyPaintGrid.setStrokeWidth(xylinewidth * 2);
        xyPaintGrid.setStrokeCap(Paint.Cap.ROUND);
        xyPaintGrid.setColor(xylinecolor);


        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Origin and scroll bounds are recomputed when the layout changes and by setValue, so they
        // use the yValue and xValue held at that moment.
        if (changed) {
            width = getWidth();
            height = getHeight();
            //计算原点位置
            float width0 = getTextBounds("00", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float width1 = getTextBounds("" + yValue.get(i), xyTextPaint).width();
                if (width1 > width0) {
                    width0 = width1;
                }
            }
            xOri = (int) (width0 + dpToPx(2) + dpToPx(2) + xylinewidth);
            // Leaves room below the axis for one line of x labels plus small gaps.
            yOri = (height - dpToPx(2) - xytextsize - dpToPx(3) - xylinewidth);
            //计算X轴初始移动距离
            xInit = xOri;
            // Lets the content scroll until its end sits 10% of the plot width short of the right
            // edge; e.g. width 1080, xOri 60, interval 240, 10 labels gives 1080 - 102 - 2400 =
            // -1422.
            minXInit = width - (width - xOri) * 0.1f - interval * xValue.size();
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }


    public void setStartLocation(boolean isMoveToPostion) {
        this.isMoveToPostion = isMoveToPostion;
        invalidate();
    }


    private void drawBrokenLineAndPoint(Canvas canvas) {

        if (xValue.size() <= 0) {
            return;
        }

        // The bars go into an offscreen layer so the strip left of xOri can be erased with CLEAR
        // without touching the axis labels drawn earlier on the main canvas.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawBrokenLine(canvas);

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases the parts of any bars that have scrolled left past the y axis; the layer is
        // transparent there, so the y labels underneath stay visible.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);

        canvas.restoreToCount(sc);

        if (isMoveToPostion == true && BuruAmountFragment.valueListSize != 0) {

            // Fewer than 7 entries keep the unscrolled start; larger counts pick a per-entry
            // offset by tier, e.g. 10 entries give -(10 - 6) * 35dp, and getRealX then clamps the
            // result into [minXInit, maxXInit].
            if (BuruAmountFragment.valueListSize < 7){
                xInit = xOri;
            }else {
                if (BuruAmountFragment.valueListSize >= 7 && BuruAmountFragment.valueListSize < 14){
                    xInit = -(BuruAmountFragment.valueListSize - 6) * dpToPx(35);
                }else if (BuruAmountFragment.valueListSize >= 14 && BuruAmountFragment.valueListSize < 50){
                        xInit = -BuruAmountFragment.valueListSize * dpToPx(45);
                }else if(BuruAmountFragment.valueListSize >= 50 && BuruAmountFragment.valueListSize < 100){
                    xInit = -BuruAmountFragment.valueListSize * dpToPx(60);
                }else {
                        xInit = -BuruAmountFragment.valueListSize * dpToPx(79);
                }

                xInit = getRealX();
            }
            Log.e("UUUUUUUU", "BuruAmountFragment.valueListSize.size()= " + BuruAmountFragment.valueListSize);
            Log.e("UUUUUUUU", "BuruAmountFragment.valueListSize xInit=: " + xInit);
            // Requests another frame because this frame was already drawn with the old xInit.
            invalidate();
            isMoveToPostion = false;
        }

    }

    private void drawBrokenLine(Canvas canvas) {

        // This local paint shadows the field, so the CLEAR mode and colour changes made in
        // drawBrokenLineAndPoint do not reach the bars.
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);

        linePaint.setStrokeWidth(15);

        for (int i = 0; i < xValue.size(); i++) {

            // Centre of category i; e.g. xInit 45, interval 240, i = 2 gives 45 + 480 + 120 = 645.
            float centerX = xInit + interval * i + interval / 2;
            // Each x label is looked up in the map and unboxed, so both maps are expected to hold
            // an entry for every label; a zero value gets the grid colour instead of the bar
            // colour.
            if (value.get(xValue.get(i)) != 0) {
                linePaint.setColor(colorHistogrom);
            } else {
                linePaint.setColor(xylinecolor);
            }
            // One tenth of a grid step, rounded to 0.01; e.g. yOri 900 with 13 ticks gives 900 *
            // 0.9 * 100 / 12 = 6750, then 6.75 px.
            float mValue = (float) (Math.round(yOri * 0.9f * 100 / (yValue.size() - 1))/1000.0);

            // The height is mValue * value / 3, so a whole grid step (67.5 px in the example)
            // stands for a value of 30, offset down by the line width.
            float top = yOri - mValue * value.get(xValue.get(i)) / 3 + xylinewidth;
            float bottom = yOri;

            // The first bar ends 7px left of the centre and is intervalHistogromX wide.
            canvas.drawRect(centerX - intervalHistogromX - 7, top, centerX - 7, bottom, linePaint);
        }

        Paint linePaint1 = new Paint();
        linePaint1.setStyle(Paint.Style.FILL);

        linePaint1.setStrokeWidth(15);

        for (int i = 0; i < xValue.size(); i++) {

            float centerX = xInit + interval * i + interval / 2;
            if (value2.get(xValue.get(i)) != 0) {
                linePaint1.setColor(colorHistogrom2);
            } else {
                linePaint1.setColor(xylinecolor);
            }
            float mValue = (float) (Math.round(yOri * 0.9f * 100 / (yValue.size() - 1))/1000.0);

            float top = yOri - mValue * value2.get(xValue.get(i)) / 3 + xylinewidth;
            float bottom = yOri;

            // The second bar starts 7px right of the centre and is intervalHistogromX wide,
            // mirroring the first.
            canvas.drawRect(centerX + intervalHistogromX + 7, top, centerX + 7, bottom, linePaint1);
        }


    }

    /**
     * 绘制XY轴
     *
     * @param canvas 画布
     */
    private void drawXY(Canvas canvas) {
        // Vertical gap between y ticks; the top tick lands at 90% of yOri, e.g. yOri 900 with 13
        // ticks gives 810 / 12 = 67 after truncation.
        int ySpace = (int) (yOri * 0.9f / (yValue.size() - 1));
        // This branch runs when the content is wider than the plot area. Grid lines then extend to
        // the scrolled end of the content and skip tick 0, which the base axis covers.
        if (interval * xValue.size() > width - xOri) {
            for (int i = 0; i < yValue.size(); i++) {
                if (i != 0) {
                    // The (i - 3) * xylinewidth / 2 term shifts each line by half a line width per
                    // tick away from tick 3, using integer division; e.g. a 3px line at i = 5
                    // moves up 3px.
                    canvas.drawLine(xOri, yOri - ySpace * i - (i - 3) * xylinewidth / 2, xInit + interval * xValue.size(), yOri - ySpace * i - (i - 3) * xylinewidth / 2, xyPaint);
                }

                xyTextPaint.setColor(xytextcolor);
                String value = "" + yValue.get(i);
                Rect rect = getTextBounds(value, xyTextPaint);
                canvas.drawText(value, 0, value.length(), xOri - xylinewidth - dpToPx(2) - rect.width() - 5, yOri - ySpace * i + rect.height() / 2 - (i - 3) * xylinewidth / 2, xyTextPaint);
            }
        } else {
            // When the content fits, a fixed 13 lines are drawn out to 11 intervals, so yValue
            // must hold at least 13 ticks here.
            for (int i = 0; i < 13; i++) {
                canvas.drawLine(xOri, yOri - ySpace * i - (i - 3) * xylinewidth / 2, xInit + interval * 11, yOri - ySpace * i - (i - 3) * xylinewidth / 2, xyPaint);
                xyTextPaint.setColor(xytextcolor);
                String value = "" + yValue.get(i);
                Rect rect = getTextBounds(value, xyTextPaint);
                canvas.drawText(value, 0, value.length(), xOri - xylinewidth - dpToPx(2) - rect.width(), yOri - ySpace * i + rect.height() / 2, xyTextPaint);
            }
        }
        //绘制基准X轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaintGrid);
        //绘制X轴箭头
        xyPaint.setStyle(Paint.Style.STROKE);
        Path p = new Path();
        // The arrow tip sits 10% of the plot width past the content end, but never left of the
        // view's right edge.
        float atX = (xInit + interval * xValue.size() + (width - xOri) * 0.1f) >= width ? (xInit + interval * xValue.size() + (width - xOri) * 0.1f) : width;
        p.moveTo(atX - dpToPx(8), yOri + xylinewidth / 2 - dpToPx(4));
        p.lineTo(atX - xylinewidth / 2, yOri + xylinewidth / 2);
        p.lineTo(atX - dpToPx(8), yOri + xylinewidth / 2 + dpToPx(4));
        canvas.drawPath(p, xyPaintGrid);
        //绘制X轴数据
        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            // Labels whose category has scrolled left of the y axis are skipped, matching the bars
            // cleared from that strip.
            if (startX >= xOri) {
                xyTextPaint.setColor(xytextcolor);
                // x values are days as "yyyy-MM-dd"; the label shows "MM-dd".
                String value = xValue.get(i).substring(5);
                Rect rect = getTextBounds(value, xyTextPaint);
                canvas.drawText(value, 0, value.length(), startX - rect.width() / 2 + interval / 2, yOri + xylinewidth + dpToPx(2) + rect.height() + 5, xyTextPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // Stops scrolling parents from intercepting, so horizontal drags reach this view; it is
        // released again on UP and CANCEL.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                isMoveToPostion = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag scrolling applies only when the content is wider than the plot area; the
                // movement since the last event is added to xInit and clamped to the scroll
                // bounds.
                if (interval * xValue.size() > width - xOri) {
                    float deltaX = event.getX() - startX;
                    startX = event.getX();
                    if ((xInit + deltaX) < minXInit) {
                        xInit = minXInit;
                    } else if ((xInit + deltaX) > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + deltaX;
                    }

                    invalidate();
                }
                isMoveToPostion = false;
                break;
            case MotionEvent.ACTION_UP:
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                isMoveToPostion = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                isMoveToPostion = false;
                break;
            default:
                break;
        }
        // Every touch is consumed while no fling runs, so the DOWN that starts a drag is never
        // lost.
        return true;
    }

    private void scrollAfterActionUp() {
        if (!isScroll) {
            return;
        }
        final float velocity = getVelocity();
        // A fling at 10000 px/s or faster covers the whole scroll range; slower flings cover a
        // proportional share.
        float distance = maxXInit - minXInit;
        if ((Math.abs(velocity)) < 10000) {
            distance = (maxXInit - minXInit) * (Math.abs(velocity)) / 10000;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, distance);
        // Duration scales with distance, so the full range takes 1000 ms; e.g. range 1500 and
        // velocity -5000 give a distance of 750 and 500 ms.
        final long duration = (long) ((distance / (maxXInit - minXInit)) * 1000);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame shifts xInit by the animator's current value, toward minXInit for a
                // leftward (negative) fling and toward maxXInit for a rightward one, stopping at
                // the bound.
                float currentValue = (Float) animation.getAnimatedValue();
                if (velocity < 0 && xInit > minXInit) {
                    if ((xInit - currentValue) <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - currentValue;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    if ((xInit + currentValue) >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + currentValue;
                    }
                }
                invalidate();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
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

        valueAnimator.start();

    }

    private float getVelocity() {
        float xVelocity = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, the scale the 10000 threshold in
            // scrollAfterActionUp uses; without a tracker the velocity is 0.
            velocityTracker.computeCurrentVelocity(1000);
            xVelocity = velocityTracker.getXVelocity();
        }
        return xVelocity;
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setValue(Map<String, Integer> value, Map<String, Integer> value2, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.value2 = value2;
        this.xValue = xValue;
        this.yValue = yValue;
        // Forcing onLayout recomputes xOri, yOri and the scroll bounds from the new ticks and
        // labels, and resets xInit to the unscrolled start.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    /**
     * Replaces only the first group's data without recomputing the layout, so it is meant for
     * values over the same labels and ticks.
     */
    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    private Rect getTextBounds(String value, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(value, 0, value.length(), rect);
        return rect;
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; e.g. 80dp at density 2.75 gives 220 + 0.5 = 220.5, truncated
        // to 220.
        return (int) (dp * density + 0.5f * (dp >= 0 ? 1 : -1));
    }

    private int spToPx(int sp) {
        // scaledDensity also follows the user's font-size setting, so text scales with it.
        float densityScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * densityScale + 0.5f * (sp >= 0 ? 1 : -1));
    }

    private float getRealX() {
        // Clamps xInit into the scroll bounds only when the content is wider than the plot area;
        // otherwise the value passes through unchanged.
        if (interval * xValue.size() > width - xOri) {
            if (xInit < minXInit) {
                xInit = minXInit;
            } else if (xInit > maxXInit) {
                xInit = maxXInit;
            }
        }
        return xInit;
    }
}
