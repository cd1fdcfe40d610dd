/*
 * Draws a horizontally scrollable line chart whose points come from a map keyed by the x-axis
 * strings, scaled against the last y-axis value. setValue supplies the data, onLayout fixes the
 * pixel origin and the scroll bounds, and onDraw paints the background, the grid and labels, and
 * then the line and points. Every x position is offset by xInit. Touch drags move xInit between
 * minXInit and maxXInit, and an optional fling moves it further after the finger lifts.
 * setStartLocation asks the next draw to jump xInit once, using the list sizes held in static
 * fields of three other screens.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.widget;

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

import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouchouJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruNumberFragment;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepAmountFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折线图，支持横向滑动
 */

public class ChartView extends View {
    private Paint xyPaint;//X Y轴画笔
    /**
     * Used at twice the axis line width, for the two axes and their arrowheads only.
     */
    private Paint xyPaintGrid;//X Y轴及表头画笔
    private Paint xyTextPaint;//X Y轴坐标字画笔
    private Paint linePaint;//折线 点 画笔

    private float startX;//触摸起始X坐标
    private int xylinecolor = 0xFFE5E4E9;//X Y轴颜色
    private int xylinewidth;//X Y轴线宽
    private int xytextcolor = 0xFF675B57;//X Y轴坐标颜色
    private int xytextsize;//X Y轴坐标字大小
    private int linecolor = 0xFFFF8384;//线颜色
    /**
     * Pixel position where the axes cross, set in onLayout; both stay 0 until the first layout.
     */
    private int xOri;//原点X坐标 Y坐标
    private int yOri;
    private int interval;//坐标间隔
    /**
     * Screen x of the first x value. Point i sits at xInit + interval * i, so scrolling only
     * changes this one field.
     */
    private float xInit;//开始位移点
    private int bgcolor = 0xFFFFFFFF;//背景
    /**
     * Gates velocity tracking and the fling after ACTION_UP; while false, a drag stops where the
     * finger leaves.
     */
    private boolean isScroll = false;
    /**
     * Before the first layout, width is 0 and height is 700.
     */
    private int width, height = 700; // 控件宽高
    private List<String> xValue = new ArrayList<>(); // X轴刻度
    private List<Integer> yValue = new ArrayList<>(); // Y轴刻度
    /**
     * Each entry of xValue must have a key here, because the drawing code unboxes value.get(...)
     * straight into arithmetic and a missing key throws.
     */
    private Map<String, Integer> value = new HashMap<>();    // 设置的值

    /**
     * Bounds for xInit while scrolling: maxXInit puts the first point on the y axis, and minXInit
     * brings the last point into view.
     */
    private float minXInit;
    private float maxXInit;
    private boolean isScrolling = false;  //判断是否正以惯性滑动

    private VelocityTracker velocityTracker;

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        xylinewidth = dpToPx(1);
        xytextsize = spToPx(10);
        interval = dpToPx(33);

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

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

    /**
     * One-shot request, set by setStartLocation and cleared by any touch or by the draw that uses
     * it.
     */
    boolean isMoveToPostion = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The origin and bounds are recomputed only when the size or position changes, and xInit
        // goes back to xOri, so a relayout scrolls to the start.
        if (changed) {
            width = getWidth();
            height = getHeight();
            int yTextHeight = xytextsize;
            // The y-label column is as wide as the widest y label, but never narrower than "00".
            Rect bounds = getTextBounds("00", xyTextPaint);

            int yTextWidth = bounds.width();
            for (int i = 0; i < yValue.size(); i++) {
                String value = yValue.get(i) + "";
                Rect tempBounds = getTextBounds(value, xyTextPaint);
                int tempYTextWidth = tempBounds.width();
                if (tempYTextWidth > yTextWidth) {
                    yTextWidth = tempYTextWidth;
                }
            }

            int xTextPadding = dpToPx(2);
            int yTextPadding = dpToPx(3);
            // Example at density 3: padding is 6 px and the line width is 3 px, so a label 30 px
            // wide gives xOri = 30 + 6 + 6 + 3 = 45.
            xOri = yTextWidth + xTextPadding + xTextPadding + xylinewidth;

            yOri = height - xTextPadding - yTextHeight - yTextPadding - xylinewidth;//将原点的Y坐标同时作为X轴的起始坐标

            xInit = xOri;
            // Leftmost scroll offset: the last point ends up 10% of the plot width short of the
            // right edge. Example: width 1080, xOri 60, interval 99, 20 x values gives 1080 - 102
            // - 1881 = -903. It is computed when the layout changes and again when setValue
            // supplies new x values.
            minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
            // At the largest offset the first x value lines up with the y axis.
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the background, then the grid and labels, then the line on top.
        canvas.drawColor(bgcolor);
        drawXY(canvas);//绘制XY轴
        drawBrokenLineAndPoint(canvas);//绘制折线与点
    }

    /**
     * 绘制折线与点
     */
    private void drawBrokenLineAndPoint(Canvas canvas) {
        // With no x values the line and points are skipped, which also avoids reading
        // xValue.get(0) in drawBrokenLine.
        if (xValue.size() <= 0) {
            return;
        }
        // The line and points are drawn into an offscreen layer so the CLEAR below erases only
        // them and not the y labels already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);//离屏缓冲
        drawBrokenLine(canvas);//绘制折线
        drawBrokenPoint(canvas);//绘制点
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);//此处随背景色变化而变化
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clears everything left of the y axis, hiding points that have scrolled past it, before
        // the layer is merged back.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);
        canvas.restoreToCount(saveCount);//关闭离屏缓冲

        // Reads the list sizes held by three other screens and picks a starting offset from
        // whichever is non-zero; the checks run in order, so a later non-zero size overrides an
        // earlier one.
        if (isMoveToPostion) {
            if (SleepAmountFragment.valueListSize != 0) {
                if (SleepAmountFragment.valueListSize >= 10) {
                    if (SleepAmountFragment.valueListSize < 20) {

                        // Example: a size of 15 gives -(15 - 10) * 100 = -500 px, before the clamp
                        // below.
                        xInit = -(SleepAmountFragment.valueListSize - 10) * 100;
                    } else if (SleepAmountFragment.valueListSize <= 70) {
                        xInit = -SleepAmountFragment.valueListSize * dpToPx(28);
                    } else if (SleepAmountFragment.valueListSize < 115) {
                        xInit = -SleepAmountFragment.valueListSize * dpToPx(30);
                    } else {
                        xInit = -SleepAmountFragment.valueListSize * dpToPx(32);
                    }
                    // The raw offset is passed through getRealX, which clamps it to the scroll
                    // bounds. Example: a size of 80 at density 3 gives -80 * 90 = -7200, which
                    // becomes minXInit.
                    xInit = getRealX();
                } else {
                    // Below 10 entries the offset is set to a fixed 47 px without clamping.
                    xInit = 47;
                }

                Log.e("UUUUUUUU", "SleepAmountFragment.valueListSize.size()= " + SleepAmountFragment.valueListSize);
                Log.e("UUUUUUUU", "SleepAmountFragment.valueListSize xInit=: " + xInit);
                // Requests another draw so the new offset shows; the flag is cleared below, so
                // that draw does not reposition again.
                invalidate();
            }
            if (BuruNumberFragment.valueListSize != 0) {
                if (BuruNumberFragment.valueListSize >= 10) {
                    if (BuruNumberFragment.valueListSize <= 20) {
                        xInit = -(BuruNumberFragment.valueListSize - 10) * 100;
                    } else if (BuruNumberFragment.valueListSize <= 70) {
                        xInit = -BuruNumberFragment.valueListSize * dpToPx(28);
                    } else if (BuruNumberFragment.valueListSize < 115) {
                        xInit = -BuruNumberFragment.valueListSize * dpToPx(30);
                    } else {
                        xInit = -BuruNumberFragment.valueListSize * dpToPx(32);
                    }
                    xInit = getRealX();
                } else {
                    xInit = 47;
                }

                Log.e("UUUUUUUU", "SleepAmountFragment.valueListSize.size()= " + BuruNumberFragment.valueListSize);
                Log.e("UUUUUUUU", "SleepAmountFragment.valueListSize xInit=: " + xInit);
                invalidate();
            }
            if (ChouchouJiluActivity.valueListSize != 0) {
                if (ChouchouJiluActivity.valueListSize >= 10) {
                    if (ChouchouJiluActivity.valueListSize <= 20) {
                        xInit = -(ChouchouJiluActivity.valueListSize - 10) * 100;
                    } else if (ChouchouJiluActivity.valueListSize <= 70) {
                        xInit = -ChouchouJiluActivity.valueListSize * dpToPx(28);
                    } else if (ChouchouJiluActivity.valueListSize < 115) {
                        xInit = -ChouchouJiluActivity.valueListSize * dpToPx(30);
                    } else {
                        xInit = -ChouchouJiluActivity.valueListSize * dpToPx(32);
                    }
                    xInit = getRealX();
                } else {
                    xInit = 47;
                }

                Log.e("UUUUUUUU", "ChouchouJiluActivity.valueListSize.size()= " + ChouchouJiluActivity.valueListSize);
                Log.e("UUUUUUUU", "ChouchouJiluActivity.valueListSize xInit=: " + xInit);
                invalidate();
            }
            // Cleared here so that a later invalidate, from a drag or otherwise, keeps the user's
            // position.
            isMoveToPostion = false;
        }
    }

    /**
     * 绘制点
     */
    private void drawBrokenPoint(Canvas canvas) {
        int radius = dpToPx(3);
        for (int i = 0; i < xValue.size(); i++) {
            // Points whose value is 0 are not drawn.
            if (value.get(xValue.get(i)) == 0) {
                continue;
            }
            float x = xInit + interval * i;
            // Value v maps to 90% of the height above the axis, relative to the largest y value.
            // Example: yOri 600, top y 12 and v 6 give 600 - 270 + 5 = 335.
            float y = yOri - (yOri * 0.9f * value.get(xValue.get(i))) / yValue.get(yValue.size() - 1) + 5;
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0xFFFF0000);
            canvas.drawCircle(x, y, radius, linePaint);
        }

    }

    /**
     * 绘制折线
     */
    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        //注意，这里我们使用path对线条进行整体设置
        Path path = new Path();
        // The path always starts at the first x value, even when its value is 0.
        float x = xInit + interval * 0;
        // The integer xylinewidth / 2 centres the stroke. Example: with a 3 px line, 3 / 2 = 1, so
        // the y value is shifted by -1 + 3 = +2 px.
        float y = yOri - (yOri * 0.9f * value.get(xValue.get(0))) / yValue.get(yValue.size() - 1) - xylinewidth / 2 + 3;
        path.moveTo(x, y);
        for (int i = 1; i < xValue.size(); i++) {
            // Zero values are skipped, so the line runs straight from the previous non-zero point
            // to the next one.
            if (value.get(xValue.get(i)) == 0) {
                continue;
            }
            x = xInit + interval * i;
            y = yOri - (yOri * 0.9f * value.get(xValue.get(i))) / yValue.get(yValue.size() - 1) - xylinewidth / 2 + 3;
            path.lineTo(x, y);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制XY轴
     */
    private void drawXY(Canvas canvas) {
        //绘制Y轴
        canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2, yOri, xyPaintGrid);
        //绘制Y轴表头
        xyPaint.setStyle(Paint.Style.STROKE);
        // Arrowhead at the top of the y axis, 4 dp to each side and 8 dp tall.
        Path yPath = new Path();
        yPath.moveTo(xOri - xylinewidth / 2 - dpToPx(4), dpToPx(8));
        yPath.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
        yPath.lineTo(xOri - xylinewidth / 2 + dpToPx(4), dpToPx(8));
        canvas.drawPath(yPath, xyPaintGrid);
        //绘制Y轴刻度值

        int intervalY = (int) (yOri * 0.9f / (yValue.size() - 1));

        // The row gap spreads the y values over 90% of yOri (600 px and 5 values give 135 px). The
        // data is scrollable when its width exceeds the plot width: 20 values at 99 px is 1980 >
        // 1020.
        if ((interval * xValue.size()) > width - xOri) {
            for (int i = 0; i < yValue.size(); i++) {
                if ((interval * xValue.size()) > width - xOri) {
                    if (i != 0) {
                        // Each row after row 0 is shifted by ((i - 3) * line width) / 2 using
                        // integer division, and the rows end at the last data point, so they
                        // scroll with the data.
                        canvas.drawLine(xOri, yOri - intervalY * i - (((i - 3) * xylinewidth) / 2), xInit + interval * (xValue.size() - 1), yOri - intervalY * i - (((i - 3) * xylinewidth) / 2), xyPaint);
                    }
                }

                xyTextPaint.setColor(xytextcolor);
                String value = yValue.get(i) + "";
                Rect textBounds = getTextBounds(value, xyTextPaint);
                // The label is right-aligned 2 dp left of the axis and centred on its row.
                canvas.drawText(value, 0, value.length(), xOri - xylinewidth - dpToPx(2) - textBounds.width(), yOri - intervalY * i + textBounds.height() / 2, xyTextPaint);
            }
        } else {
            // When nothing scrolls, a fixed grid of 13 rows reaching to column 11 is drawn
            // whatever the number of y values.
            for (int i = 0; i < 13; i++) {
                //绘制Y刻度
                canvas.drawLine(xOri, yOri - intervalY * i - (((i - 3) * xylinewidth) / 2), xInit + interval * (11), yOri - intervalY * i - (((i - 3) * xylinewidth) / 2), xyPaint);
                //绘制Y刻度文字
                xyTextPaint.setColor(xytextcolor);
                // Only rows that have a y value get a label.
                if (yValue.size() > i) {
                    String value = yValue.get(i) + "";
                    Rect textBounds = getTextBounds(value, xyTextPaint);
                    canvas.drawText(value, 0, value.length(), xOri - xylinewidth - dpToPx(2) - textBounds.width(), yOri - intervalY * i + textBounds.height() / 2, xyTextPaint);
                }
            }
        }

        //绘制X轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaintGrid);
        //绘制x轴表头
        xyPaint.setStyle(Paint.Style.STROKE);
        Path xPath = new Path();
        // The x-axis arrow sits 10% of the plot width past the last point. This matches minXInit,
        // so at full left scroll it lands exactly on the right edge (-903 + 1881 + 102 = 1080).
        float xValueLast = (xInit + interval * (xValue.size() - 1)) + (width - xOri) * 0.1f;
        // It is never drawn left of the right edge.
        xValueLast = xValueLast >= width ? xValueLast : width;
        xPath.moveTo(xValueLast - dpToPx(8), yOri + xylinewidth / 2 - dpToPx(4));
        xPath.lineTo(xValueLast - xylinewidth / 2, yOri + xylinewidth / 2);
        xPath.lineTo(xValueLast - dpToPx(8), yOri + xylinewidth / 2 + dpToPx(4));
        canvas.drawPath(xPath, xyPaintGrid);
        //绘制x 数值
        for (int i = 0; i < xValue.size(); i++) {

            // Labels and columns that have scrolled left of the y axis are not drawn.
            if ((xInit + interval * i) < xOri) {
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            if ((interval * xValue.size()) > width - xOri) {
                if (i != 0) {
                    // When the data scrolls, there is one vertical grid line per visible x value
                    // except the first, rising to the top row.
                    canvas.drawLine(xInit + interval * (i), yOri, xInit + interval * i, yOri - intervalY * (yValue.size() - 1) - (((yValue.size() - 3) * xylinewidth) / 2), xyPaint);
                }
            } else {
                // When the data does not scroll, the same fixed 12 columns are drawn on each pass
                // of the loop.
                for (int j = 0; j < 12; j++) {
                    //绘制X刻度
                    canvas.drawLine(xInit + interval * j, yOri, xInit + interval * j, yOri - intervalY * (yValue.size() - 1) - (((yValue.size() - 3) * xylinewidth) / 2), xyPaint);
                }
            }

            // x values are days as "yyyy-MM-dd", so each day of each year keeps its own value; the
            // label shows "MM-dd".
            String value = xValue.get(i).substring(5);
            Rect textBounds = getTextBounds(value, xyTextPaint);
            // The label is centred under its point, 2 dp plus 5 px below the x axis.
            canvas.drawText(value, 0, value.length(), xInit + interval * i - (textBounds.width() / 2), yOri + xylinewidth + dpToPx(2) + textBounds.height() + 5, xyTextPaint);
        }
    }

    MotionEvent mEvent;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while a fling animation is running.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }

        mEvent = event;
        // Keeps the parent from taking over the gesture until ACTION_UP or ACTION_CANCEL releases
        // it.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        // 滑动处理
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startX is updated on every move, so each move applies only the change since the
                // last event.
                startX = event.getX();
                Log.e("ACTION_DOWN", "onTouchEvent:ACTION_DOWN");
                // Any touch cancels a pending setStartLocation jump so it cannot override the
                // drag.
                isMoveToPostion = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only has effect when the data is wider than the plot area.
                if (interval * xValue.size() > width - xOri) {
                    float dx = event.getX() - startX;
                    startX = event.getX();
                    // The offset is clamped on each move, so dragging past either end holds at the
                    // bound.
                    if (xInit + dx < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + dx > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + dx;
                    }

                    invalidate();
                }
                Log.e("UUUUUUUU", "onTouchEvent: " + xInit);
                isMoveToPostion = false;

                Log.e("ACTION_MOVE", "onTouchEvent:ACTION_MOVE");

                break;
            case MotionEvent.ACTION_UP:
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                Log.e("ACTION_UP", "onTouchEvent:ACTION_UP");
                isMoveToPostion = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                Log.e("ACTION_CANCEL", "onTouchEvent:ACTION_CANCEL");
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    /**
     * 将起始位移点限制在可滑动范围内
     *
     * @return 限制后的起始位移点
     */
    private float getRealX() {
        // When the data fits in the plot area, xInit is returned as it is, without clamping.
        if ((interval * xValue.size()) > width - xOri) {
            if (xInit < minXInit) {
                xInit = minXInit;
            } else if (xInit > maxXInit) {
                xInit = maxXInit;
            }
        }
        return xInit;
    }

    /**
     * 实现惯性滑动
     */
    public void scrollAfterActionUp() {
        // The velocity is read here, so ACTION_UP must call this before recycleVelocityTracker.
        if (!isScroll) {
            return;
        }
        // 按手指离开屏幕时的速度计算滚动距离
        final float velocity = getVelocity();
        // The fling covers the full scroll range at 10000 px/s or more, and a share of it below
        // that. Example: a range of 963 at 5000 px/s gives 481.5 px.
        float distance = maxXInit - minXInit;
        if (Math.abs(velocity) < 10000) {
            distance = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
        // The duration scales the same way, up to 1000 ms; 481.5 of 963 gives 500 ms.
        animator.setDuration((long) (distance / (maxXInit - minXInit) * 1000));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // 速度向左
                if (velocity < 0 && xInit > minXInit) {
                    // 越过边界时直接让偏移量等于边界值
                    if (xInit - currentValue <= minXInit) {
                        xInit = minXInit;
                    } else {
                        // Each frame shifts xInit by the animator's current value, not by the step
                        // since the last frame, and stops at the bound.
                        xInit = xInit - currentValue;
                    }
                }
                // 速度向右
                else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + currentValue >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + currentValue;
                    }
                }
                invalidate();
            }

        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // isScrolling blocks onTouchEvent from the start of the animation until it ends or
                // is cancelled.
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
     * 获取手指的水平滑动速度
     *
     * @return 每秒移动的像素数，无跟踪器时为0
     */
    private float getVelocity() {
        // Returns the horizontal speed in pixels per second from the tracked moves; the sign gives
        // the direction, negative meaning leftward.
        if (velocityTracker != null) {
            // 计算当前速度，1000表示以每秒像素数为单位
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    /**
     * 获取VelocityTracker实例
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        // No tracker is created unless flinging is enabled.
        if (!isScroll) {
            return;
        }

        if (velocityTracker == null) {
            // One tracker is reused for the whole gesture and released on ACTION_UP or
            // ACTION_CANCEL.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker实例
     */
    public void recycleVelocityTracker() {
        // Nulling the field makes the next gesture obtain a fresh tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Keeps the caller's collections rather than copying them. minXInit is recomputed here for
     * the new x values.
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        // If this runs before the first layout, width and xOri are still 0; onLayout recomputes
        // the bound once the size is known.
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        invalidate();
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    /**
     * Replaces only the values; the axes and the scroll bounds stay as they were, so the keys must
     * still match xValue.
     */
    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    /**
     * 获取文字的宽高
     */
    private Rect getTextBounds(String text, Paint textPaint) {
        // A new Rect is made per call, so results never share state.
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: 33 dp at density 2.75 gives 90.75 + 0.5, truncated
        // to 91 px.
        return (int) (dp * scale + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (scale * sp + (sp >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * @param isMoveToPostion true 时下次绘制按数据量重新定位滚动位置
     */
    public void setStartLocation(boolean isMoveToPostion) {
        // The jump is applied in the next onDraw, which the invalidate here schedules.
        this.isMoveToPostion = isMoveToPostion;
        invalidate();
    }
}
