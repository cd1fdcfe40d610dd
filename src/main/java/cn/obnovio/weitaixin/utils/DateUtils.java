/*
 * Static helpers that turn epoch milliseconds, java.util.Date values and date text into one
 * another using fixed patterns, and do small day arithmetic. Each method makes its own
 * SimpleDateFormat or Calendar per call, so calls share no state and need no order. All of them
 * use the device default time zone, except the parser inside formatServerDate, which reads UTC.
 * Most formatters return an empty string if formatting throws, and the string-to-long parsers
 * return 0 on a parse failure. The day-span helpers count in different ways: getBetweenDay walks
 * calendar years, while daysBetween and betweenDays round a millisecond difference to whole days.
 */
package cn.obnovio.weitaixin.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

@SuppressLint({"SimpleDateFormat"})
public class DateUtils {
    // Pattern shared with shitStringToLong; other methods write the same pattern inline instead of
    // using this constant.
    public static final String FORMAT_yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";

    // Formats the current moment as a 24-hour clock time with seconds in the default zone, with no
    // date part.
    public static String getCurrentShortTime() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    // currentTime is epoch milliseconds, unlike getDateToString, which takes seconds.
    public static String getCurrentLongToTime(long currentTime) {
        String weizhongtime = "";
        Date time = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String getCurrentTime() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String getCurrentTimes() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String getCurrentTimesLine() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String getCurrentDate() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        // The 年, 月 and 日 characters are literal text in the pattern, and month and day are padded
        // to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String getCurrentDate2() {
        String weizhongtime = "";
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    // Calendar.add carries past month and year ends, so the last day of a month gives the first
    // day of the next.
    public static String getTomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // Overload taking epoch milliseconds; betweenDays uses it to label each day it lists.
    public static String getCurrentDate(long time) {
        String weizhongtime = "";
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            weizhongtime = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftDate(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftDateChinese(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftDates(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftDatess(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftYearMonth(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    public static String shiftYear(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    // Gives only the two-digit month, for example "03", with no year.
    public static String shiftMonth(Date date) {
        String weizhongtime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        try {
            weizhongtime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    // Parses local text with seconds into epoch milliseconds; on a ParseException it returns 0,
    // which callers cannot tell apart from the epoch itself.
    public static long shitStringToLong(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_yyyyMMddHHmmss);
        long times = 0;
        try {
            times = sdf.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    // Same as shitStringToLong but the text has no seconds part.
    public static long shitStringToLongs(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long times = 0;
        try {
            times = sdf.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    // Takes the numbers between the 年, 月 and 日 markers, so text without those characters fails
    // with a StringIndexOutOfBoundsException, and non-digits fail with a NumberFormatException;
    // neither is caught.
    public static long toMillisecond(String date) {
        int i = date.indexOf('年');
        int j = date.indexOf('月');
        int k = date.indexOf('日');
        Integer year = Integer.valueOf(date.substring(0, i));
        Integer month = Integer.valueOf(date.substring(i + 1, j));
        Integer day = Integer.valueOf(date.substring(j + 1, k));

        // The deprecated Timestamp constructor counts years from 1900 and months from zero, hence
        // the offsets: year 2020 becomes 120 and month 3 becomes 2. The result is local midnight
        // of that day.
        return new Timestamp(year - 1900, month - 1, day, 0, 0, 0, 0).getTime();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String getDateToString(long time) {
        // time is in seconds and is scaled to milliseconds, so 86400 becomes 86,400,000 ms, one
        // day after the epoch.
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    public static String getCurrentLongToTimes(long currentTime) {
        String weizhongtime = "";
        Date time = new Date(currentTime);
        // Shows month, day and minutes but no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        try {
            weizhongtime = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weizhongtime;
    }

    /**
     * 格式化服务器给我们传过来的时间格式
     *
     * @param serverTime2 服务器给的时间格式
     */
    public static String formatServerDate(String serverTime2, String pattern) {
        // Null or empty input yields an empty string before any parsing.
        if (TextUtils.isEmpty(serverTime2)) {
            return "";
        }
        // The server text is read as UTC in an ISO-like form with no fraction or offset;
        // parse(String) may stop before the end of the text, so trailing characters after the
        // seconds do not make it fail.
        SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        serverTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parse = serverTimeFormat.parse(serverTime2);
            // This formatter has no zone set, so the UTC instant is shown in the device default
            // zone using the caller's pattern.
            SimpleDateFormat chiniaTimeFormat = new SimpleDateFormat(pattern);
            return chiniaTimeFormat.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable time or an invalid pattern both end here with an empty string.
            return "";
        }
    }

    // Pads by string length, so 7 gives "07", 12 stays "12", and -5 stays "-5" because its text is
    // two characters long.
    public static String getRightDate(int i) {
        int len = String.valueOf(i).length();
        if (1 == len) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    // Ignores time of day. It starts from the day-of-year difference and then adjusts by whole
    // year lengths. Example: begin on day 360 of a 365-day year and end on day 5 of the next year
    // gives 5 - 360 = -355, then +365 = 10.
    public static int getBetweenDay(Date begin, Date end) {
        Calendar beginCal = new GregorianCalendar();
        beginCal.setTime(begin);
        Calendar endCal = new GregorianCalendar();
        endCal.setTime(end);
        int days = endCal.get(Calendar.DAY_OF_YEAR) - beginCal.get(Calendar.DAY_OF_YEAR);
        // Prints the first, year-unadjusted difference to standard output.
        System.out.println("days=" + days);
        int y2 = endCal.get(Calendar.YEAR);
        while (beginCal.get(Calendar.YEAR) < y2) {
            // The length is read before stepping forward, so the year being left is the one
            // counted, and a 366-day year adds 366.
            days += beginCal.getActualMaximum(Calendar.DAY_OF_YEAR);//得到当年的实际天数
            beginCal.add(Calendar.YEAR, 1);
        }
        while (beginCal.get(Calendar.YEAR) > y2) {
            // When begin is in a later year, it steps back first and then subtracts the length of
            // the year it stepped into.
            beginCal.add(Calendar.YEAR, -1);
            days -= beginCal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }

    /**
     * 得到一个月有多少天
     */
    public static int getDaysOfMonth(String date) {
        // Null or empty input returns 0 without parsing.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        Date dates = DateTimeTool.str2Date(date, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates);
        // getActualMaximum on DATE gives the length of the parsed date's month, between 28 and 31.
        int day = calendar.getActualMaximum(Calendar.DATE);

        return day;
    }

    /**
     * 获取两个时间相差的天数
     */
    public static int daysBetween(String endCreate, String createDate) throws ParseException {
        // Both strings are parsed as local midnight; a ParseException goes to the caller instead
        // of being caught.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(endCreate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(createDate));
        long time2 = cal.getTimeInMillis();
        // The result is createDate minus endCreate, so it is positive when createDate is the later
        // day. The quotient is rounded, so a day made shorter or longer by a clock change counts as one.
        long betweenDays = Math.round((time2 - time1) / (1000d * 3600 * 24));
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    // Lists every day from the start day through the end day, both included, as yyyy-MM-dd. Both
    // ends are first cut back to local midnight, so a start at 23:00 on one day and an end at
    // 01:00 two days later gives days = 2 and three entries.
    public static List<String> betweenDays(long startTime, long endTime) {
        List<String> bwDays = new ArrayList<>();
        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);
        int days = (int) Math.round((endCalendar.getTimeInMillis() - startCalendar
                .getTimeInMillis()) / (1000d * 60 * 60 * 24));
        // When both times fall on the same local day, or the end is earlier, days is not positive
        // and the list stays empty, not even holding the single day.
        if (days > 0) {
            for (int i = 0; i <= days; i++) {
                // Steps in fixed 24-hour blocks from the start midnight; the 1000L literal makes
                // the product long, since in int arithmetic i * 86,400,000 would overflow once i
                // reaches 25.
                long theDay = startCalendar.getTimeInMillis() + i * 1000L * 60
                        * 60 * 24;
                bwDays.add(getCurrentDate(theDay));
            }
        }
        return bwDays;
    }

    // 获取指定日期前一天
    public static String getOneDayBefore(String time) {

        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // The yy pattern reads exactly two digits relative to a century window, but takes a
            // longer year such as four digits as written. Unparsable text returns an empty string.
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // The default lenient Calendar normalizes day 0 to the last day of the previous month, so
        // the first of a month yields the prior month's end.
        c.set(Calendar.DATE, day - 1);

        // Output always has a four-digit year, whatever the year width of the input.
        String dayBefore = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayBefore;
    }

    // 获取指定日期前三天
    public static String getThreedDayBefore(String time) {

        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Subtracting 3 from day 2 gives -1, which the lenient calendar turns into the
        // second-to-last day of the previous month.
        c.set(Calendar.DATE, day - 3);

        String dayBefore = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayBefore;
    }

    // 获取指定日期后一天
    public static String getSpecifiedDayAfter(String time) {

        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // A day past the month's end rolls into the first day of the next month, and past the
        // year's end into the next year.
        c.set(Calendar.DATE, day + 1);

        String dayBefore = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayBefore;
    }
}
