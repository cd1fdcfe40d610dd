/*
 * Draws a fixed-size chart in a custom View, placing everything from pixel constants rather than
 * the view's measured size. onDraw first paints a vertical axis with an arrowhead, then a red grid
 * whose bottom row is a blue X axis. Helper methods draw axis labels, a polyline or a
 * Bezier-smoothed curve through the same eleven values, and dots on them. Horizontal drags move
 * the xInit offset, clamped to [minXInit, maxXInit], and a decelerating animation after release
 * can keep moving it. The animator listener and onTouchEvent share isScrolling, so while that
 * animation runs, touches get View's default handling.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.obnovio.weitaixin.R;

public class MyView extends View{

    protected int textColorX = Color.parseColor("#46464d");
    /**
     * Pixel spacing between vertical grid lines; lengthX / intervalX gives 12 columns.
     */
    private int intervalX = 100;
    /**
     * Pixel spacing between horizontal grid lines; lengthY / intervalY gives 11 rows.
     */
    private int intervalY = 40;
    /**
     * Extra length the X axis runs past the grid, so its arrowhead sits beyond the last column.
     */
    private int jiantouLength = 50;
    /**
     * Margin used as the left edge of the axes and as the y of the Y-axis tip.
     */
    private int divergeLength = 50;
    private int lengthX = 1200;
    private int lengthY = 440;
    /**
     * Origin in canvas pixels: xOri = 50 and yOri = 50 + 50 + 440 = 540, so the Y axis runs from
     * y=540 up to y=50.
     */
    private int xOri = divergeLength;
    private int yOri = xOri + jiantouLength + lengthY;

    /**
     * Horizontal drag offset; both the drag code and the fling code clamp it to [minXInit,
     * maxXInit].
     */
    private float xInit;
    private float minXInit;
    private float maxXInit;

    //velocity
    private VelocityTracker velocityTracker;

    /**
     * X of the previous touch event; each ACTION_MOVE measures its delta from here and then
     * advances it.
     */
    private float startX;
    /**
     * True from the start to the end or cancel of the fling animator.
     */
    private boolean isScrolling = false;
    /**
     * Gate for velocity tracking and for the fling after release; while false, both methods return
     * at once.
     */
    private boolean isScroll = false;

    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXY(canvas);
        drawGrid(canvas);
    }

    private void drawXY(Canvas canvas){
        Paint xyPaint = new Paint();
        xyPaint.setColor(Color.BLUE);
        xyPaint.setStyle(Paint.Style.FILL);
        xyPaint.setTextSize(30f);
        xyPaint.setStrokeWidth(5);
        //y轴
        canvas.drawLine(xOri,yOri,xOri,divergeLength,xyPaint);

        Path yPath=new Path();
        // The arrowhead is an open chevron: two strokes meet at the tip (50,50), each reaching
        // 12dp down and 5dp plus 2 px to either side.
        yPath.moveTo(xOri-2-dpToPx(5),divergeLength+dpToPx(12));
        yPath.lineTo(xOri,divergeLength);
        yPath.lineTo(xOri+2+dpToPx(5),divergeLength+dpToPx(12));
        // Stroke style draws the path as two lines instead of a filled triangle.
        xyPaint.setColor(Color.GRAY);
        xyPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(yPath,xyPaint);

    }

    private void drawGrid(Canvas canvas){
        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.RED);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        // With the defaults this gives 12 columns and 11 rows.
        int gridNumX = lengthX / intervalX;
        int gridNumY = lengthY / intervalY;
        // Offscreen layer sized to the chart, 1300 wide (50+50+1200) and 590 tall (50+50+440+50);
        // restoreToCount at the end composites it back.
        int layerId = canvas.saveLayer(0, 0, xOri+divergeLength+lengthX, xOri+jiantouLength+lengthY+50, null, Canvas.ALL_SAVE_FLAG);

        //X轴竖格
        for (int i = 1; i < gridNumX; i++) {
            // Starts at i=1 because column 0 is the Y axis; it draws 11 lines at x = 151 to 1151,
            // each from y=540 up to y=100.
            canvas.drawLine(xOri + intervalX*i + 1,yOri, xOri + intervalX*i + 1, yOri - lengthY, gridPaint);
        }
        for (int i = 0; i <=gridNumY; i++) {
            // Row 0 is the X axis itself: a thick blue line at y=538 from x=50 to 1300, plus an
            // arrowhead whose tip is at (1300, 540).
            if(i == 0){
                gridPaint.setStrokeWidth(5);
                gridPaint.setColor(Color.BLUE);
                gridPaint.setStyle(Paint.Style.FILL);
                canvas.drawLine(xOri,yOri-2,xOri+lengthX+jiantouLength,yOri-2,gridPaint);
                Path xPath=new Path();
                xPath.moveTo(xOri+lengthX+jiantouLength-dpToPx(12),yOri-2-dpToPx(5));
                xPath.lineTo(xOri+lengthX+jiantouLength,yOri);
                xPath.lineTo(xOri+lengthX+jiantouLength-dpToPx(12),yOri+2+dpToPx(5));
                gridPaint.setColor(Color.GRAY);
                gridPaint.setStyle(Paint.Style.STROKE);
                gridPaint.setStrokeWidth(5);
                canvas.drawPath(xPath,gridPaint);
                continue;
            }

            //Y轴横格
            gridPaint.setColor(Color.RED);
            // Paint is reset on every row because the i==0 branch left it gray and 5 px wide.
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(2);
            // Rows lie at y = 540 - 1 - 40i, from 499 for i=1 up to 99 for i=11.
            canvas.drawLine(xOri, yOri - 1 - intervalY * i, xOri + lengthX, yOri - 1 - intervalY * i, gridPaint);
        }

        canvas.restoreToCount(layerId);
    }

    /**
     * Writes labels 0 to 12 along the X axis at x = 100i + 43 on baseline y = 525, using offsets
     * that assume the 50 px margin.
     */
    private void drawScaleX(Canvas canvas){
        Paint txPaint = new Paint();
        txPaint.setColor(textColorX);
        txPaint.setStyle(Paint.Style.FILL);
        txPaint.setTextSize(30);
        txPaint.setStrokeWidth(2);
        int j = lengthX / intervalX;
        String n;
        for (int i = 0; i <= j ; i++) {
            n = i+"";
            canvas.drawText(n,intervalX * i+50-7,lengthY+50+35,txPaint);
        }
    }

    /**
     * Writes labels 0 to 11 down the left edge, with 0 lowest: i=0 lands at y = 40*11 + 65 = 505
     * and i=11 at y = 65.
     */
    private void drawScaleY(Canvas canvas){
        Paint tyPaint = new Paint();
        tyPaint.setColor(textColorX);
        tyPaint.setStyle(Paint.Style.FILL);
        tyPaint.setTextSize(30);
        tyPaint.setStrokeWidth(2);
        int j = lengthY / intervalY;
        String n;
        for (int i = 0; i <= j ; i++) {
            n = i+"";
            canvas.drawText(n,15,intervalY*(j-i)+50+15,tyPaint);
        }
    }

    /**
     * Each value v at index i maps to x = 100i + 50 and y = 490 - 40v, so v=5 gives y=290, v=11
     * gives y=50 and v=0 gives y=490.
     */
    private void drawCurve(Canvas canvas){
        Paint cPaint = new Paint();
        cPaint.setColor(getResources().getColor(R.color.monitor_green));
        cPaint.setStyle(Paint.Style.STROKE);
        cPaint.setStrokeWidth(2);
        Path cPath = new Path();
        //y轴数据
        int ydata[] = {5,5,9,1,11,0,4,2,8,7,11};
        for (int i = 0; i <ydata.length ; i++) {
                if(i == 0){
                    cPath.moveTo(intervalX*i+50,lengthY-intervalY*ydata[i]+50);
                }else {
                    cPath.lineTo(intervalX*i+50,lengthY-intervalY*ydata[i]+50);
                }
        }
        canvas.drawPath(cPath,cPaint);
    }

    /**
     * The hard-coded points match the drawCurve mapping of the same data, e.g. value 9 at index 2
     * is (250,130).
     */
    private void drawCurveRound(Canvas canvas){
        Paint roundPaint = new Paint();    //创建画笔
        roundPaint.setAntiAlias(true);     //去除锯齿
        roundPaint.setColor(Color.RED);    //颜色
        roundPaint.setStyle(Paint.Style.STROKE);
        Path roundPath = new Path();
        Point[] points = new Point[11];
        points[0] = new Point(50,290);
        points[1] = new Point(150,290);
        points[2] = new Point(250,130);
        points[3] = new Point(350,450);
        points[4] = new Point(450,50);
        points[5] = new Point(550,490);
        points[6] = new Point(650,330);
        points[7] = new Point(750,410);
        points[8] = new Point(850,170);
        points[9] = new Point(950,210);
        points[10] = new Point(1050,50);

        Point point1 = new Point();
        Point point2 = new Point();

        int i = 0;
        float centerX;
        while (i < points.length - 1){
            Point startP = points[i];
            Point endP = points[i + 1];
            i += 1;
            // Both control points share the midpoint x and copy the y of their own end, so each
            // segment leaves and arrives horizontally; (50,290) to (150,290) gives controls at
            // x=100. The int sum is divided before the float assignment.
            centerX = (startP.x + endP.x) / 2;
            point1.y = startP.y;
            point1.x = (int)centerX;
            point2.y = endP.y;
            point2.x = (int)centerX;
            roundPath.moveTo(startP.x, startP.y);
            //利用贝塞尔曲线画两点之间的平滑曲线
            roundPath.cubicTo(point1.x, point1.y, point2.x, point2.y, endP.x, endP.y);
            // 画线
            canvas.drawPath(roundPath, roundPaint);

        }
    }

    private void drawRoundPoint(Canvas canvas){
        Paint roundPaint = new Paint();    //创建画笔
        roundPaint.setColor(Color.RED);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setStrokeWidth(15);
        //y轴数据
        int ydata[] = {5,5,9,1,11,0,4,2,8,7,11};
        for (int i = 0; i <ydata.length ; i++) {
            canvas.drawCircle(intervalX*i+50,lengthY-intervalY*ydata[i]+50,10,roundPaint);
        }

    }

    /**
     * Measures text with the paint's current size and typeface into a new Rect.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the fling animation runs, events go to View's default handling and xInit is not
        // touched here.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(true);//请求父布局不要拦截事件
        obtainVelocityTracker(event);//速度追踪
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With the defaults this reads 100*1200/100 = 1200 > 1200 - 50 = 1150, so dragging
                // is enabled.
                if(intervalX*lengthX/intervalX>lengthX - xOri){
                    // Delta since the last event, then clamped: with xInit 0 and min -100, dis -30
                    // gives -30 while dis -150 stops at -100.
                    float dis = event.getX() - startX;
                    startX = event.getX();
                    //可滚动
                    if (xInit + dis < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + dis > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + dis;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The fling runs before the tracker is recycled because getVelocity reads the
                // tracker.
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);//松手以后允许父布局拦截事件
                recycleVelocityTracker();//回收VelocityTracker
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);//允许父布局拦截事件
                recycleVelocityTracker();//回收VelocityTracker
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private void scrollAfterActionUp() {
        if (!isScroll) {
            return;
        }
        // Velocity in pixels per second, positive when moving right.
        float velocity = getVelocity();
        float distance = maxXInit - minXInit;
        // At 10000 px/s or more the fling covers the full range in 1000 ms; slower speeds scale
        // both, e.g. 5000 px/s over a 400 px range gives 200 px in 500 ms.
        if (Math.abs(velocity) < 10000) {
            //这里做Math.abs(velocity) / 10000作用是：如果松手滑动的速度越快，惯性越大，滑动的距离越远。反之则越小。
            distance = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, distance);
        valueAnimator.setDuration((long) (1000 * (distance / (maxXInit - minXInit))));
        //滑动时长与滑动距离成正比，最长1000毫秒
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame shifts xInit by the animated value in the fling's direction, clamped;
                // once xInit reaches that bound, later frames leave it there.
                float value = (float) valueAnimator.getAnimatedValue();
                if (velocity < 0 && xInit > minXInit) {
                    //此时是向左滑
                    if (xInit - value <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - value;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    //此时是向右滑
                    if (xInit + value >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + value;
                    }
                }
                invalidate();
            }
        });
        // isScrolling stays true for the animation's lifetime and is cleared on end or cancel, so
        // onTouchEvent handles drags again afterwards.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    /**
     * 计算速度
     */
    private float getVelocity() {
        // Returns 0 when no tracker exists.
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);//设置units的值为1000，意思为一秒时间内运动了多少个像素
            return velocityTracker.getXVelocity();//当前的速度
        }
        return 0;
    }

    /**
     * 记录触摸事件用于速度追踪
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        // The tracker is created on the first tracked event and released on UP or CANCEL by
        // recycleVelocityTracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);//将事件加入到VelocityTracker类实例中
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling lets the next gesture obtain a fresh tracker and keeps getVelocity from
            // reading a recycled one.
            velocityTracker = null;
        }
    }

    private int dpToPx(int dp) {
        float densityDpi = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 1.5, dp 5 gives 7.5 + 0.5 = 8 and dp -5 gives -8.
        return (int) (dp * densityDpi + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        float densityDpi = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Same rounding with scaledDensity, which includes the user's font scale.
        return (int) (sp * densityDpi + (sp >= 0 ? 1 : -1) * 0.5f);
    }

}
