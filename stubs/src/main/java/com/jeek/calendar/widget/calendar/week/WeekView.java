// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import com.jeek.calendar.widget.calendar.DayGridView;

import java.util.Calendar;

/** One week page, Sunday to Saturday. */
public class WeekView extends DayGridView {

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWeekStart(Calendar.getInstance());
    }

    /** Shows the week containing the given day. */
    public void setWeekStart(Calendar day) {
        cells.clear();
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 7; i++) {
            cells.add((Calendar) c.clone());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected boolean isSelectable(Calendar day) {
        return true;
    }

    @Override
    protected int rowCount() {
        return 1;
    }

    /** Selects the given day (month 0-based) and reports it as a click. */
    public void clickThisWeek(int year, int month, int day) {
        click(year, month, day);
    }
}
