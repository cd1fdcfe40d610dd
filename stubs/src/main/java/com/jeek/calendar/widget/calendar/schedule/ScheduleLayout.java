// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

/**
 * Holds a month calendar (shown) and a week calendar (kept INVISIBLE on top of it), plus whatever
 * children the layout file gives it. A day clicked in either calendar is reported to the listener,
 * and the other calendar moves to the same day. If the layout has no calendars, they are created.
 */
public class ScheduleLayout extends LinearLayout {

    private MonthCalendarView monthCalendar;
    private WeekCalendarView weekCalendar;
    private OnCalendarClickListener listener;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureCalendars();
        // Start in month mode: the month calendar shows, the week calendar waits hidden.
        monthCalendar.setVisibility(View.VISIBLE);
        weekCalendar.setVisibility(View.INVISIBLE);
    }

    private void ensureCalendars() {
        if (monthCalendar != null && weekCalendar != null) {
            return;
        }
        monthCalendar = find(this, MonthCalendarView.class);
        weekCalendar = find(this, WeekCalendarView.class);
        if (monthCalendar == null || weekCalendar == null) {
            FrameLayout holder = new FrameLayout(getContext());
            if (monthCalendar == null) {
                monthCalendar = new MonthCalendarView(getContext());
                holder.addView(monthCalendar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (weekCalendar == null) {
                weekCalendar = new WeekCalendarView(getContext());
                weekCalendar.setVisibility(View.INVISIBLE);
                holder.addView(weekCalendar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            addView(holder, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        monthCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                weekCalendar.showDay(year, month, day);
                report(year, month, day);
            }
        });
        weekCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                monthCalendar.showDay(year, month, day);
                report(year, month, day);
            }
        });
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup && !(child instanceof android.support.v4.view.ViewPager)) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report(int year, int month, int day) {
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public MonthCalendarView getMonthCalendar() {
        ensureCalendars();
        return monthCalendar;
    }

    public WeekCalendarView getWeekCalendar() {
        ensureCalendars();
        return weekCalendar;
    }
}
