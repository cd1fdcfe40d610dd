package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for TextViews: colouring a keyword or the digits, null-safe values, dp to px.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** text with every occurrence of key in color (text unchanged when key is empty). */
    public static SpannableString setColor(int color, String text, String key) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return s;
        }
        int from = 0;
        int index;
        while ((index = text.indexOf(key, from)) >= 0) {
            s.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return s;
    }

    /** text with every run of digits (e.g. a phone number) in color. */
    public static SpannableString setNumColor(String text, int color) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        Matcher m = Pattern.compile("\\d+").matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** value as text; null gives "". */
    public static String getValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
