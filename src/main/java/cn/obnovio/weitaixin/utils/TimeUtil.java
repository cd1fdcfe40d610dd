package cn.obnovio.weitaixin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time in the forms the screens send or show, and chat/photo time labels.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Milliseconds since 1970. */
    public static long getCurrentMillisTime() {
        return System.currentTimeMillis();
    }

    /** Seconds since 1970. */
    public static long getCurrentMmTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd", new Date());
    }

    /** Now as "yyyyMMddHHmmss", used as a file name. */
    public static String getCurTime() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /** Milliseconds as "yyyy-MM-dd". */
    public static String getChatTime2(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** Milliseconds as "yyyy-MM-dd" (photo dates). */
    public static String getFormatTime(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Label of a chat message sent at timeStamp (seconds): "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    public static String getChatTimeStr(long timeStamp) {
        Date date = new Date(timeStamp * 1000L);
        Calendar msg = Calendar.getInstance();
        msg.setTime(date);
        Calendar now = Calendar.getInstance();
        if (sameDay(msg, now)) {
            return format("HH:mm", date);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(msg, yesterday)) {
            return "昨天 " + format("HH:mm", date);
        }
        if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** Group title of photos taken on dateStr ("yyyy-MM-dd"): "今天", "昨天" or the date itself. */
    public static String getTitleDay(String dateStr) {
        if (dateStr == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr);
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar now = Calendar.getInstance();
            if (sameDay(day, now)) {
                return "今天";
            }
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(day, now)) {
                return "昨天";
            }
            return dateStr;
        } catch (ParseException e) {
            return dateStr;
        }
    }
}
