// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import com.jeek.calendar.widget.calendar.CalendarPager;

import java.util.Calendar;

/** Pages of months; position 0 is January 1900. */
public class MonthCalendarView extends CalendarPager<MonthView> {

    private static final int BASE_YEAR = 1900;
    private static final int MONTHS = 200 * 12;

    public MonthCalendarView(Context context) {
        super(context);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int pageCount() {
        return MONTHS;
    }

    @Override
    protected MonthView createPage(int position) {
        MonthView view = new MonthView(getContext());
        view.setMonth(BASE_YEAR + position / 12, position % 12);
        return view;
    }

    @Override
    protected int positionOf(int year, int month, int day) {
        return Math.max(0, Math.min(MONTHS - 1, (year - BASE_YEAR) * 12 + month));
    }

    @Override
    protected int[] dayOnPage(int position, int year, int month, int day) {
        int y = BASE_YEAR + position / 12;
        int m = position % 12;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, 1);
        return new int[]{y, m, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH))};
    }

    public MonthView getCurrentMonthView() {
        return getPage(getCurrentItem());
    }
}
