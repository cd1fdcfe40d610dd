/*
 * Builds a single-row input bar in code. It has picture and photo labels on the left, a text box
 * that fills the middle, and a send button on the right. Send is enabled only while the trimmed
 * text is not empty. Each click is passed to the NewChatView set through setChatView, and clicks
 * before that call are ignored.
 */
package cn.obnovio.weitaixin.im.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input bar of the jaundice-doctor chat: text box with send button, and picture / photo buttons.
 * Actions go to the NewChatView given by setChatView.
 */
public class NewChatInput extends LinearLayout {

    private NewChatView chatView;
    protected final EditText editText;
    protected final Button btnSend;

    public NewChatInput(Context context) {
        this(context, null);
    }

    public NewChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 6 density-independent pixels to device pixels, for example 18 pixels at density
        // 3.0.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Unlike editText and btnSend, the two labels live only in local variables, so nothing
        // outside the constructor can reach them.
        TextView btnImage = new TextView(context);
        btnImage.setText("图片");
        btnImage.setPadding(pad, pad, pad, pad);
        addView(btnImage);
        TextView btnPhoto = new TextView(context);
        btnPhoto.setText("拍照");
        btnPhoto.setPadding(pad, pad, pad, pad);
        addView(btnPhoto);
        editText = new EditText(context);
        editText.setHint("请输入内容");
        editText.setMaxLines(4);
        // A width of 0 with weight 1 gives the text box whatever width the labels and the send
        // button leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setEnabled(false);
        addView(btnSend);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of whitespace keeps send disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    public void setChatView(NewChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Places the cursor after the new text. A null text clears the box and skips the selection.
     */
    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }
}
