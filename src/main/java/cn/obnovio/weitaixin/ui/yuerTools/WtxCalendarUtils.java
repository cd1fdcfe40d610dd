package cn.obnovio.weitaixin.ui.yuerTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Page offsets for the month and week pagers of the record calendars (jeek calendar, weeks start
 * on Sunday) when the user picks another month in the year/month wheel.
 */
public class WtxCalendarUtils {

    /**
     * Number of month pages from the shown month (currentYear/currentMonth) to the picked month.
     * Negative when the picked month lies before. Unparseable values give 0.
     */
    public static int monthChangeCurrent(String currentYear, String currentMonth, String pickYear, String pickMonth) {
        try {
            int fromYear = Integer.parseInt(currentYear.trim());
            int fromMonth = Integer.parseInt(currentMonth.trim());
            int toYear = Integer.parseInt(pickYear.trim());
            int toMonth = Integer.parseInt(pickMonth.trim());
            return (toYear - fromYear) * 12 + (toMonth - fromMonth);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Number of week pages from the week holding fromDate to the week holding toDate, both
     * "yyyy-M-d" (zero padding optional). Weeks run Sunday to Saturday, as in the week calendar.
     * Negative when toDate lies before. Unparseable dates give 0.
     */
    public static int getTwoDayssss(String fromDate, String toDate) {
        Calendar from = parse(fromDate);
        Calendar to = parse(toDate);
        if (from == null || to == null) {
            return 0;
        }
        toWeekStart(from);
        toWeekStart(to);
        long days = Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        return (int) (days / 7);
    }

    private static Calendar parse(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.trim()));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void toWeekStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
    }
}
