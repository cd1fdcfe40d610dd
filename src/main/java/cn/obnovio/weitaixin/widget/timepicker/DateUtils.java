package cn.obnovio.weitaixin.widget.timepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the pickers.
 */
public class DateUtils {

    /** Two-digit text for values under 10: 7 gives "07". */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * True when the day of str2 is the same as or after the day of str1. Both start with
     * "yyyy-MM-dd"; anything after the date is ignored. Unparseable input gives false.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        if (str1 == null || str2 == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date d1 = format.parse(str1.trim().length() >= 10 ? str1.trim().substring(0, 10) : str1.trim());
            Date d2 = format.parse(str2.trim().length() >= 10 ? str2.trim().substring(0, 10) : str2.trim());
            return !d2.before(d1);
        } catch (ParseException e) {
            return false;
        }
    }
}
