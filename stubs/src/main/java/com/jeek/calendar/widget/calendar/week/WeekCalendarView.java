// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import com.jeek.calendar.widget.calendar.CalendarPager;

import java.util.Calendar;
import java.util.TimeZone;

/** Pages of weeks (Sunday first); position 0 is the week of 1 January 1900. */
public class WeekCalendarView extends CalendarPager<WeekView> {

    private static final int WEEKS = 200 * 53;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public WeekCalendarView(Context context) {
        super(context);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Days since the Sunday that starts week 0 (31 December 1899). */
    private static long dayIndex(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month, day);
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1899, Calendar.DECEMBER, 31);
        return (c.getTimeInMillis() - base.getTimeInMillis()) / DAY_MS;
    }

    private static Calendar dayAt(long index) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1899, Calendar.DECEMBER, 31);
        c.add(Calendar.DAY_OF_MONTH, (int) index);
        return c;
    }

    @Override
    protected int pageCount() {
        return WEEKS;
    }

    @Override
    protected WeekView createPage(int position) {
        WeekView view = new WeekView(getContext());
        view.setWeekStart(dayAt(position * 7L));
        return view;
    }

    @Override
    protected int positionOf(int year, int month, int day) {
        return (int) Math.max(0, Math.min(WEEKS - 1, dayIndex(year, month, day) / 7));
    }

    @Override
    protected int[] dayOnPage(int position, int year, int month, int day) {
        long weekday = dayIndex(year, month, day) % 7;
        Calendar c = dayAt(position * 7L + weekday);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    public WeekView getCurrentWeekView() {
        return getPage(getCurrentItem());
    }
}
