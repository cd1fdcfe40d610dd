/*
 * Shows a contract prompt from R.layout.dialog_hetong that cannot be cancelled, can replace its
 * text, and routes two taps to a Listener. The constructor fixes the style, drops the title bar
 * and turns off cancelling. onCreate inflates the layout, clears the window background and wires
 * both taps; each tap dismisses the dialog first and then calls the listener, if one was given.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * Asks the user to sign the online service contract before paying. "Sign" and "close" both
 * close the dialog and are handed to the listener.
 */
public class HeTongDialog extends Dialog {
    private final Listener listener;
    private final String content;

    public interface Listener {
        void sign();

        void close();
    }

    /**
     * @param content text shown in the dialog; empty keeps the default contract notice
     */
    public HeTongDialog(Context context, Listener listener, String content) {
        super(context, R.style.Dialog);
        this.listener = listener;
        this.content = content;
        // The no-title feature must be requested before any content is set, which is why this runs
        // here and setContentView comes later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling off, the back key does not close the dialog, so only the sign and close
        // taps end it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hetong);
        if (getWindow() != null) {
            // A fully transparent window background lets only the layout's own shape show, with no
            // default dialog frame behind it.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView tvContent = (TextView) findViewById(R.id.tv_hetong_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        findViewById(R.id.tv_hetong_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.sign();
                }
            }
        });
        findViewById(R.id.iv_hetong_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }
}
