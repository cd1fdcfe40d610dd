/*
 * Checks whether an EditText or a string is null or empty and, if so, shows the given prompt as a
 * toast and returns true.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 验证空的工具类
 */
public class TextUtil {
    /**
     * Reads the field's current text. An empty field shows the prompt and returns true.
     */
    public static boolean isEmpty(Context mContext, EditText editText, String prompt) {
        String value = editText.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.show(mContext, prompt);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(Context mContext, String value, String prompt) {
        if (TextUtils.isEmpty(value)) {
            ToastUtil.show(mContext, prompt);
            return true;
        } else {
            return false;
        }
    }
}
