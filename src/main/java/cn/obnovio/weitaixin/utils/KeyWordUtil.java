package cn.obnovio.weitaixin.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZiViewHolder;

/**
 * Highlighting of keywords in post texts: coloured (search hits), bold and coloured, or a
 * coloured clickable topic. Keywords are matched literally and case-insensitively.
 */
public final class KeyWordUtil {

    private KeyWordUtil() {
    }

    private static Matcher matcher(CharSequence text, String keyword) {
        return Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
    }

    /** text with every occurrence of keyword in color. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return s;
        }
        Matcher m = matcher(s, keyword);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Adds bold and color to every occurrence of keyword in s (other spans stay). */
    public static SpannableString blodAndColor(int color, SpannableString s, String keyword) {
        if (s == null || TextUtils.isEmpty(keyword)) {
            return s;
        }
        Matcher m = matcher(s, keyword);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * text with every occurrence of keyword in color and clickable (no underline); a click calls
     * listener.spanclick(). The TextView needs LinkMovementMethod.
     */
    public static SpannableString matcherWithClick(final int color, String text, String keyword,
                                                   final QuanZiViewHolder.spanListener listener) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return s;
        }
        Matcher m = matcher(s, keyword);
        while (m.find()) {
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.spanclick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
