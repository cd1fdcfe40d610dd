/*
 * Trims the Editable in afterTextChanged and rewrites the counter on every change; the constructor
 * shows the starting count. editText must be non-null once text exceeds maxLen.
 */
package cn.obnovio.weitaixin.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps editText at most maxLen characters (extra input is cut off) and shows the count as
 * "n/maxLen" in countView.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;
    private final TextView countView;

    public MaxLengthWatcher(int maxLen, EditText editText, TextView countView) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.countView = countView;
        if (countView != null) {
            countView.setText((editText == null ? 0 : editText.getText().length()) + "/" + maxLen);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // The cursor is clamped to the cut text: with maxLen 10, a paste that leaves 14
            // characters with the cursor at 14 ends with 10 characters and the cursor at 10.
            int selection = Math.min(editText.getSelectionEnd(), maxLen);
            // Deleting here fires afterTextChanged again; that nested call sees length maxLen,
            // cuts nothing and updates the count.
            s.delete(maxLen, s.length());
            editText.setSelection(Math.max(0, selection));
        }
        if (countView != null) {
            countView.setText(s.length() + "/" + maxLen);
        }
    }
}
