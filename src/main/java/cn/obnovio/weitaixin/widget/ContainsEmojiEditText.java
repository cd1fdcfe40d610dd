/*
 * Each constructor runs init, which installs a single filter through setFilters; that call
 * replaces the whole filter array, including a length filter that an XML maxLength attribute may
 * have set. The filter checks each typed or pasted UTF-16 char on its own.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that drops emoji (surrogate pairs and symbol characters) as they are typed.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // sb stays null while every char is kept, and returning null tells the framework
                // to accept the source unchanged. It is created at the first dropped char, seeded
                // with the chars before it. Example: "a😀b" is a, two surrogates, b; at the first
                // surrogate sb becomes "a", the second is skipped, and b is appended, giving "ab".
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmojiChar(c)) {
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                return sb == null ? null : sb.toString();
            }
        }});
    }

    private static boolean isEmojiChar(char c) {
        // Surrogates cover every code point outside the Basic Multilingual Plane; 0x2600–0x27BF
        // spans the Miscellaneous Symbols and Dingbats blocks, 0xFE0F is variation selector 16 and
        // 0x200D the zero-width joiner.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
