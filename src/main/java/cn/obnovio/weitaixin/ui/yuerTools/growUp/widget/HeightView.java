/*
 * Draws a horizontally scrollable growth chart. It shows a grid labelled from yValue and xValue, a
 * translucent red band between the value1 and value2 series, and one dot per entry of value,
 * coloured by whether it lies inside limits interpolated from CountHeightAndWeightList. setValue
 * stores the data and reruns onLayout, which places the axis origin and sets the scroll range;
 * onDraw paints the background, then the axes, then the band and dots in an offscreen layer whose
 * part left of the y axis is cleared. Drags move xInit within [minXInit, maxXInit]. The release
 * fling runs only when isScroll is true, and touch is ignored while it plays.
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

public class HeightView extends View {
        /**
         * Fling speed in px/s, matching computeCurrentVelocity(1000), at or above which the
         * release animation covers the whole scroll range; slower flings cover a proportional
         * share.
         */
        private static final int MIN_VELOCITY = 10000;

        private int xylinecolor = Color.rgb(229, 228, 233);
        private int xylinewidth = dp(1);
        private int xytextcolor = Color.rgb(103, 91, 87);
        private int xytextsize = spToPx(10);
        private int linecolor = Color.rgb(255, 131, 132);
        /**
         * Horizontal pixel gap between neighbouring x labels; the dot positions also use it, as 30
         * data units per interval.
         */
        private int interval = dp(50);
        private int bgcolor = Color.WHITE;
        /**
         * Gates both velocity tracking and the release fling; while false, only direct drags
         * scroll.
         */
        private boolean isScroll = false;
        private Paint xyPaint;
        private Paint xyPaintGrid;
        private Paint xyTextPaint;
        private Paint linePaint;

        /**
         * Placeholder until onLayout copies the real view height.
         */
        private int height = 700;
        private int width;
        /**
         * Pixel position of the axis origin: xOri sits just right of the widest y label, and yOri
         * sits just above the x labels.
         */
        private int xOri, yOri;
        /**
         * Screen x of the first column. Dragging and flinging move it, and every column and dot is
         * drawn relative to it.
         */
        private float xInit;
        /**
         * Scroll bounds for xInit. maxXInit keeps the first column at the y axis, and minXInit
         * lets the last column reach 10% short of the right edge.
         */
        private float maxXInit;
        private float minXInit;
        private float textYWdith;
        private List<String> xValue = new ArrayList<>();
        private List<Integer> yValue = new ArrayList<>();
        /**
         * Maps a dot's x position, in 1/30-interval units, to its chart value; drawPoint looks
         * entries up with keys from floatValue.
         */
        private Map<Float, Float> value = new HashMap<>();
        private List<Float> floatValue;
        private float upHeightValue;
        private float downHeightValue;
        private int sexHeight;
        /**
         * Band edges: drawShadow walks value1 forward and value2 backward, so each needs at least
         * xValue.size() entries.
         */
        private List<Float> value1 = new ArrayList<>();
        private List<Float> value2 = new ArrayList<>();
        private List<Float> value3 = new ArrayList<>();
        private Float aFloat1;
        private Float aFloat2;
        /**
         * Scratch values from the latest drawPoint pass. smouth is the position divided by 30 and
         * rounded to two decimals, and downValue and upValue are the band limits used to colour
         * the dot.
         */
        float smouth;
        float downValue;
        float upValue;

        public HeightView(Context context) {
            this(context, null);
        }

        public HeightView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public HeightView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint();
        }

        /**
         * 初始化画笔
         */
        private void initPaint() {
            xyPaint = new Paint();
            xyPaint.setAntiAlias(true);//抗锯齿
            xyPaint.setStrokeWidth(xylinewidth);
            xyPaint.setStrokeCap(Paint.Cap.ROUND);
            xyPaint.setColor(xylinecolor);

            xyPaintGrid = new Paint();
            xyPaintGrid.setAntiAlias(true);//抗锯齿
            // Axes and the axis arrows use twice the grid line width, so they stand out from the
            // grid drawn with xyPaint.
            xyPaintGrid.setStrokeWidth(xylinewidth * 2);
            xyPaintGrid.setStrokeCap(Paint.Cap.ROUND);
            xyPaintGrid.setColor(xylinecolor);

            xyTextPaint = new Paint();
            xyTextPaint.setAntiAlias(true);//抗锯齿
            xyTextPaint.setTextSize(xytextsize);
            xyTextPaint.setColor(xytextcolor);
            xyTextPaint.setStyle(Paint.Style.FILL);

            linePaint = new Paint();
            linePaint.setAntiAlias(true);//抗锯齿
            linePaint.setStrokeWidth(xylinewidth);
            linePaint.setStrokeCap(Paint.Cap.ROUND);//转角圆滑
            linePaint.setColor(linecolor);
            linePaint.setStyle(Paint.Style.STROKE);
        }

        /**
         * setValue calls this with changed set to true, so new labels resize the origin even if
         * the bounds stay the same.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

            // Sizes are recomputed when the bounds change, and by setValue for new labels. The label
            // width never goes below the width of "00".
            if (changed) {
                width = getWidth();
                height = getHeight();
                textYWdith = getTextBounds("00", xyTextPaint).width();
                //取最宽临界值
                for (int i = 0; i < yValue.size(); i++) {


                    float w = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
                    if (w > textYWdith) {
                        textYWdith = w;
                    }

                }
                int dp2 = dp(2);
                int dp3 = dp(3);

                // Example: a widest label of 30 px, dp(2) = 6 and a line width of 3 give xOri = 30
                // + 6 + 6 + 3 = 45.
                xOri = (int) (textYWdith + dp2 + dp2 + xylinewidth);
                // Leaves room under the x axis for one line of label text plus small gaps.
                yOri = height - dp2 - xytextsize - dp3 - xylinewidth;
                xInit = xOri;
                //最大可滑入宽度
                minXInit = width - (width - xOri) * 0.1F - interval * (xValue.size() - 1);
                // Example: width 1000, xOri 45, interval 150 and 12 labels give minXInit = 1000 −
                // 95.5 − 1650 = −745.5, so xInit can scroll through 790.5 px.
                maxXInit = xInit;
            }
            // The size fields are already set before the base layout call, so the next onDraw uses
            // them.
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(bgcolor);
            drawXY(canvas);
            drawBrokenLineAndPoint(canvas);
        }

        private void drawBrokenLineAndPoint(Canvas canvas) {
            if (xValue.size() <= 0) {
                return;
            }
            // The band and dots are drawn into a separate layer so that the CLEAR rectangle below
            // erases only them and not the axes already drawn on the canvas.
            int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            drawShadow(canvas);
            drawPoint(canvas);
            //如果数据点右移，需要遮挡住多余部分
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(bgcolor);
            // CLEAR wipes the layer from 0 to xOri, hiding band and dots that scrolled left of the
            // y axis; the xfermode is reset straight after so later fills are not affected.
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
            linePaint.setXfermode(null);

            // Composites the layer back onto the canvas and restores the canvas state saved by
            // saveLayer.
            canvas.restoreToCount(sc);
        }

        /**
         * 绘制阴影
         *
         * @param canvas
         */
        private void drawShadow(Canvas canvas) {
            // Alpha 20 out of 255 makes the red band faint enough that the grid shows through it.
            Paint paint= new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(5.0f);
            paint.setAntiAlias(true);
            paint.setAlpha(20);

            Path path = new Path();


            //x轴与纵坐标比例 (the y labels start at yValue.get(0), not at 0)
            float yl =  yOri * 0.9F / (yValue.get(yValue.size() - 1) - yValue.get(0));
            Log.e("xyz", "yValue.get(yValue.size() - 1) = " + (yValue.get(yValue.size() - 1)));
            Log.e("xyz", "yValue.size() - 1 = " + yValue.size());

            //逐个浮动点绘制
            for (int i = 0; i < xValue.size(); i++) {

                // yl scales so that the range from the first to the last y label fills 90% of
                // yOri. Example: yOri 600 and labels 40..120 give yl = 6.75, so a value of 60
                // lands at 600 − 20 × 6.75 − 1 = 464 with a line width of 3.
                float x_value = xInit + interval * i;
                float y_value = yOri - ((value1.get(i) - yValue.get(0)) * yl) - xylinewidth / 2;

                if (i == 0) {
                    path.moveTo(x_value, y_value);
                } else {
                    path.lineTo(x_value, y_value);
                }
            }
            // Walking value2 backward after value1 forward traces one closed outline, so the fill
            // covers the area between the two series.
            for (int i = xValue.size() - 1; i >= 0; i--) {

                float x_value = xInit + interval * i;
                float y_value = yOri - ((value2.get(i) - yValue.get(0)) * yl) - xylinewidth / 2;
                path.lineTo(x_value, y_value);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        /**
         * 绘制点
         * @param canvas
         */
        private void drawPoint(Canvas canvas) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(3.0f);
            paint.setAntiAlias(true);
            paint.setAlpha(20);
            // Dot positions, limits and the sex setting are read through SPUtils on every draw,
            // with defaults 0.01 and 1 when nothing is stored.
            floatValue = SPUtils.getFloListValue(getContext(), "floatValue");
            upHeightValue = SPUtils.getFloat(getContext(), "upHeightValue", 0.01f);
            downHeightValue = SPUtils.getFloat(getContext(), "downHeightValue", 0.01f);
            sexHeight = SPUtils.getInt(getContext(), "sexHeight", 1);
            Log.e("upHeightValue", "upHeightValue :" + upHeightValue);
            Log.e("downHeightValue", "downHeightValue :" + downHeightValue);
            Log.e("downHeightValue", "sexHeight :" + sexHeight);



            //x轴与纵坐标比例 (the y labels start at yValue.get(0), not at 0)
            float yl =  yOri * 0.9F / (yValue.get(yValue.size() - 1) - yValue.get(0));
            //点的大小（半径）
            float radius = dp(2);


            //data为nulll或者size<=0，不绘制点
            if (value == null || floatValue == null || value.size() <= 0 || floatValue.size() <= 0) {
                // With no data no dots are drawn, although the band has already been painted.
                return;
            }
            //逐个浮动点绘制

            for (int i = 0; i < value.size(); i++) {

                // Every pass of this loop reads floatValue.get(i), so the limits left in downValue
                // and upValue belong to entry i when the colour is chosen. The outer loop needs
                // floatValue to hold at least value.size() entries.
                for (int j = 0; j < floatValue.size(); j++) {
                    Float aFloat = floatValue.get(i);

                    Log.e("valueHeigh", "valueHeigh :" + (value.get(floatValue.get(i))));
                    int i1;
                    //百分比乘以差值的到差值
                    float xx;
                    // i1 is the whole-number remainder of the position within its block of 30,
                    // from 0 to 29; it is zero exactly at block boundaries.
                    i1 = (int) (aFloat % 30);
                    //smouth = 月份
                    smouth = Math.round(aFloat / 30 * 100) / 100f;
                    // xx is i1 times roughly 1/30, the fraction of the way to the next block.
                    // Example: position 45 gives i1 = 15, smouth = 1.5 and xx ≈ 0.5.
                    BigDecimal bb = new BigDecimal(Double.toString(i1));
                    BigDecimal aa = new BigDecimal(Double.toString(0.03333333333333));
                    xx = (float) aa.multiply(bb).doubleValue();

                    // A negative position would give a negative smouth, so it is clamped to 0
                    // before the table lookup.
                    if (smouth < 0) {
                        smouth = 0;
                    }
                    // Type 1 and type 2 lists are fetched at smouth and at smouth + 1; only the
                    // first element of each is used, as the limit at the start and the end of the
                    // step.
                    List<Float> upheightListt = CountHeightAndWeightList.getHeightList(smouth, sexHeight, 1);
                    Log.e("xyz", "upheightListt :" + upheightListt);
                    //月份身高上线最小值
                    Float upheight = upheightListt.get(0);
                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);

                    List<Float> downHeightListt = CountHeightAndWeightList.getHeightList(smouth, sexHeight, 2);
                    List<Float> upheightList1 = CountHeightAndWeightList.getHeightList(smouth+1, sexHeight, 1);
                    Log.e("xyz", "addUpheightList :" + upheightList1);
                    List<Float> downHeightList1 = CountHeightAndWeightList.getHeightList(smouth+1, sexHeight, 2);
                    Log.e("xyz", "addDownheightList :" + downHeightList1);

                    //下线最小值
                    Float downHeight = upheightList1.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    //下线最大值
                    Float b1 = downHeightList1.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    //上限最大值
                    Float b2 = downHeightListt.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    // The arithmetic runs through BigDecimal built from decimal strings, so the
                    // limit differences and products avoid extra binary float error.
                    BigDecimal bb1 = new BigDecimal(Double.toString(b1));
                    Log.e("xyz", "bb :" +bb1);
                    BigDecimal a1 = new BigDecimal(Double.toString(upheight));
                    Log.e("xyz", "a :" +a1);
                    BigDecimal b3 = new BigDecimal(Double.toString(b2));
                    Log.e("xyz", "b :" + b3);
                    Float aDouble = bb1.subtract(b3).floatValue();
                    BigDecimal c = new BigDecimal(Double.toString(aDouble));
                    BigDecimal aa1 = new BigDecimal(Double.toString(downHeight));
                    Log.e("xyz", "aa :" + aa1);
                    Float aDouble1 = aa1.subtract(a1).floatValue();
                    BigDecimal c1 = new BigDecimal(Double.toString(aDouble1));
                    BigDecimal d = new BigDecimal(Double.toString(xx));
                    // Linear interpolation between the two table rows. Example: type-2 values of
                    // 50 and 54 with xx = 0.5 give downValue = 50 + 0.5 × 4 = 52; upValue is
                    // interpolated the same way from the type-1 values.
                    if(i1 !=0){
                        Double aDouble2 = d.multiply(c).doubleValue();
                        downValue = b3.add(new BigDecimal(Double.toString(aDouble2))).floatValue();
                        Log.e("xyz", "downValue :" + downValue);
                        Double aDouble3 = d.multiply(c1).doubleValue();
                        upValue = a1.add(new BigDecimal(Double.toString(aDouble3))).floatValue();
                        Log.e("xyz", "upValue :" + upValue);
                    }else {
                        // At a block boundary no interpolation is needed, so the values at smouth
                        // are used directly.
                        downValue = b2;
                        upValue = upheight;
                    }
                }


                // Inclusive range check: a value equal to either limit counts as inside and is
                // drawn green. A position missing from value fails here on unboxing a null.
                if (value.get(floatValue.get(i)) <= upValue && value.get(floatValue.get(i)) >= downValue) {
                    paint.setColor(getResources().getColor(R.color.monitor_green));
                } else {
                    paint.setColor(getResources().getColor(R.color.monitor_red));
                }

                //xInit为X轴起点，加上间隔值*下标 = x轴移动距离
                float x_value = xInit + interval * 11 / 330f * floatValue.get(i);
                Log.e("xyz", "x  :" + (x_value) + "xInit :" + xInit + "(interval * i/30) :" +
                        (interval * i / 30)+"floatValue.get(i)"+floatValue.get(i));
                // The dot's x is xInit + interval × position / 30 because interval × 11 / 330
                // equals interval / 30, so position 45 sits 1.5 intervals right of xInit. Its y
                // uses the same yl mapping as the band.
                float yooo = yOri - ((value.get(floatValue.get(i)) - yValue.get(0)) * yl) - xylinewidth / 2;
                canvas.drawCircle(x_value, yooo, radius, paint);
            }
        }

        /**
         * 绘制xy轴
         *
         * @param canvas
         */
        private void drawXY(Canvas canvas) {
            // Half the line width, so the stroke of the y axis lies just left of xOri instead of
            // being centred on it.
            int sci = xylinewidth / 2;
            //y轴
            canvas.drawLine(xOri - sci, 0, xOri - sci, yOri, xyPaintGrid);
            xyPaint.setStyle(Paint.Style.STROKE);
            //y轴箭头
            Path pathY = new Path();
            pathY.moveTo(xOri - sci - dp(4), dp(8));
            pathY.lineTo(xOri - sci, xylinewidth / 2);
            pathY.lineTo(xOri - sci + dp(4), dp(8));
            canvas.drawPath(pathY, xyPaintGrid);

            //y轴刻度
            int interval = (int) (yOri * 0.9F / (yValue.size()-1));
            // The local interval is the vertical spacing between y labels, truncated to whole
            // pixels. Example: yOri 600 and 5 labels give 540 / 4 = 135 px. Label 0 sits on the x
            // axis and gets no grid line.
            for (int i = 0; i < yValue.size(); i++) {
                if (i != 0) {
                    int k = interval * i;
                    // The (i − 3) × linewidth / 2 term nudges each row by half a line width per
                    // step from row 3. With a line width of 3, row 1 moves 3 px lower. Grid lines
                    // end at the last column and move with scrolling.
                    canvas.drawLine(xOri, yOri - k - (i - 3) * xylinewidth / 2,
                            xInit + this.interval * (xValue.size() - 1), yOri - k - (i - 3) * xylinewidth / 2, xyPaint);
                }

                //y轴标签
                xyTextPaint.setColor(xytextcolor);
                String str = yValue.get(i) + "";
                Rect rect = getTextBounds(str, xyTextPaint);
                // Right-aligns each label against the y axis with a dp(2) + 5 px gap and centres
                // it vertically on its row.
                canvas.drawText(str, 0, str.length(), xOri - xylinewidth - dp(2) - rect.width() - 5, yOri - interval * i + rect.height() / 2 - (i - 3) * xylinewidth / 2, xyTextPaint);
            }

            //x轴
            canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaintGrid);
            xyPaint.setStyle(Paint.Style.STROKE);
            //x轴箭头
            Path pathX = new Path();
            //最大的index对应的x轴点
            float endX = (xInit + this.interval * (xValue.size() - 1)) + (width - xOri) * 0.1f;
            // The arrow tip follows the last column plus 10% of the plot width, but never comes
            // closer than the view's right edge, so it stays visible when all columns fit.
            if (endX < width) {
                endX = width;
            }
            pathX.moveTo(endX - dp(8), yOri + xylinewidth / 2 - dp(4));
            pathX.lineTo(endX - xylinewidth / 2, yOri + xylinewidth / 2);
            pathX.lineTo(endX - dp(8), yOri + xylinewidth / 2 + dp(4));
            canvas.drawPath(pathX, xyPaintGrid);

            // Columns scrolled left of the y axis get no grid line and no label, and the first
            // column never gets a grid line because the y axis is drawn there.
            for (int i = 0; i < xValue.size(); i++) {
                //x值对应的x坐标位置
                float x_value = xInit + this.interval * i;
                //如果x值的坐标小于y轴，不绘制x轴上的值
                if (x_value < xOri) {
                    continue;
                }
                //x轴标签颜色
                xyTextPaint.setColor(xytextcolor);
                //x轴刻度
                if (i != 0) {
                    // Vertical lines run up to the top grid row, using the same half-line-width
                    // offset as the horizontal lines so the two meet.
                    canvas.drawLine(x_value, yOri, x_value, yOri - (yValue.size() - 1) * interval - (yValue.size() - 3) * xylinewidth / 2, xyPaint);
                }

                //x值
                String xStr = xValue.get(i);
                Rect rect = getTextBounds(xStr, xyTextPaint);
                canvas.drawText(xStr, 0, xStr.length(),
                        x_value - rect.width() / 2, yOri + xylinewidth + dp(2) + rect.height() + 5, xyTextPaint);
            }
        }


        //TouchEvent变量
        private float startX;
        private VelocityTracker velocityTracker;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While the fling animation runs, touches go to the default handling, so a drag cannot
            // fight the animation over xInit.
            if (isScrolling) {
                return super.onTouchEvent(event);
            }

            // Keeps scrolling parents from taking over the gesture; the request is released on UP
            // and CANCEL.
            getParent().requestDisallowInterceptTouchEvent(true);
            obtainVelocityTracker(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    scrollAfterActionUp();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //如果不够量程，不做任何滑动
                    if ((interval * xValue.size()) > (width - xOri)) {
                        // The drag is applied as the change since the previous event, and startX
                        // is updated each time, so xInit moves by the same amount as the finger.
                        float length = event.getX() - startX;
                        startX = event.getX();

                        // Clamping to the bounds keeps the first column from leaving the y axis
                        // and the last column from moving past the right margin.
                        if (xInit + length < minXInit) {
                            xInit = minXInit;
                        } else if (xInit + length > maxXInit) {
                            xInit = maxXInit;
                        } else {
                            xInit = xInit + length;
                        }
                        invalidate();
                    }

                    break;
            }
            return true;
        }

        //滑动动画是否播放
        private boolean isScrolling = false;

        /**
         * 手指松开后的惯性滑动
         */
        private void scrollAfterActionUp() {

            // Without isScroll no velocity was tracked, so there is nothing to fling.
            if (!isScroll) {
                return;
            }

            // Example: a range of 790.5 and a velocity of 5000 give a distance of 395.25 and a
            // duration of 500 ms; at 10000 or more the full range runs in 1000 ms, and a velocity
            // of 0 gives no movement.
            final float velocity = getVelocity();
            float distance = maxXInit - minXInit;

            if (Math.abs(velocity) < MIN_VELOCITY) {
                distance = (maxXInit - minXInit) * Math.abs(velocity) / MIN_VELOCITY;
            }

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, distance);
            valueAnimator.setDuration((long) (distance / (maxXInit - minXInit) * 1000f));
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float changeValue = (float) animation.getAnimatedValue();

                    // Each frame adds or subtracts the current animated value, which grows from 0
                    // to distance; negative velocity scrolls toward minXInit and positive toward
                    // maxXInit, clamped at the bound.
                    if (velocity < 0 && xInit > minXInit) {
                        if (xInit - changeValue <= minXInit) {
                            xInit = minXInit;
                        } else {
                            xInit -= changeValue;
                        }
                    } else if (velocity > 0 && xInit < maxXInit) {
                        if (xInit + changeValue >= maxXInit) {
                            xInit = maxXInit;
                        } else {
                            xInit += changeValue;
                        }
                    }
                    invalidate();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set on start and cleared on end or cancel, so onTouchEvent ignores touches
                    // only while the animation plays.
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

        /**
         * Returns 0 when no tracker exists, for example when isScroll is false.
         */
        private float getVelocity() {
            float velocity = 0;
            if (velocityTracker != null) {
                //1000表示px/s
                velocityTracker.computeCurrentVelocity(1000);
                velocity = velocityTracker.getXVelocity();
            }
            return velocity;
        }

        /**
         * Creates the tracker on the first tracked event and feeds it every event, so getVelocity
         * sees the whole gesture.
         */
        private void obtainVelocityTracker(MotionEvent event) {
            if (!isScroll) {
                return;
            }
            if (null == velocityTracker) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }

        /**
         * Returns the tracker to its pool and drops the reference, so the next gesture obtains a
         * new one.
         */
        private void recycleVelocityTracker() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        /**
         * Stores references to the lists and the map rather than copies. yValue needs at least two
         * entries, with the first differing from the last, for the y scaling to be finite.
         */
        public void setValue(List<String> xValue, List<Integer> yValue, Map<Float, Float> data, List<Float> value1, List<Float> value2) {
            this.xValue = xValue;
            this.yValue = yValue;
            this.value = data;
            this.value1 = value1;
            this.value2 = value2;
            // Rerunning layout with changed set to true refreshes the label width, the origin and
            // the scroll range for the new data before the redraw.
            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
            invalidate();
        }

        /**
         * 获取文字矩阵
         *
         * @param txt
         * @param paint
         * @return Rect
         */
        private Rect getTextBounds(String txt, Paint paint) {
            // Measures into a new Rect each call; both the y-label width in onLayout and the label
            // placement in drawXY depend on it.
            Rect rect = new Rect();
            paint.getTextBounds(txt, 0, txt.length(), rect);
            return rect;
        }

        private int dp(int dpValue) {
            // Adding ±0.5 before the cast rounds half away from zero. Example: 1 dp at density
            // 2.625 gives 3.125, which becomes 3 px.
            return (int) (dpValue * getContext().getResources().getDisplayMetrics().density + (dpValue >= 0 ? 0.5f : -0.5f));
        }

        private int spToPx(int sp) {
            // Same rounding as dp, but it uses scaledDensity so text sizes follow the user's font
            // scale.
            return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + (sp >= 0 ? 0.5f : -0.5f));
        }
    }
