package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * Holds a non-cancelable progress dialog with a message, used while data is up- or downloaded.
 * Call createDialog1 first; show/dismiss/updateText do nothing before that.
 */
public class CustomDialog {
    private Dialog dialog;
    private TextView tvMessage;

    public CustomDialog() {
    }

    public void createDialog1(Context context, String message) {
        dialog = new Dialog(context, R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
        tvMessage = (TextView) view.findViewById(R.id.tv_progress_message);
        tvMessage.setText(message);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached with its activity
            }
        }
    }

    public void updateText(String text) {
        if (tvMessage != null) {
            tvMessage.setText(text);
        }
    }
}
