/*
 * Draws a day-by-day chart on top of CoordinateView: date labels along the bottom, one dot per
 * value in fhrs joined by red segments, and a left axis labelled 0 to 160 with horizontal grid
 * lines. Values come in through setDataList and setDateList, and drawScaleX walks the two lists in
 * step, so fhrs must hold at least as many entries as dateList. Logical coordinates become pixels
 * through convertX and convertY, which branch on screen density and can rewrite cellHeight and
 * intervalX as they go. onDraw here only defers to the superclass.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.widget.monitor.CoordinateView;
import cn.obnovio.weitaixin.widget.timepicker.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FetalBasicView extends CoordinateView {
    //区域图使用包含的时间点
    public Path backgroundPath = new Path();
    protected float textSizeY = 0;
    /**
     * Both text sizes are chosen in the constructor from screen width: 30 and 20 up to 720 px
     * wide, 40 and 30 beyond.
     */
    protected float textSizeX = 0;
    protected int textColorX = Color.parseColor("#46464d");
    //y轴的变化量
    protected int gridY = 10;
    /**
     * Replaced in the constructor by 10dp in pixels; convertX divides by it, so cellHeight / gridX
     * is the pixel step per logical unit.
     */
    protected int gridX = 10;
    //曲线颜色
    protected int defaltNormalColor = getResources().getColor(R.color.monitor_green);
    protected int defaltNonormalColor = getResources().getColor(R.color.monitor_red);
    //纯曲线背景
    protected int pureLineBackgroundColor = Color.GRAY;
    protected List<Integer> doctors = new ArrayList<>();
    protected Path path = new Path();
    protected List<Integer> fhrs = new ArrayList<>();
    protected List<String> dateList = new ArrayList<>();
    private int mWidth, mHeight;
    protected float curveStrokeWidth = 3f;
    /**
     * Labels for the nine horizontal grid lines, drawn bottom to top 60 logical units apart
     * (interval).
     */
    String[] YValues = {" 0 ", " 20 ", " 40 ", " 60 ", " 80 ", "100", "120", "140", "160"};
    private List<String> weeks;
    private List<Integer> values;
    /**
     * Scaled positions of the current and next value, written on each pass of drawScaleX's first
     * loop.
     */
    int locationPOs, locationPOsNext;
    int interval = 60;
    int intervalExtra = 20;
    /**
     * Logical distance between date columns; convertX sets it to 140 on density-2 screens.
     */
    int intervalX = 110;
    protected Paint paint = new Paint();
    protected int cellHeight;
    private Paint xyPaint;
    private Rect textBound;
    private Paint maxCirclePaint, minCirclePaint, linePaint;
    private Paint textPaint;
    private int XScale;
    private int yScale;

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public FetalBasicView(Context context) {
        this(context, null);
    }

    public FetalBasicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FetalBasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        cellHeight = CommonUtil.dip2px(context, 15);//YSCAL  每一个间隔的距离
        gridY = CommonUtil.dip2px(context, 10);
        gridX = CommonUtil.dip2px(context, 10);
        if (ScreenUtils.widthPixels(context) <= 720) {
            textSizeY = 30;
            textSizeX = 20;
        } else {
            textSizeY = 40;
            textSizeX = 30;
        }
        init();
    }

    public void setDataList(List<Integer> dataList) {
        this.fhrs = dataList;
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths here come from convertText, so they are 5 on density-3 screens and 3
        // elsewhere.
        textPaint.setStrokeWidth(convertText());
        textPaint.setTextSize(10);

        // Only a holder; drawScaleX resets and measures into it for each axis label.
        textBound = new Rect(150, 150, 200, 200);

        // maxCirclePaint fills the data dots, linePaint strokes the segments between them.
        maxCirclePaint = new Paint();
        maxCirclePaint.setStyle(Paint.Style.FILL);
        maxCirclePaint.setColor(Color.RED);
        maxCirclePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(convertText());
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);


    }

    public void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    public void setxMax(int xMax) {
        super.setxMax(xMax);
    }

    @Override
    public void setxMin(int xMin) {
        super.setxMin(xMin);
    }

    @Override
    public void setSafeMax(int safeMax) {
        super.setSafeMax(safeMax);
    }

    @Override
    public void setSafeMin(int safeMin) {
        super.setSafeMin(safeMin);
    }

    /**
     * Clears the lists in place, so a list handed to setDataList is emptied for its owner as well;
     * dateList is left untouched.
     */
    public void reset() {
        fhrs.clear();
        doctors.clear();
        path.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    /**
     * Draws the whole chart in one pass: a loop over dateList for date labels, vertical grid
     * lines, dots and segments, then a loop over YValues for axis labels and horizontal lines.
     */
    protected void drawScaleX(Canvas canvas) {
        resetPaint();
        paint.setColor(textColorX);
        paint.setTextSize(textSizeX);
        // Column i sits at logical x = i * intervalX shifted right by intervalExtra pixels; column
        // 0 is instead placed at x = 5 plus 10 px so its dot lands on the vertical axis drawn in
        // the second loop.
        for (int i = 0; i < dateList.size(); i++) {
            canvas.drawText(dateList.get(i), convertX(i * intervalX - 22) + intervalExtra, convertY(-yMax - 30), paint);
            // Rescales a value onto the axis span; with yMax = 20 a value of 80 gives 80 * 200 /
            // 160 = 100, drawn at convertY(-20 + 100) = convertY(80).
            locationPOs = fhrs.get(i) * (yMax + 180) / 160;
            // The last column has no successor, so no next position is computed and no segment
            // leaves it.
            if (i < dateList.size() - 1) {
                locationPOsNext = fhrs.get(i + 1) * (yMax + 180) / 160;
            }
            if (i != 0) {
                // Vertical grid lines run from convertY(-yMax) up to convertY(180) for every
                // column but the first, whose line comes from the axis loop below.
                canvas.drawLine(convertX(i * intervalX) + intervalExtra, convertY(-yMax), convertX(i * intervalX) + intervalExtra, convertY(180), paint);
                canvas.drawCircle(convertX(i * intervalX) + intervalExtra, convertY(-yMax + locationPOs), convertText(), maxCirclePaint);
                if (i < dateList.size() - 1) {
                    canvas.drawLine(convertX(i * intervalX) + intervalExtra, convertY(-yMax + locationPOs),
                            convertX((i + 1) * intervalX) + intervalExtra, convertY(-yMax + locationPOsNext), linePaint);
                }
            } else {
                canvas.drawCircle(convertX(5) + intervalExtra + 10f, convertY(-yMax + locationPOs), convertText(), maxCirclePaint);
                if (i < dateList.size() - 1) {
                    canvas.drawLine(convertX(5) + intervalExtra + 10f, convertY(-yMax + locationPOs),
                            convertX((i + 1) * intervalX) + intervalExtra, convertY(-yMax + locationPOsNext), linePaint);
                }
            }
            LogUtils.e("convertY(-yMax + locationPOs)=" + convertY(-yMax + locationPOs) +
                    "  ymax=" + yMax + "  locationPOs= " + locationPOs +
                    "   height=" + (getHeight() - getPaddingTop() - getPaddingBottom() - 20));
        }
        // Label i sits at logical y = 60 * i - yMax, so 0 is at -yMax and 160 at 480 - yMax.
        for (int i = 0; i < YValues.length; i++) {
            if (i == 0) {
                canvas.drawLine(convertX(5) + intervalExtra + 10f, convertY(-yMax), convertX(5) + intervalExtra + 10f, convertY(180), paint);
            }
            String temptext = String.valueOf(YValues[i]);
            textBound.set((int) convertX(-80), (int) convertY(interval * i - yMax),
                    (int) convertX(0), (int) convertY(interval * i - yMax - 10));
            // getTextBounds replaces the rectangle with the measured label size, and half its
            // width shifts each label left so labels of different lengths center on one x.
            textPaint.getTextBounds(temptext, 0, temptext.length(), textBound);
            canvas.drawText(String.valueOf(YValues[i]), convertX(-20) + intervalExtra - 10f - textBound.width() / 2,
                    convertY(interval * i - yMax), paint);
            // With fewer than six dates the lines run past the screen width so the grid fills the
            // view; otherwise they end 80 px past the last column.
            if (dateList.size() < 6) {
                canvas.drawLine(convertX(5) + intervalExtra + 10f, convertY(interval * i - yMax), ScreenUtils.widthPixels(getContext()) + intervalExtra + 80,
                        convertY(interval * i - yMax), paint);
            } else {
                canvas.drawLine(convertX(5) + intervalExtra + 10f, convertY(interval * i - yMax), convertX(1f * (dateList.size() - 1) * intervalX)
                        + intervalExtra + 80, convertY(interval * i - yMax), paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Maps a sample index to logical x at 10 units per minute: if pointsPerMin were 4, position 8
     * is two minutes and gives 20.
     */
    protected float positionToX(int position) {
        return 10f * position / pointsPerMin;
    }

    /**
     * Higher y means higher on screen: y = yMax lands on paddingTop and each unit below it adds
     * cellHeight / gridY pixels. Densities of exactly 3 or 2 return that pixel value; any other
     * density converts it to dp and scales it by 0.7.
     */
    @Override
    protected float convertY(float y) {
        double size = CommonUtil.getScreenDensity(getContext().getApplicationContext());
        if (size != 3 && size != 2) {
            if (size == 2) {
                cellHeight = CommonUtil.dip2px(getContext(), 10);
                return CommonUtil.px2dip(getContext(), getPaddingTop() + (yMax - y) * cellHeight / gridY) * 0.5f;
            }
            return CommonUtil.px2dip(getContext(), getPaddingTop() + (yMax - y) * cellHeight / gridY) * 0.7f;
        } else {
            return getPaddingTop() + (yMax - y) * cellHeight / gridY;
        }
    }

    /**
     * Density 3 returns pixels directly; density 2 first resets cellHeight to 10dp and intervalX
     * to 140, which persists and also changes convertY and the column spacing in drawScaleX; other
     * densities convert to dp and scale by 0.7.
     */
    @Override
    protected float convertX(float x) {
        double size = CommonUtil.getScreenDensity(getContext().getApplicationContext());
        if (size == 3) {
            return getPaddingLeft() + xMin + x * cellHeight / gridX;
        } else if (size == 2) {
            cellHeight = CommonUtil.dip2px(getContext(), 10);
            intervalX = 140;
            return CommonUtil.px2dip(getContext(), getPaddingLeft() + xMin + x * cellHeight / gridX) * 1.0f;
        } else {
            return CommonUtil.px2dip(getContext(), getPaddingLeft() + xMin + x * cellHeight / gridX) * 0.7f;
        }
    }

    /**
     * Shared size for stroke widths and dot radius: 5 on density-3 screens, 3 otherwise.
     */
    protected float convertText() {
        if (CommonUtil.getScreenDensity(getContext().getApplicationContext()) == 3) {
            return 5;
        } else {
            return 3;
        }
    }
}
