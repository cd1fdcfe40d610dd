/*
 * Draws a line chart: it fills the background, draws the two axes, vertical grid lines with week
 * labels under them, horizontal grid lines with fixed Y labels from 0 to 160, and then the values
 * as a polyline with a two-colour dot at each point. The constructor copies styled attributes into
 * the colour and size fields. init then builds every Paint from those fields, so each paint keeps
 * whatever its field held at that moment. onMeasure stores mWidth and mHeight, which onDraw turns
 * into column and row spacing before it calls the drawing helpers in a fixed order; the values are
 * read again on every draw.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;

import java.util.Collections;
import java.util.List;

public class FetalMoveTablesView extends View {
    private static final String TAG = "FetalMoveTablesView";
    private int mBgColor;//背景颜色


    /**
     * Compared against heartrate and chouchou in drawTypeValues, where every branch loads the same
     * list.
     */
    private String mDrawType;//画的类型
    private static final String heartrate = "heartrate";//心跳
    private static final String chouchou = "chouchou";//抽抽

    private int mCircleradius;//圆点的半径
    private int mLineColor;//线的颜色
    private int mLineWidth;//线的宽度

    private Rect textBound;
    /**
     * Pixel spacing of grid columns and rows, recomputed at the start of each onDraw; the helpers
     * read them, so they only hold meaningful values during drawing.
     */
    private int XScale,yScale;
    /**
     * One X-axis label per grid column, in the reversed order left by init.
     */
    private List<String> weeks;
    /**
     * Reloaded from Variables on each draw; its size sets how many points drawLine plots.
     */
    private List<Integer> values;

    //背景中的坐标
    private Paint textPaint;
    private Paint xyPaint;
    private Paint linePaint;
    private Paint intervalPaint;
    private Paint maxCirclePaint;
    private Paint minCirclePaint;

    private int mCoordinatesLineWidth;//坐标线的宽度
    private int mCoordinatesIntervalLineWidth;//坐标内部线条的宽度
    private int mCoordinatesLineColor;//坐标线的颜色
    private int mCoordinatesTextColor;//坐标数字的颜色
    private int mCoordinatesTextSize;//坐标数字的字大小

    private int mMaxcircleColor;//内部大点的颜色
    private int mMincircleColor;//内部有用的小点点颜色

    /**
     * Set only in onMeasure; both are full pixel sizes that include padding.
     */
    private int mHeight;
    private int mWidth;
 /**
     * 在xml中使用的话 需要构造函数设置参数
     */
    public FetalMoveTablesView(Context context) {
        this(context,null);
    }

    public FetalMoveTablesView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    public FetalMoveTablesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loop below visits only the attributes that the XML or style actually sets. For an
        // attribute that is left out, the field keeps Java's zero default (a transparent colour or
        // zero size), and the fallback argument in its case is never reached.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FetalMoveTablesView,defStyleAttr,0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.FetalMoveTablesView_circleCencolor:
                    mMaxcircleColor = typedArray.getColor(attr,context.getResources().getColor(R.color.green8));
                    break;
                case R.styleable.FetalMoveTablesView_circlerdius:
                    // The 10 dp fallback becomes pixels through the display density, for example
                    // 20 px at density 2.
                    mCircleradius = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.FetalMoveTablesView_linecolor:
                    mLineColor = typedArray.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.FetalMoveTablesView_linewidth:
                    mLineWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.FetalMoveTablesView_bgcolor:
                    mBgColor = typedArray.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.FetalMoveTablesView_coordinateslinewidth:
                    // With COMPLEX_UNIT_PX the fallback stays at 4 pixels whatever the density.
                    mCoordinatesLineWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.FetalMoveTablesView_coordinateslinecolor:
                    mCoordinatesLineColor = typedArray.getColor(attr,Color.BLACK);
                    break;
                case R.styleable.FetalMoveTablesView_coordinatesintervallinewidth:
                    mCoordinatesIntervalLineWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 3, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.FetalMoveTablesView_coordinatestextcolor:
                    mCoordinatesTextColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.FetalMoveTablesView_coordinatestextsize:
                    // The sp fallback is scaled by both the density and the user's font scale.
                    mCoordinatesTextSize = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,getResources().getDisplayMetrics()));
                    break;
                case R.styleable.FetalMoveTablesView_min_circle_color:
                    mMincircleColor = typedArray.getColor(attr,context.getResources().getColor(R.color.green9));
                    break;
                case R.styleable.FetalMoveTablesView_map_type:
                    // Any string is accepted; a value other than the two constants falls to the
                    // default branch in drawTypeValues.
                    mDrawType = typedArray.getString(attr);
                    break;
                default:
                    break;
            }
        }
        // Recycled before init, which reads only the fields already filled here.
        typedArray.recycle();
        // Must come after the attribute loop, because each Paint copies its colour and width when
        // it is created and is not updated if a field changes later.
        init();
    }

    private void init() {
        weeks = Variables.getWeeks();
        // Reverses the list returned by getWeeks in place, so the label drawn at the Y axis is the
        // last element that list held.
        Collections.reverse(weeks);

        //定义坐标轴的线
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setColor(mCoordinatesLineColor);
        xyPaint.setStrokeWidth(mCoordinatesLineWidth);
        // For drawLine only the stroke width matters; the fill style does not change how a line is
        // drawn.
        xyPaint.setStyle(Paint.Style.FILL);

        //定义坐标内部的间隔线
        intervalPaint = new Paint();
        intervalPaint.setAntiAlias(true);
        intervalPaint.setColor(mCoordinatesLineColor);
        intervalPaint.setStrokeWidth(mCoordinatesIntervalLineWidth);
        intervalPaint.setStyle(Paint.Style.FILL);

        //定义坐标上的数字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(mCoordinatesTextColor);
        textPaint.setTextSize(mCoordinatesTextSize);
        textPaint.setStyle(Paint.Style.FILL);
        textBound = new Rect();

        //定义内部的小点点
        minCirclePaint = new Paint();
        minCirclePaint.setStyle(Paint.Style.FILL);
        minCirclePaint.setColor(mMincircleColor);
        minCirclePaint.setAntiAlias(true);

        //定义外圈大的点点
        maxCirclePaint = new Paint();
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(mMaxcircleColor);
        maxCirclePaint.setAntiAlias(true);

        //连接数字大点的线的画笔
        linePaint = new Paint();
        linePaint.setColor(mLineColor);
        linePaint.setStrokeWidth(mLineWidth);
        linePaint.setAntiAlias(true);
        // Stroke style at mLineWidth thickness for the polyline segments.
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 得到控件的宽与高 用来后面的转换
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //非精确值时使用默认的像素大小
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = 300;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = 430;
        }
        Log.i(TAG, "width=" + mWidth + "...height=" + mHeight);
        setMeasuredDimension(mWidth, mHeight);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Seven columns and eight rows share the space left after padding and a further 40 px.
        // With 300 by 430 and no padding, integer division gives 260 / 7 = 37 and 390 / 8 = 48.
        XScale =( mWidth - getPaddingRight() - getPaddingLeft()-40)/7;
        yScale = (mHeight - getPaddingTop()-getPaddingBottom()-40)/8;
        // Fills the whole canvas, padding included.
        canvas.drawColor(mBgColor);
        // Axes come first, then the labels and grid, with the polyline last so its line and dots
        // are painted over the grid.
        drawCoordinates(canvas);
        drawCoordinatesXvalues(canvas);
        //画数值折线图
        drawTypeValues(canvas);

    }

    private void drawTypeValues(Canvas canvas) {

        // A null mDrawType is treated as an unknown type. Unknown types load the same values as the
        // known ones.
        switch (mDrawType == null ? "" : mDrawType){
            case heartrate:
                values = Variables.getValues();
                break;
            case chouchou:
                values = Variables.getValues();
                break;
            default:
                values = Variables.getValues();
                break;
        }
        // Nine fixed Y labels, one per horizontal grid line: index 0 sits on the X axis and index
        // 8 sits 8 * yScale above it.
        int [] yValues = new int[]{
                0,20,40,60,80,100,120,140,160
        };
        // Only logs each label together with the draw type; nothing drawn depends on this loop.
        for(int j = 0; j< yValues.length; j++){
            Log.i(TAG,mDrawType+yValues[j]);
        }
        //画Y轴的数字
        drawYValues(canvas, yValues);
        //画折线图 第三个参数为Y轴起点对应的数值
        drawLine(canvas, yValues[4]-yValues[0], yValues[0]);

    }

    /**
     * 画曲线图
     *
     * @param canvas
      */
    private void drawLine(Canvas canvas, float YValues3,float YValues0) {

        //Y轴 0~160 的数值对应可绘制的高度
        float YScale =(mHeight - getPaddingBottom() - getPaddingTop()-40)/160.0F;
        // YScale maps the range 0–160 onto the same padded height as the grid, so with a height of
        // 430 and no padding it is 390 / 160 = 2.4375 px per unit. The grid rows use the integer
        // yScale instead, so a value of 160 lands 390 px above the axis while the top grid line is
        // 384 px above it.
        Log.e("YScale",YScale+"");
        // Point i sits at x = paddingLeft + XScale * i, with y measured up from the bottom padding
        // edge. A value of 80 at height 430 gives y = 430 - 80 * 2.4375 = 235. Each value is cast
        // to int before scaling.
        for (int i = 0; i < values.size(); i++) {
            //第一次的y轴上应该是第一个数字
            int valueForY = (int)(values.get(i)-YValues0);
            // A segment joins point i to point i + 1 only when a next point exists. So n values
            // give n - 1 segments, a single value gives one dot, and an empty list draws nothing.
            if(i<values.size()-1){
                int nextY = (int)(values.get(i+1)-YValues0);
                //画线体折线线图
                canvas.drawLine(getPaddingLeft()+ XScale * i, (mHeight - getPaddingBottom())-valueForY*YScale,
                        getPaddingLeft() + XScale * (i + 1), (mHeight - getPaddingBottom())-nextY*YScale, linePaint);
            }
            //画重要点点点
            canvas.drawCircle(getPaddingLeft() + XScale * i, (mHeight - getPaddingBottom())-valueForY*YScale, 10, maxCirclePaint);
            // Drawn after the radius-10 circle at the same centre, so it sits on top and leaves a
            // 4 px ring in the outer colour; both radii are fixed pixels.
            canvas.drawCircle(getPaddingLeft() + XScale * i, (mHeight - getPaddingBottom())-valueForY*YScale, 6, minCirclePaint);

        }
    }
    /**
     * 在坐标上画Y的数值
     *
     * @param canvas
     */
    private

    void drawYValues(Canvas canvas,int[] yValues) {
        // Label i is centred on the height baseline minus yScale * i by adding half the measured
        // text height. It is placed 50 px left of the left padding edge, so a left padding under
        // about 50 px pushes labels past the view's left edge.
        for (int i = 0; i < yValues.length; i++) {
            String value = String.valueOf(yValues[i]);
            textPaint.getTextBounds(value, 0, value.length(), textBound);
            canvas.drawText(value, getPaddingLeft() -50, (mHeight - getPaddingBottom() - (yScale * i)+ (textBound.height() / 2)), textPaint);
            //最内层的调过（只要与X轴平行的线）
            if (i != 0) {
                // Row 0 is skipped because the X axis already covers the baseline.
                canvas.drawLine(getPaddingLeft(), ((mHeight - getPaddingBottom()) - yScale * i), (mWidth - getPaddingRight()), ((mHeight - getPaddingBottom()) - yScale * i), intervalPaint);
            }
        }
    }

    /**
     * 画坐标X的数值
     *
     * @param canvas
     */
    private void drawCoordinatesXvalues(Canvas canvas) {
        // Columns are spaced by XScale, which is sized for seven columns whatever the list size.
        for (int i = 0; i < weeks.size(); i++) {
            // Measured first so the label can be centred under its grid line.
            textPaint.getTextBounds(weeks.get(i), 0, weeks.get(i).length(), textBound);

            //最内层的调过（只要与Y轴平行的线）
            if (i != 0) {
                // Column 0 is skipped because the Y axis already runs there.
                canvas.drawLine(((getPaddingLeft()) + XScale * i), getPaddingTop(), (((getPaddingLeft()) + XScale * i)), ((mHeight - getPaddingBottom())), intervalPaint);
            }
            // Baseline 25 px below the X axis, inside the bottom padding.
            canvas.drawText(weeks.get(i),( (getPaddingLeft()) + XScale * i - (textBound.width() / 2)), ((mHeight - getPaddingBottom()) + 25), textPaint);
        }

    }

    /**
     * 绘制坐标
     *
     * @param canvas
     */
    private void drawCoordinates(Canvas canvas) {
        Log.i(TAG, "drawCoordinates");
        // X axis along the bottom padding edge, from the left padding edge to the right padding
        // edge.
        canvas.drawLine((getPaddingLeft()), (mHeight - getPaddingBottom()), (mWidth - getPaddingRight()), ((mHeight - getPaddingBottom())), xyPaint);

        //画Y轴
        canvas.drawLine((getPaddingLeft()), (getPaddingTop()), (getPaddingLeft()), (mHeight - getPaddingBottom()), xyPaint);
        Log.e(TAG, mHeight + "---" + getPaddingLeft() + "---" + getPaddingRight() + "----" + getPaddingBottom() + "---" + getPaddingTop());
    }


    /**
     * 计算Y轴的5个刻度值
     */
    private int[] cacluterYValues(float maxYvalues, float minYvalues){
        // Builds five evenly spaced tick values: the rounded minimum lowered by a margin, then
        // four steps of a quarter of the span. For a minimum of 35 and a maximum of 147, the
        // rounded bounds are 40 and 150 and the lower tick is 20. The step is 130 / 4 = 32, giving
        // 20, 52, 84, 116, 148.
        int[] newValues = new int[5];
        int minNum = getResultNum(minYvalues);
        int maxNum = getResultNum(maxYvalues);
        int resultMInNum = 0;

        //最小的
        if(minNum<=20){
            resultMInNum = minNum - 10;
        }else{
            resultMInNum = minNum-20;
        }
        if(minNum>=1000){
            resultMInNum = minNum - 1000;
        }
        if(minNum<=10 || minNum==0){
            resultMInNum =  0;
        }
        // Both operands are ints, so the quotient is already truncated before Math.ceil sees it; a
        // span of 130 gives 32, not 33.
        double math = Math.ceil((maxNum-resultMInNum)/4);
        newValues[0] = resultMInNum;
        newValues[1] = (int)(resultMInNum + math);
        newValues[2] = (int)(resultMInNum + 2*math);
        newValues[3] = (int)(resultMInNum + 3*math);
        newValues[4] = (int)(resultMInNum + 4*math);
        return newValues;
    }
    /**
     * 转换
     * @param maxYvalues
     * @return
     */
    private int getResultNum(float maxYvalues) {
        // Rounds a value up to a coarse bound chosen by its highest nonzero digit place. Thus 147
        // becomes 150 (hundreds add 10 to the tens). 2600 becomes 3000 and 2300 becomes 2500
        // (thousands round by the hundreds digit). 35 becomes 40 and 38 becomes 50 (tens round by
        // the units digit). Values of 10 or less, including non-positive ones, return 0.
        int bai=0,shi=0,ge=0,qian=0,wan = 0;
        if(maxYvalues>0){
            ge  = (int)((maxYvalues % 10)/1);
        }
        if(maxYvalues>10){
            shi = (int)((maxYvalues % 100)/10);
        }
        if(maxYvalues>100){
            bai = (int)((maxYvalues % 1000)/100);
        }
        if(maxYvalues>1000){
            qian = (int)((maxYvalues % 10000)/1000);
        }
        if(maxYvalues>10000){
            wan = (int)((maxYvalues % 100000)/10000);
        }
        // In the ten-thousands, 23000 gives 5000 + 20000 = 25000 and 27000 gives 10000 + 20000 =
        // 30000.
        if(wan>=1){
            if(qian>5){
                return 10000+(wan*10000);
            }else{
                return 5000+(wan*10000);
            }
        }
        if(qian>=1){
            if(bai>5){
                return 1000+(qian*1000);
            }else{
                return 500+(qian*1000);
            }
        }
        if(bai>=1){
            return (bai*100)+(shi*10)+10;
        }
        if(shi>=1){
            if(ge>5){
                return (shi*10)+20;
            }else{
                return 10+(shi*10);
            }
        }
        return 0;
    }

}
