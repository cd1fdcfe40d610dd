// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A grid of day cells, seven per row. A tap selects the day and reports it; days of the shown
 * month listed by setTaskHintList get a dot.
 */
public abstract class DayGridView extends View {

    public interface OnDayClickListener {
        void onDayClick(int year, int month, int day);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final float density;
    protected final List<Calendar> cells = new ArrayList<>();
    private final Set<Integer> hintDays = new HashSet<>();
    private int selYear = -1;
    private int selMonth = -1;
    private int selDay = -1;
    private OnDayClickListener dayClickListener;

    public DayGridView(Context context) {
        this(context, null);
    }

    public DayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        selectPaint.setColor(0xFFFF7A9A);
        hintPaint.setColor(0xFFFF7A9A);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = cellAt(e.getX(), e.getY());
                if (c != null && isSelectable(c)) {
                    click(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                }
                return true;
            }
        });
    }

    /** The month whose days are drawn dark and may carry hints. */
    protected abstract boolean isSelectable(Calendar day);

    protected abstract int rowCount();

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    /** Selects the day and reports it. */
    protected void click(int year, int month, int day) {
        select(year, month, day);
        if (dayClickListener != null) {
            dayClickListener.onDayClick(year, month, day);
        }
    }

    public void select(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
        invalidate();
    }

    public void setTaskHintList(List<Integer> days) {
        hintDays.clear();
        if (days != null) {
            hintDays.addAll(days);
        }
        invalidate();
    }

    private float cellHeight() {
        return 48 * density;
    }

    private Calendar cellAt(float x, float y) {
        if (getWidth() == 0) {
            return null;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / cellHeight());
        int index = row * 7 + col;
        return col >= 0 && col < 7 && index >= 0 && index < cells.size() ? cells.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (rowCount() * cellHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f;
        float ch = cellHeight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < cells.size(); i++) {
            Calendar c = cells.get(i);
            float cx = (i % 7) * cw + cw / 2f;
            float cy = (i / 7) * ch + ch / 2f;
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH);
            int d = c.get(Calendar.DAY_OF_MONTH);
            boolean selected = y == selYear && m == selMonth && d == selDay;
            boolean active = isSelectable(c);
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, selectPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : (active ? 0xFF333333 : 0xFFBBBBBB));
            canvas.drawText(String.valueOf(d), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            if (active && hintDays.contains(d)) {
                canvas.drawCircle(cx, cy + ch * 0.32f, 2.5f * density, hintPaint);
            }
        }
    }
}
