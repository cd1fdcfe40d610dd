// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    /** month is 0-based, as in java.util.Calendar. */
    void onClickDate(int year, int month, int day);
}
