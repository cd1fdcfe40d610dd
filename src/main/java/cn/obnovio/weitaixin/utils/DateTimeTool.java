package cn.obnovio.weitaixin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, durations as text and the pregnancy week from the due date.
 */
public final class DateTimeTool {

    private DateTimeTool() {
    }

    /** Parses str with pattern; null when str is empty or does not match. */
    public static Date str2Date(String str, String pattern) {
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Completed weeks of pregnancy today for the due date: (280 days - days left) / 7, kept
     * within 0..42. A null due date gives 0.
     */
    public static int getGestationaYunlWeek(Date dueDate) {
        if (dueDate == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar due = Calendar.getInstance();
        due.setTime(dueDate);
        due.set(Calendar.HOUR_OF_DAY, 0);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        long daysLeft = Math.round((due.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        long days = 280 - daysLeft;
        int week = (int) (days / 7);
        return Math.max(0, Math.min(42, week));
    }

    /** Milliseconds as "mm:ss" (minutes may exceed 59), e.g. 1200000 -> "20:00". */
    public static String million2mms(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as "mm分ss秒", e.g. 1200000 -> "20分00秒". */
    public static String million2mmss(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
