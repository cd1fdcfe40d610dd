/*
 * Builds its dark translucent panel, spinner and text in code, with no layout resource.
 * setLoadingText changes the text before or while the dialog shows.
 */
package cn.obnovio.weitaixin.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal spinner with an optional text ("加载中..." unless set). close() dismisses it
 * safely.
 */
public class LoadingDialog extends Dialog {

    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels for the screen density.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("加载中...");
        layout.addView(textView);
        setContentView(layout);
        // A touch outside does not close it; the back key still can, since Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the default window background so only the translucent panel shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    public void close() {
        // Checks isShowing and swallows any exception from dismiss, so repeated or late calls do
        // nothing.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
