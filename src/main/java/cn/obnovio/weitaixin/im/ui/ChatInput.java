/*
 * Builds a two-row input bar in code, with no layout file. The top row holds a text box of up to
 * four lines and a send button; the bottom row holds four labels of equal width. Send is enabled
 * only while the trimmed text is not empty. Clicks reach the ChatView only after setChatView has
 * been called, and taps before that do nothing. btnZixunEnd gets no listener in this class.
 */
package cn.obnovio.weitaixin.im.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.widget.ChatView;

/**
 * Input bar of the doctor consultation chat: a text box with a send button, and buttons for a
 * picture from the gallery, a photo, a monitoring report (btn_monitor) and ending the
 * consultation (btnZixunEnd, whose click the screen sets). Every action is passed to the
 * ChatView given by setChatView.
 */
public class ChatInput extends LinearLayout {

    private ChatView chatView;
    protected final EditText editText;
    protected final Button btnSend;
    public final TextView btnZixunEnd;
    public final TextView btn_monitor;
    protected final TextView btnImage;
    protected final TextView btnPhoto;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 6 density-independent pixels to device pixels; on a screen with density 2.0
        // this gives 12 pixels.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(HORIZONTAL);
        textRow.setGravity(Gravity.CENTER_VERTICAL);
        textRow.setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        editText.setHint("请输入内容");
        editText.setMaxLines(4);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // A width of 0 with weight 1 lets the text box take all the width that the send button
        // leaves free.
        textRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        btnSend = new Button(context);
        btnSend.setText("发送");
        // Send starts disabled because the box starts empty; the watcher below enables it once
        // there is text.
        btnSend.setEnabled(false);
        textRow.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setOrientation(HORIZONTAL);
        actionRow.setPadding(pad, 0, pad, pad);
        // The order of these four calls sets the left-to-right order of the labels in the action
        // row.
        btnImage = action(context, actionRow, "图片");
        btnPhoto = action(context, actionRow, "拍照");
        btn_monitor = action(context, actionRow, "监护报告");
        btnZixunEnd = action(context, actionRow, "结束咨询");
        addView(actionRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of trim, text made only of whitespace, such as three spaces, keeps the
                // send button disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes a tap do nothing until setChatView has been called; the
                // other three listeners below follow the same rule.
                if (chatView != null) chatView.sendText();
            }
        });
        btnImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) chatView.sendImage();
            }
        });
        btnPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) chatView.sendPhoto();
            }
        });
        btn_monitor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The monitoring-report label is mapped to ChatView.imgTx.
                if (chatView != null) chatView.imgTx();
            }
        });
    }

    /**
     * Creates one centred label with 8dp padding and adds it to row with weight 1, so the labels
     * share the row equally. It returns the label so the constructor can attach a listener to it.
     */
    private static TextView action(Context context, LinearLayout row, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Returns the live Editable, so any change made to it shows in the box and runs the text
     * watcher.
     */
    public Editable getText() {
        return editText.getText();
    }

    /**
     * Moves the cursor to the end of the new text so typing continues after it. With null, setText
     * clears the box and the selection step is skipped.
     */
    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }
}
