// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import com.jeek.calendar.widget.calendar.DayGridView;

import java.util.Calendar;

/** One month page: six rows of days starting on the Sunday on or before the 1st. */
public class MonthView extends DayGridView {

    private int year;
    private int month;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        setMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
    }

    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        cells.clear();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            cells.add((Calendar) c.clone());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    public int getSelectYear() {
        return year;
    }

    public int getSelectMonth() {
        return month;
    }

    @Override
    protected boolean isSelectable(Calendar day) {
        return day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) == month;
    }

    @Override
    protected int rowCount() {
        return 6;
    }

    /** Selects the given day (month 0-based) and reports it as a click. */
    public void clickThisMonth(int year, int month, int day) {
        click(year, month, day);
    }
}
