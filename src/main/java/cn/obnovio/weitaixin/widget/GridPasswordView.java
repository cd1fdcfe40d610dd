/*
 * The hidden EditText holds the only copy of the digits. It fills the view beneath the row of
 * cells, accepts numbers up to six chars, and shows nothing itself because its text and background
 * are transparent. Every change, whether typed, from setPassword or from clearPassword, goes
 * through the TextWatcher, which repaints the cells from the EditText and then notifies the
 * listener, so programmatic changes reach the listener too. A tap on the cell row forwards focus
 * to the hidden input and opens the keyboard. passwordType is only stored and returned; nothing
 * here reads it for input or display.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.PasswordType;

/**
 * Six-cell payment password input. Digits go into a hidden EditText; each cell shows a dot (or
 * the digit when the password is visible). Changes and the sixth digit are reported to the
 * library's OnPasswordChangedListener that the wallet screens pass in.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
    /**
     * Sizes the cells array, the length filter and the finish check together.
     */
    private static final int LENGTH = 6;
    private static final String DOT = "●";
    private final EditText inputView;
    private final TextView[] cells = new TextView[LENGTH];
    private com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener listener;
    private PasswordType passwordType;
    private boolean passwordVisible;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Filters also apply to setText, so setPassword("1234567") stores "123456".
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setTextColor(Color.TRANSPARENT);
        // Added first so that the row added after it is drawn on top and receives taps first.
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(1, Color.LTGRAY);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(18);
            // Each cell gets its own copy of the border through its constant state, since a view
            // sets bounds on its background and one shared drawable would be resized by every
            // cell.
            cell.setBackground(border.getConstantState().newDrawable());
            cells[i] = cell;
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The row covers the EditText, so without this a tap would never reach the hidden input.
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are repainted before the listener runs, so it already sees the new state.
                // Example: typing the sixth digit calls onTextChanged("123456") and then
                // onInputFinish("123456"); clearPassword calls onTextChanged("") only.
                refreshCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    /**
     * Example: with text "12" and the password hidden, cells 0 and 1 show a dot and the other four
     * are empty.
     */
    private void refreshCells() {
        String text = inputView.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            if (i < text.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(text.charAt(i)) : DOT);
            } else {
                cells[i].setText("");
            }
        }
    }

    /** Focuses the hidden input and opens the soft keyboard. */
    public void forceInputViewGetFocus() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setPassword(String password) {
        // Null becomes empty, and the cursor moves to the end so further typing appends.
        inputView.setText(password == null ? "" : password);
        inputView.setSelection(inputView.getText().length());
    }

    @Override
    public void setPasswordType(PasswordType type) {
        this.passwordType = type;
    }

    public PasswordType getPasswordType() {
        return passwordType;
    }

    @Override
    public void clearPassword() {
        inputView.setText("");
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        // Only repaints the cells; the digits stay the same and the listener is not called.
        passwordVisible = visible;
        refreshCells();
    }

    @Override
    public void setOnPasswordChangedListener(com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePasswordVisibility() {
        // Flips between dots and digits through setPasswordVisibility, which repaints immediately.
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }
}
